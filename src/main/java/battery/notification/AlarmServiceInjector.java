/*
 * Injection entry point; AlarmServiceBase casts its generated component to this type in onCreate.
 */
package battery.notification;

import me.melmera.batterymaster.service.AlarmService;

public interface AlarmServiceInjector {

  public abstract void injectAlarmService(AlarmService service);
}
