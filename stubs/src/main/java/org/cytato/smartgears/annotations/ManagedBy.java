// Stand-in for the SmartGears API.
package org.cytato.smartgears.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the manager that the container starts and stops with the application. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ManagedBy {

	Class<? extends org.cytato.smartgears.ApplicationManager> value();
}
