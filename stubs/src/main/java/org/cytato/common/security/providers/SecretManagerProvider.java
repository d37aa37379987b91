// Stand-in for the SmartGears API.
package org.cytato.common.security.providers;

/** The secret of the caller, set by the container for each request that has a known token. */
public final class SecretManagerProvider {

	public record Owner(String getId) { }

	public record Secret(String getContext, Owner getOwner) { }

	private static final ThreadLocal<Secret> secret = new ThreadLocal<>();

	public static Secret get() {
		return secret.get();
	}

	public static void set(Secret value) {
		secret.set(value);
	}
}
