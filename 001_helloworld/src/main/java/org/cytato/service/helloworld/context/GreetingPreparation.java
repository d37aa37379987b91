package org.cytato.service.helloworld.context;

import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cytato.common.health.api.ContextPreparation;
import org.cytato.common.health.api.ContextPreparer;
import org.cytato.common.health.api.ContextState;
import org.cytato.common.security.providers.SecretManagerProvider;

/**
 * The plugin preparing a context for the service
 */
@ContextPreparer
public class GreetingPreparation implements ContextPreparation {

	// contexts that have been prepared, with the time of their preparation
	private static final Map<String, Instant> prepared = new ConcurrentHashMap<>();

	public ContextState prepare() {
		// putIfAbsent keeps the first preparation time; preparing the same context again does not
		// reset it.
		prepared.putIfAbsent(SecretManagerProvider.get().getContext(), Instant.now());
		return ContextState.active();
	}

	/**
	 * The context comes from the caller's secret; one never prepared, or since removed, reads as
	 * pending.
	 */
	public ContextState state() {
		return prepared.containsKey(SecretManagerProvider.get().getContext()) ? ContextState.active()
				: ContextState.pending();
	}

	/**
	 * The context then reads as pending until prepared again.
	 */
	public void removed(String context) {
		prepared.remove(context);
	}
}
