/*
 * Connects the activity's context-available callback to its injector. The component is fetched
 * from the base activity, cast to SplashScreenActivityInjector, and given the activity downcast to
 * SplashScreenActivity, with the base activity's injected flag as shared state.
 */
package app.battery2;

import android.content.Context;

import me.melmera.batterymaster.ui.activity.SplashScreenActivity;

// Injects the activity once, as soon as its context is available.
public class SplashScreenContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseSplashScreenActivity activity;
    
    public SplashScreenContextListener(BaseSplashScreenActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context context) {
        BaseSplashScreenActivity baseSplashScreenActivity = this.activity;
        if (baseSplashScreenActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a later callback is skipped even if injection
        // throws.
        baseSplashScreenActivity.injected = true;
        SplashScreenActivityInjector splashScreenActivityInjector = (SplashScreenActivityInjector) baseSplashScreenActivity.generatedComponent();
        // This cast works only when the concrete activity is a SplashScreenActivity.
        splashScreenActivityInjector.inject((SplashScreenActivity) baseSplashScreenActivity);
    }
}
