package org.cytato.service.helloworld.rest.docs;

import jakarta.ws.rs.core.Application;

import org.eclipse.microprofile.openapi.annotations.OpenAPIDefinition;
import org.eclipse.microprofile.openapi.annotations.enums.SecuritySchemeType;
import org.eclipse.microprofile.openapi.annotations.info.Info;
import org.eclipse.microprofile.openapi.annotations.info.License;
import org.eclipse.microprofile.openapi.annotations.security.SecurityRequirement;
import org.eclipse.microprofile.openapi.annotations.security.SecurityScheme;
import org.eclipse.microprofile.openapi.annotations.servers.Server;

/**
 * MicroProfile OpenAPI declarations of the service. A Bearer token (JWT) authorizes the calls; the
 * security scheme declared below describes it for tools reading the OpenAPI document.
 */
@OpenAPIDefinition(
	servers = @Server(url = "../"),
	info = @Info(
		title = "Hello World Service",
		version = "latest",
		description = "Hello World Service is the reference template of a SmartGears 4 service",
		license = @License(name = "EUPL v.1.2",
			url = "https://joinup.ec.europa.eu/collection/eupl/eupl-text-eupl-12")),
	security = @SecurityRequirement(name = "bearerAuth"))
@SecurityScheme(securitySchemeName = "bearerAuth",
	type = SecuritySchemeType.HTTP,
	scheme = "bearer",
	bearerFormat = "JWT")
public class OpenApiConfig extends Application {
}
