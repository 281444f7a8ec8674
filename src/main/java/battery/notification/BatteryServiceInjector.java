/*
 * Injection entry point; BatteryServiceBase casts its generated component to this type in
 * onCreate.
 */
package battery.notification;

import me.melmera.batterymaster.service.BatteryService;

public interface BatteryServiceInjector {

  public abstract void injectBatteryService(BatteryService service);
}
