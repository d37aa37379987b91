// Stand-in for the SmartGears API.
package org.cytato.smartgears;

/** Called by the container when the application starts and when it stops. */
public interface ApplicationManager {

	void onInit();

	void onShutdown();
}
