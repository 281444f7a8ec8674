/*
 * Runs one-time SDK startup. While the shared SdkState is not yet activated, it marks it activated
 * and attaches a new SessionWatcher to the SessionManager. It registers the LifecycleTracker for
 * activity callbacks and stores the display density, the window manager and the application
 * context in static holders. Any later run returns at once because of the flag.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import checks.Ensure;

import display.ScreenMetrics;

import handlers.HandlerProvider;

import reporting.ReporterFactory;

import sdk.SdkHolder;

import session.ContextStore;
import session.LifecycleTracker;
import session.SessionManager;

import v4.SdkState;

import watch.SessionWatcher;

public class AppInitializer implements Runnable {
    public final ContextHolder holder;

    @Override
    public void run() {
        SdkState sdkConfig = SdkHolder.state;
        if (sdkConfig.activated) {
            return;
        }
        ContextHolder contextHolder = this.holder;
        Context context = contextHolder.contextProvider.get().getApplicationContext();
        Ensure.notNull(context, "Application Context cannot be null");
        if (!sdkConfig.activated) {
            // The flag is set before the rest of setup, so an exception partway through still
            // leaves the state activated and setup is not retried.
            sdkConfig.activated = true;
            SessionManager manager = SessionManager.getInstance();
            manager.settings.getClass();
            ReporterFactory reporterFactory = new ReporterFactory(3);
            HandlerProvider handlerProvider = manager.handlerProvider;
            // new Handler() binds to the current thread's Looper, so run must execute on a thread
            // that has one, such as the main thread, or the constructor throws.
            Handler handler = new Handler();
            handlerProvider.getClass();
            manager.watcher = new SessionWatcher(handler, context, reporterFactory, manager);
            LifecycleTracker tracker = LifecycleTracker.instance;
            // Activity lifecycle callbacks can only be registered on an Application; other context
            // types skip this step.
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(tracker);
            }
            WindowManager previousWindowManager = ScreenMetrics.windowManager;
            ScreenMetrics.density = context.getResources().getDisplayMetrics().density;
            ScreenMetrics.windowManager = (WindowManager) context.getSystemService("window");
            ContextStore.instance.context = context.getApplicationContext();
        }
    }

    public AppInitializer(ContextHolder holder) {
        this.holder = holder;
    }

}
