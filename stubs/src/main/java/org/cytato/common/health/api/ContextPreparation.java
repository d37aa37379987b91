// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

/** Prepares the caller's context for the service, and forgets it when removed. */
public interface ContextPreparation {

	ContextState prepare();

	ContextState state();

	void removed(String context);
}
