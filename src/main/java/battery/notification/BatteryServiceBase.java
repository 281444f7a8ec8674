/*
 * Base for the battery service, built on LifecycleService, that creates one
 * ServiceComponentManager on first use and injects the service through it during onCreate.
 */
package battery.notification;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import me.melmera.batterymaster.service.BatteryService;

public abstract class BatteryServiceBase extends LifecycleService implements dagger.hilt.internal.GeneratedComponentManager {
   public volatile ServiceComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // The unlocked check skips the lock once the manager exists, and the check inside the lock
      // stops two threads from each creating one.
      if (this.componentManager == null) {
         Object componentManagerLock = this.componentManagerLock;
         synchronized (componentManagerLock){
            if (this.componentManager == null) {
               this.componentManager = new ServiceComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public void onCreate() {
      // The flag makes injection happen only once for this service object.
      if (!injected) {
         this.injected = true;
         ((BatteryServiceInjector)this.generatedComponent()).injectBatteryService((BatteryService)this);
      }

      // Runs after injection, so injected fields such as shutdownSharedPref are set before
      // LifecycleService.onCreate.
      super.onCreate();
   }
}
