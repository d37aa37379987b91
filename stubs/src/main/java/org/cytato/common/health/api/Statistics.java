// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

import java.time.Duration;
import java.util.List;

/** A group of figures that the service publishes. */
public interface Statistics {

	String id();

	String title();

	String description();

	Duration refresh();

	List<Figure> compute();
}
