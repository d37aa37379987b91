// Stand-in for the SmartGears API.
package org.cytato.smartgears;

import java.util.Map;

/** The context of the application: its configuration, read by the container at start. */
public final class ContextProvider {

	static Map<String, Object> context = Map.of();

	public static Map<String, Object> get() {
		return context;
	}
}
