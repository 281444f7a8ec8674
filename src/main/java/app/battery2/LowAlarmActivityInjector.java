/*
 * Lets the generated component inject dependencies into a LowAlarmActivity.
 */
package app.battery2;

import me.melmera.batterymaster.ui.activity.LowAlarmActivity;

public interface LowAlarmActivityInjector {
	void inject(LowAlarmActivity activity);
}
