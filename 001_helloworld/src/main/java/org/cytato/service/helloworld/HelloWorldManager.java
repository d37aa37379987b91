/*
 * Logs one line when the container starts the service and one when it stops it, through the two
 * ApplicationManager callbacks.
 */
package org.cytato.service.helloworld;

import java.util.logging.Logger;

import org.cytato.smartgears.ApplicationManager;

/**
 * Started and stopped with the service by the container
 */
public class HelloWorldManager implements ApplicationManager {

	private static final Logger logger = Logger.getLogger(HelloWorldManager.class.getName());

	@Override
	public void onInit() {
		logger.info("Hello World Service started");
	}

	@Override
	public void onShutdown() {
		logger.info("Hello World Service stopped");
	}
}
