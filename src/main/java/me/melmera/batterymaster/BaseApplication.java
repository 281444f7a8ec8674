package me.melmera.batterymaster;

import android.app.Application;

import app.di.AppComponent;
import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The app's Application, in the form Hilt generates for @HiltAndroidApp (Hilt_BaseApplication):
 * its component manager builds AppComponent once, and Hilt's activity, fragment and service
 * managers find their components through it.
 */
@HiltAndroidApp
public class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new ApplicationContextModule(this), null));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppComponent) generatedComponent()).inject(this);
        super.onCreate();
    }
}
