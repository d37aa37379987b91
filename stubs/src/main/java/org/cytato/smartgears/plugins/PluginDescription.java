// Stand-in for the SmartGears API.
package org.cytato.smartgears.plugins;

import java.util.Map;

/** A plugin described in the application's configuration. */
public record PluginDescription(String getClassName, Map<String, Object> getConfiguration) { }
