// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a {@link HealthCheck} that the container runs for readiness. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReadinessChecker { }
