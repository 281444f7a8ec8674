/*
 * Connects the activity's context-available callback to its injector. The component is fetched
 * from the base activity, cast to LoadingActivityInjector, and given the activity downcast to
 * LoadingActivity, with the base activity's injected flag as shared state.
 */
package app.battery2;

import android.content.Context;

import me.melmera.batterymaster.ui.activity.LoadingActivity;

// Injects the activity once, as soon as its context is available.
public class LoadingContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseLoadingActivity activity;
    
    public LoadingContextListener(BaseLoadingActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        BaseLoadingActivity baseLoadingActivity = this.activity;
        if (baseLoadingActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a later callback is skipped even if injection
        // throws.
        baseLoadingActivity.injected = true;
		LoadingActivityInjector loadingActivityInjector = (LoadingActivityInjector) baseLoadingActivity.generatedComponent();
        // This cast works only when the concrete activity is a LoadingActivity.
        loadingActivityInjector.inject((LoadingActivity)baseLoadingActivity);
    }
}
