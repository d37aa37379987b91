/*
 * Builds greetings from a configurable prefix and exposes the plugin under a fixed id and an
 * unauthenticated path built from that id. configure replaces the prefix that greet reads, so
 * greetings before any configure call use the default.
 */
package org.cytato.service.helloworld.plugin.greeter;

import java.util.Map;
import java.util.Optional;

import org.cytato.service.helloworld.plugin.HelloWorldPlugin;
import org.cytato.smartgears.plugins.ServicePlugin;

public class GreeterPlugin implements HelloWorldPlugin, ServicePlugin {

    public static final String ID = "greeter";
    public static final String GREETING = "greeting";
    public static final String DEFAULT_GREETING = "Hello";

    private String greeting = DEFAULT_GREETING;

    @Override
    public void configure(Map<String, Object> configuration) {
        Object value = configuration.get(GREETING);
        // A missing key restores the default; any other value becomes its text, e.g. 42 then gives
        // "42 world from the plugin greeter" for greet("world").
        greeting = value == null ? DEFAULT_GREETING : String.valueOf(value);
    }

    @Override
    public String id() {
        return ID;
    }

    @Override
    public String greet(String who) {
        return greeting + " " + who + " from the plugin " + ID;
    }

    @Override
    public boolean authenticated() {
        return false;
    }

    @Override
    public Optional<String> path() {
        // Yields "/plugins/greeter".
        return Optional.of("/plugins/" + ID);
    }
    
}
