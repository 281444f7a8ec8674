/*
 * Connects the activity's context-available callback to its injector. The component is fetched
 * from the base activity, cast to LowAlarmActivityInjector, and given the activity downcast to
 * LowAlarmActivity, with the base activity's injected flag as shared state.
 */
package app.battery2;

import android.content.Context;

import me.melmera.batterymaster.ui.activity.LowAlarmActivity;

// Injects the activity once, as soon as its context is available.
public class LowAlarmContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseLowAlarmActivity activity;
    
    public LowAlarmContextListener(BaseLowAlarmActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        BaseLowAlarmActivity baseLowAlarmActivity = this.activity;
        if (baseLowAlarmActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a later callback is skipped even if injection
        // throws.
        baseLowAlarmActivity.injected = true;
        LowAlarmActivityInjector lowAlarmActivityInjector = (LowAlarmActivityInjector) baseLowAlarmActivity.generatedComponent();
        // This cast works only when the concrete activity is a LowAlarmActivity.
        lowAlarmActivityInjector.inject((LowAlarmActivity)baseLowAlarmActivity);
    }
}
