/*
 * Answers GET /plugins/{id} with the greeting of a HelloWorldPlugin found through a ServiceLoader.
 * greet walks the loaded plugins, and for one whose id matches, configure looks up its description
 * among the SmartGears application plugins. Only a plugin with a description may greet; otherwise
 * the request ends in 404.
 */
package org.cytato.service.helloworld.rest;

import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponses;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;
import org.cytato.service.helloworld.plugin.HelloWorldPlugin;
import org.cytato.smartgears.ContextProvider;
import org.cytato.smartgears.plugins.ApplicationPlugins;
import org.cytato.smartgears.plugins.PluginDescription;
import org.cytato.smartgears.plugins.ServicePlugin;

/** Asks a plugin to greet. A plugin not installed is "not found" here. */
@Path("plugins")
@Tag(name = "Plugins",
	description = "The plugins of the service, found with a `ServiceLoader` of `HelloWorldPlugin`.")
public class PluginService {

	@GET
	@Path("{id}")
	@Produces(MediaType.TEXT_PLAIN)
	@Operation(summary = "Greeting of a plugin",
		description = "Asks the plugin `id` to greet `who`. The greeter plugin (`/plugins/greeter`) needs no token.")
	@APIResponses({
		@APIResponse(responseCode = "200", description = "The greeting.",
			content = @Content(mediaType = MediaType.TEXT_PLAIN)),
		@APIResponse(responseCode = "404",
			description = "The service has no plugin with this identifier.")
	})
	public String greet(@PathParam("id") String id,
		@QueryParam("who") @DefaultValue("world") String who) {
		// A new ServiceLoader is made on each request, so the plugins iterated here are fresh
		// instances that configure then sets up.
		for (HelloWorldPlugin plugin : ServiceLoader.load(HelloWorldPlugin.class,
				PluginService.class.getClassLoader())) {
			// The && calls configure only on an id match; a match without a description is skipped
			// and the loop goes on.
			if (plugin.id().equals(id) && configure(plugin)) {
				return plugin.greet(who);
			}
		}
		// Reached when no plugin has the id, or none with it has a description; JAX-RS answers
		// this with 404.
		throw new NotFoundException("No plugin " + id);
	}

	/**
	 * Passes to the plugin the configuration of its description among the application plugins of
	 * SmartGears. A plugin without such a description is not configured, and is treated as absent.
	 */
	private static boolean configure(HelloWorldPlugin plugin) {
		// The first description whose class name equals the plugin's runtime class name supplies
		// the map.
		Optional<Map<String, Object>> configuration =
			ApplicationPlugins.of(ContextProvider.get()).stream()
				.filter(description -> description.getClassName().equals(plugin.getClass().getName()))
				.findFirst()
				.map(PluginDescription::getConfiguration);
		if (configuration.isEmpty()) {
			return false;
		}
		// Plugins that are not ServicePlugin get no map but still count as present.
		if (plugin instanceof ServicePlugin servicePlugin) {
			servicePlugin.configure(configuration.get());
		}
		return true;
	}
}
