/*
 * Connects the activity's context-available callback to its injector. The component is fetched
 * from the base activity, cast to FullAlarmInjector, and given the activity downcast to
 * FullAlarmActivity, with the base activity's injected flag as shared state.
 */
package app.battery2;

import android.content.Context;

import me.melmera.batterymaster.ui.activity.FullAlarmActivity;

// Injects the activity once, as soon as its context is available.
public class FullAlarmContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseFullAlarmActivity activity;
    
    public FullAlarmContextListener(BaseFullAlarmActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        BaseFullAlarmActivity baseFullAlarmActivity = this.activity;
        if (baseFullAlarmActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a later callback is skipped even if injection
        // throws.
        baseFullAlarmActivity.injected = true;
        FullAlarmInjector fullAlarmInjector = (FullAlarmInjector) baseFullAlarmActivity.generatedComponent();
        // This cast works only when the concrete activity is a FullAlarmActivity.
        fullAlarmInjector.inject((FullAlarmActivity) baseFullAlarmActivity);
    }
}
