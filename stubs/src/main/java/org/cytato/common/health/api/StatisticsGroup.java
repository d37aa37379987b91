// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks {@link Statistics} that the container computes. */
@Retention(RetentionPolicy.RUNTIME)
public @interface StatisticsGroup { }
