/*
 * Lets the generated component inject dependencies into a LoadingActivity.
 */
package app.battery2;

import me.melmera.batterymaster.ui.activity.LoadingActivity;

public interface LoadingActivityInjector {
	void inject(LoadingActivity activity);
}
