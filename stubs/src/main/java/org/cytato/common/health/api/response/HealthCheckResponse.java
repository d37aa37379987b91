// Stand-in for the SmartGears API.
package org.cytato.common.health.api.response;

/** The outcome of a health check: UP, or DOWN with an error. */
public record HealthCheckResponse(String name, boolean up, String error) {

	public static Builder builder(String name) {
		return new Builder(name);
	}

	public static final class Builder {
		private final String name;
		private boolean up;
		private String error;

		Builder(String name) { this.name = name; }

		public Builder up() { up = true; return this; }

		public Builder down() { up = false; return this; }

		public Builder error(String error) { this.error = error; return this; }

		public HealthCheckResponse build() { return new HealthCheckResponse(name, up, error); }
	}
}
