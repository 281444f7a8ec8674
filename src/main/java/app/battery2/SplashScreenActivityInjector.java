/*
 * Lets the generated component inject dependencies into a SplashScreenActivity.
 */
package app.battery2;

import me.melmera.batterymaster.ui.activity.SplashScreenActivity;

public interface SplashScreenActivityInjector {
	void inject(SplashScreenActivity activity);
}
