// Stand-in for the SmartGears API.
package org.cytato.smartgears.plugins;

import java.util.Map;
import java.util.Optional;

/** A plugin configured from its description; a path it opens needs no token unless authenticated. */
public interface ServicePlugin {

	void configure(Map<String, Object> configuration);

	boolean authenticated();

	Optional<String> path();
}
