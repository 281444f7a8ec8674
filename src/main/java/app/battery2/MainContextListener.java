/*
 * Connects the activity's context-available callback to its injector. The component is fetched
 * from the base activity, cast to MainActivityInjector, and given the activity downcast to
 * MainActivity, with the base activity's injected flag as shared state.
 */
package app.battery2;

import android.content.Context;

import me.melmera.batterymaster.ui.activity.MainActivity;

// Injects the activity once, as soon as its context is available.
public class MainContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseMainActivity activity;
    
    public MainContextListener(BaseMainActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        BaseMainActivity baseMainActivity = this.activity;
        if (baseMainActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a later callback is skipped even if injection
        // throws.
        baseMainActivity.injected = true;
        MainActivityInjector mainActivityInjector = (MainActivityInjector) baseMainActivity.generatedComponent();
        // This cast works only when the concrete activity is a MainActivity.
        mainActivityInjector.inject((MainActivity)baseMainActivity);
    }
}
