/*
 * Drives the service running on port 18080 over HTTP and checks the status code and a body
 * fragment for each endpoint. Every request goes through call, which sends an empty body with an
 * optional bearer token, and through assertAnswer. The tests expect the server to map ann-token
 * and bob-token to the owners ann and bob, and to the contexts /lab/astro and /lab/geo.
 */
package org.cytato.service.helloworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Calls the service that the Jetty Maven plugin starts before the integration tests.
 */
class HelloWorldIT {

	private static final String ANN = "ann-token", BOB = "bob-token";

	private static HttpResponse<String> call(String method, String path, String token) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:18080" + path))
			.method(method, HttpRequest.BodyPublishers.noBody());
		// A null token sends no Authorization header at all, which is how the tests make anonymous
		// calls.
		if (token != null) request.header("Authorization", "Bearer " + token);
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static void assertAnswer(int status, String body, HttpResponse<String> response) {
		// The body is the failure message, so a wrong status shows what the server actually
		// answered.
		assertEquals(status, response.statusCode(), response.body());
		// An empty expected fragment always matches, so the 401 and 404 checks test only the
		// status.
		assertTrue(response.body().contains(body), response.body());
	}

	@Test
	void helloGreetsTheOwnerOfAKnownToken() throws Exception {
		assertAnswer(200, "Hello ann", call("GET", "/hello", ANN));
		assertAnswer(401, "", call("GET", "/hello", null));
		assertAnswer(401, "", call("GET", "/hello", "unknown"));
	}

	@Test
	void purgeNamesTheCaller() throws Exception {
		assertAnswer(200, "bob", call("PURGE", "/hello", BOB));
		assertAnswer(401, "", call("PURGE", "/hello", null));
	}

	@Test
	void includeWinsOverExclude() throws Exception {
		// A path that the includes list names stays guarded even below an excluded prefix: with a
		// token it answers, without one it gives 401.
		assertAnswer(200, "Hello bob, this path under /guest needs a token", call("GET", "/guest/private", BOB));
		assertAnswer(401, "", call("GET", "/guest/private", null));
	}

	@Test
	void greeterGreetsWithTheConfiguredGreetingWithoutToken() throws Exception {
		assertAnswer(200, "Good morning Ann from the plugin greeter", call("GET", "/plugins/greeter?who=Ann", null));
		// Without a who parameter the greeter answers with world.
		assertAnswer(200, "Good morning world from the plugin greeter", call("GET", "/plugins/greeter", null));
		assertAnswer(404, "", call("GET", "/plugins/nothing", ANN));
	}

	@Test
	void readinessReportsTheGreeterUp() throws Exception {
		assertAnswer(200, "greeter UP", call("GET", "/health/readiness", ANN));
		assertAnswer(401, "", call("GET", "/health/readiness", null));
	}

	@Test
	void statisticsCountGreetingsButNotPurge() throws Exception {
		// Reads the total before and after the calls, so greetings from other tests or earlier
		// runs don't matter; only the difference of two is asserted.
		long total = total();
		call("GET", "/hello", ANN);
		call("GET", "/hello", BOB);
		call("PURGE", "/hello", ANN);
		assertEquals(total + 2, total());
		// Checks only that lastGreeting is followed by 20, which fixes just the first two
		// characters of that figure's value.
		assertAnswer(200, "lastGreeting 20", call("GET", "/health/statistics", ANN));
		assertAnswer(401, "", call("GET", "/health/statistics", null));
	}

	private static long total() throws Exception {
		// The (?s) flag lets .* span line breaks, so the whole body becomes the digits after
		// total; for "total 5\nlastGreeting ..." it yields 5. A body without that line stays
		// unchanged, and parseLong then throws NumberFormatException.
		return Long.parseLong(call("GET", "/health/statistics", ANN).body().replaceAll("(?s).*total (\\d+).*", "$1"));
	}

	@Test
	void contextIsPreparedAndRemovedForTheCallerAlone() throws Exception {
		// Order matters: PUT makes ann's context ACTIVE, bob's context stays PENDING meanwhile,
		// and DELETE brings ann's back to PENDING.
		assertAnswer(200, "/lab/astro PENDING", call("GET", "/health/context", ANN));
		assertAnswer(200, "/lab/astro ACTIVE", call("PUT", "/health/context", ANN));
		assertAnswer(200, "/lab/geo PENDING", call("GET", "/health/context", BOB));
		assertAnswer(200, "/lab/astro PENDING", call("DELETE", "/health/context", ANN));
		assertAnswer(401, "", call("GET", "/health/context", null));
	}

	@Test
	void openApiDocumentIsServedWithoutToken() throws Exception {
		HttpResponse<String> document = call("GET", "/docs/openapi.yaml", null);
		// Every fragment is searched in the same response, so a single request covers the title,
		// licence, bearer scheme, relative server url and paths.
		for (String part : List.of("title: Hello World Service", "name: EUPL", "bearerAuth:", "scheme: bearer",
				"url: ../", "/hello:", "summary: Hello", "/guest/private:", "/plugins/{id}:")) {
			assertAnswer(200, part, document);
		}
	}
}
