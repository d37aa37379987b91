package org.cytato.service.helloworld.statistics;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.cytato.common.health.api.Figure;
import org.cytato.common.health.api.Statistics;
import org.cytato.common.health.api.StatisticsGroup;

/**
 * A group of statistics published by the service: the greetings given since start and the time of the last one.
 */
@StatisticsGroup
public class GreetingStatistics implements Statistics {

	private static final AtomicLong greetings = new AtomicLong();
	private static volatile Instant lastGreeting;

	/** Counts one greeting for the statistics figures. */
	public static void greeted() {
		greetings.incrementAndGet();
		// The two updates are not atomic together: a reader may pair a count with the time of
		// another greeting.
		lastGreeting = Instant.now();
	}

	@Override
	public String id() { return "greetings"; }

	@Override
	public String title() { return "Greetings"; }

	@Override
	public String description() { return "The greetings the service has given since it started"; }

	@Override
	public Duration refresh() { return Duration.ofMinutes(5); }

	@Override
	public List<Figure> compute() {
		List<Figure> figures = new ArrayList<>();
		figures.add(Figure.number("total", "Greetings since start", greetings.get()));
		// Reads the volatile field once so the null check and the figure see the same value.
		Instant last = lastGreeting;
		// Before any greeting only the total, zero, is published.
		if (last != null) figures.add(Figure.instant("lastGreeting", "Last greeting", last));
		return figures;
	}
}
