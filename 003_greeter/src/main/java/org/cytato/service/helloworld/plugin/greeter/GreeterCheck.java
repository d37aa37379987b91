/*
 * Reports readiness of the greeter plugin by asking a newly built GreeterPlugin to greet and
 * marking the check down with an error when the greeting is empty, up otherwise.
 */
package org.cytato.service.helloworld.plugin.greeter;

import org.cytato.common.health.api.HealthCheck;
import org.cytato.common.health.api.ReadinessChecker;
import org.cytato.common.health.api.response.HealthCheckResponse;

@ReadinessChecker
public class GreeterCheck implements HealthCheck {

    public String getName() {
        return "greeter"; // readiness identifier
    }

    public String getDescription() { return "The greeter plugin greets"; }

    public HealthCheckResponse check() {
        // A new instance is never configured here, so it greets with the default prefix.
        String greeting = new GreeterPlugin().greet("health");
        if (greeting.isEmpty()) {
            return HealthCheckResponse.builder(getName()).down().error("The greeter plugin does not greet").build();
        }
        return HealthCheckResponse.builder(getName()).up().build();
    }

}
