/*
 * Greets the caller on GET and names it on the custom PURGE verb. Both answers are plain text
 * built from the owner id of the current request's secret. Only the GET method adds to the
 * greeting count.
 */
package org.cytato.service.helloworld.rest;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponses;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;
import org.cytato.common.security.providers.SecretManagerProvider;
import org.cytato.service.helloworld.annotation.PURGE;
import org.cytato.service.helloworld.statistics.GreetingStatistics;

/**
 * Greets the caller, identified by its token.
 */
@Path("hello")
@Tag(name = "Hello", description = "Methods that need a token: they answer the caller by its id.")
public class HelloService {

	@GET
	@Produces(MediaType.TEXT_PLAIN)
	@Operation(summary = "Hello", description = "Greets the caller by the id of its token, and counts the greeting.")
	@APIResponses({
		// Nothing in this class returns 401; a request whose token is missing or cannot be
		// verified is turned away before this method runs.
		@APIResponse(responseCode = "200", description = "The greeting.",
			content = @Content(mediaType = MediaType.TEXT_PLAIN)),
		@APIResponse(responseCode = "401",
			description = "The request has no token, or the token cannot be verified.")
	})
	public String hello() {
		GreetingStatistics.greeted();
		// Uses the owner id, not the context, so with ann-token the answer is Hello ann, as the
		// integration test expects.
		return "Hello " + SecretManagerProvider.get().getOwner().getId();
	}

	/**
	 * The custom verb: no greeting, and not counted.
	 */
	@PURGE
	@Produces(MediaType.TEXT_PLAIN)
	@Operation(summary = "Purge", description = "A custom REST verb; answers with the caller's id.")
	public String purge() {
		return "Purge called by " + SecretManagerProvider.get().getOwner().getId();
	}
}
