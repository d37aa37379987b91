// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

/** The state of a context for the service. */
public enum ContextState {
	ACTIVE, PENDING;

	public static ContextState active() { return ACTIVE; }

	public static ContextState pending() { return PENDING; }
}
