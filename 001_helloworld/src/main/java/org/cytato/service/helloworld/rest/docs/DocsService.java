package org.cytato.service.helloworld.rest.docs;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;

import java.io.InputStream;

import org.eclipse.microprofile.openapi.annotations.Operation;

/**
 * Serves the OpenAPI document generated at build time, one level below the root so that its
 * server {@code ../} points back at the service.
 */
@Path("docs/openapi.yaml")
public class DocsService {

	@GET
	@Produces("application/yaml")
	@Operation(hidden = true)
	public InputStream openapi() {
		return DocsService.class.getResourceAsStream("/openapi.yaml");
	}
}
