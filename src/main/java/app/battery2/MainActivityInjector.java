/*
 * Lets the generated component inject dependencies into a MainActivity.
 */
package app.battery2;

import me.melmera.batterymaster.ui.activity.MainActivity;

public interface MainActivityInjector {
	void inject(MainActivity activity);
}
