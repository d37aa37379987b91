// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

import java.time.Instant;

/** One figure of a statistics group. */
public record Figure(String id, String label, Object value) {

	public static Figure number(String id, String label, Number value) {
		return new Figure(id, label, value);
	}

	public static Figure instant(String id, String label, Instant value) {
		return new Figure(id, label, value);
	}
}
