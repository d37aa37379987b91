// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

import org.cytato.common.health.api.response.HealthCheckResponse;

/** A check of the service's health. */
public interface HealthCheck {

	HealthCheckResponse check();
}
