/*
 * The Jersey application, served from the root path and tied to HelloWorldManager; its constructor
 * registers resource packages taken from the package holding HelloService.
 */
package org.cytato.service.helloworld;

import jakarta.ws.rs.ApplicationPath;

import org.cytato.service.helloworld.rest.HelloService;
import org.cytato.smartgears.annotations.ManagedBy;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * The JAX-RS application
 */
@ApplicationPath("/")
@ManagedBy(HelloWorldManager.class)
public class ResourceInitializer extends ResourceConfig {

	public ResourceInitializer() {

		packages(HelloService.class.getPackage().toString());
	}

}
