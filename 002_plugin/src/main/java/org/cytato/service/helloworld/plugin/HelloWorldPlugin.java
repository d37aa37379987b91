/*
 * Defines a plugin contract exposing an identifier and a name-based greeting.
 */
package org.cytato.service.helloworld.plugin;

public interface HelloWorldPlugin {

    String id();

    String greet(String name);
}
