// Stand-in for the SmartGears API.
package org.cytato.smartgears.plugins;

import java.util.List;
import java.util.Map;

/** The plugins described under {@code plugins} in the application's configuration. */
public final class ApplicationPlugins {

	@SuppressWarnings("unchecked")
	public static List<PluginDescription> of(Map<String, Object> context) {
		return ((List<Map<String, Object>>) context.getOrDefault("plugins", List.of())).stream()
			.map(plugin -> new PluginDescription((String) plugin.get("className"),
				(Map<String, Object>) plugin.getOrDefault("configuration", Map.of())))
			.toList();
	}
}
