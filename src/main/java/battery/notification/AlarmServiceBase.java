/*
 * Base for the alarm service that builds one ServiceComponentManager on first use and injects the
 * service through the generated component during onCreate.
 */
package battery.notification;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import me.melmera.batterymaster.service.AlarmService;

public abstract class AlarmServiceBase extends Service implements dagger.hilt.internal.GeneratedComponentManager {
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
      // The flag makes injection happen only once, even if onCreate runs again on the same object.
      if (!injected) {
         this.injected = true;
         ((AlarmServiceInjector)this.generatedComponent()).injectAlarmService((AlarmService)this);
      }

      // Runs after injection, so injected fields are already set when Service.onCreate and any
      // later subclass code use them.
      super.onCreate();
   }
}
