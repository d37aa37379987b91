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

/**
 * An operation under {@code guest} that needs a token: {@code /guest/private} is listed under the
 * {@code includes} in {@code application.yaml}, and an include wins over any exclude.
 */
@Path("guest/private")
@Tag(name = "Guest",
	description = "Methods excluded from authorization in `application.yaml`: they need no token.")
public class GuestPrivateService {

	/**
	 * Nothing here demands a token: that rests on the includes entry, so another path would fall
	 * under the /guest exclude.
	 */
	@GET
	@Produces(MediaType.TEXT_PLAIN)
	@Operation(summary = "Guest, private",
		description = "Needs a token although it is under `/guest`: `/guest/private` is listed under "
			+ "`includes` in `application.yaml`, and an include wins over any exclude.")
	@APIResponses({
		// These responses only feed the OpenAPI document; the 401 comes from the layer that checks
		// tokens.
		@APIResponse(responseCode = "200", description = "The message.",
			content = @Content(mediaType = MediaType.TEXT_PLAIN)),
		@APIResponse(responseCode = "401",
			description = "The request has no token, or the token cannot be verified.")
	})
	public String privateMethod() {
		// the token identifies the caller; without one the request is rejected before reaching here
		return "Hello " + SecretManagerProvider.get().getOwner().getId()
			+ ", this path under /guest needs a token";
	}
}
