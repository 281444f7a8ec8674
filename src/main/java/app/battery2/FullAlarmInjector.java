/*
 * Lets the generated component inject dependencies into a FullAlarmActivity.
 */
package app.battery2;

import me.melmera.batterymaster.ui.activity.FullAlarmActivity;

public interface FullAlarmInjector {
	void inject(FullAlarmActivity activity);
}
