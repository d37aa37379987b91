// Stand-in for the SmartGears API.
package org.cytato.common.health.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a {@link ContextPreparation} for the container to call. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextPreparer { }
