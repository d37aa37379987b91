// Stand-in for the SmartGears container.
package org.cytato.smartgears;

import jakarta.servlet.Filter;
import jakarta.servlet.ServletContainerInitializer;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;
import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.HandlesTypes;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import org.cytato.common.health.api.ContextPreparation;
import org.cytato.common.health.api.ContextPreparer;
import org.cytato.common.health.api.HealthCheck;
import org.cytato.common.health.api.ReadinessChecker;
import org.cytato.common.health.api.Statistics;
import org.cytato.common.health.api.StatisticsGroup;
import org.cytato.common.security.providers.SecretManagerProvider;
import org.cytato.smartgears.annotations.ManagedBy;
import org.cytato.smartgears.plugins.ApplicationPlugins;
import org.cytato.smartgears.plugins.ServicePlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads {@code WEB-INF/application.yaml}, checks bearer tokens against {@code tokens.properties}
 * (the sign-in stand-in), starts and stops the application's manager and serves {@code /health}.
 */
@HandlesTypes({ ManagedBy.class, ContextPreparer.class, ReadinessChecker.class, StatisticsGroup.class })
public class ContainerInitializer implements ServletContainerInitializer {

	@Override
	@SuppressWarnings("unchecked")
	public void onStartup(Set<Class<?>> classes, ServletContext servletContext) throws ServletException {
		try (InputStream yaml = servletContext.getResourceAsStream("/WEB-INF/application.yaml");
				InputStream tokenFile = ContainerInitializer.class.getResourceAsStream("/tokens.properties")) {
			Map<String, Object> context = ContextProvider.context = new Yaml().load(yaml);
			List<String> excludes = new ArrayList<>((List<String>) context.getOrDefault("excludes", List.of()));
			List<String> includes = (List<String>) context.getOrDefault("includes", List.of());
			for (var plugin : ApplicationPlugins.of(context)) {
				if (Class.forName(plugin.getClassName()).getConstructor().newInstance() instanceof ServicePlugin open
						&& !open.authenticated()) {
					open.path().ifPresent(excludes::add);
				}
			}
			Properties tokens = new Properties();
			tokens.load(tokenFile);
			// an instance of each annotated class; for the application class, of its manager
			List<Object> parts = new ArrayList<>();
			for (Class<?> type : classes) {
				ManagedBy managedBy = type.getAnnotation(ManagedBy.class);
				parts.add((managedBy == null ? type : managedBy.value()).getConstructor().newInstance());
			}
			servletContext.addFilter("tokens", (Filter) (request, response, chain) -> {
				HttpServletRequest http = (HttpServletRequest) request;
				String path = http.getServletPath() + Objects.toString(http.getPathInfo(), "");
				String header = Objects.toString(http.getHeader("Authorization"), "");
				String[] owner = (header.startsWith("Bearer ") ? tokens.getProperty(header.substring(7), "") : "").split(" ");
				if (owner.length < 2 && (!under(path, excludes) || under(path, includes))) {
					((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
					return;
				}
				SecretManagerProvider.set(owner.length < 2 ? null : new SecretManagerProvider.Secret(owner[1],
					new SecretManagerProvider.Owner(owner[0])));
				try {
					chain.doFilter(request, response);
				} finally {
					SecretManagerProvider.set(null);
				}
			}).addMappingForUrlPatterns(null, false, "/*");
			servletContext.addServlet("health", new HttpServlet() {
				@Override
				protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
					String call = request.getMethod() + " " + request.getPathInfo();
					StringBuilder text = new StringBuilder();
					for (Object part : parts) {
						if (part instanceof HealthCheck check && call.equals("GET /readiness")) {
							var result = check.check();
							text.append(result.name() + (result.up() ? " UP" : " DOWN " + result.error()) + "\n");
							if (!result.up()) response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
						} else if (part instanceof Statistics statistics && call.equals("GET /statistics")) {
							statistics.compute().forEach(figure -> text.append(figure.id() + " " + figure.value() + "\n"));
						} else if (part instanceof ContextPreparation preparation && call.matches("(GET|PUT|DELETE) /context")) {
							String caller = SecretManagerProvider.get().getContext();
							if (call.startsWith("PUT")) preparation.prepare();
							if (call.startsWith("DELETE")) preparation.removed(caller);
							text.append(caller + " " + preparation.state() + "\n");
						}
					}
					if (text.isEmpty()) response.sendError(HttpServletResponse.SC_NOT_FOUND);
					response.getWriter().print(text);
				}
			}).addMapping("/health/*");
			for (Object part : parts) {
				if (part instanceof ApplicationManager manager) {
					servletContext.addListener(new ServletContextListener() {
						@Override
						public void contextInitialized(ServletContextEvent event) { manager.onInit(); }

						@Override
						public void contextDestroyed(ServletContextEvent event) { manager.onShutdown(); }
					});
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	/** Whether the path is one of the prefixes or lies below one. */
	private static boolean under(String path, List<String> prefixes) {
		return prefixes.stream().anyMatch(prefix -> path.equals(prefix) || path.startsWith(prefix + "/"));
	}
}
