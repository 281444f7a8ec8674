package battery.notification;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.battery.Battery;
import app.battery.History;

import me.melmera.batterymaster.service.BatteryService;

import sb.g0_2;
import sb.y_2;

import v4.xy1;

/**
 * Handles the latest stored History at service start. It closes that record and starts a new one
 * at timestamp.
 */
public final class BatteryRestoreObserver implements Observer {
   public final LiveData<History> liveData;
   public final long timestamp;
   public final Battery state;
   public final BatteryService service;

   public BatteryRestoreObserver(LiveData<History> liveData, long timestamp, Battery state, BatteryService service) {
      this.liveData = liveData;
      this.timestamp = timestamp;
      this.state = state;
      this.service = service;
   }

   @Override
   public void onChanged(Object value) {
      History history = (History) value;
      this.liveData.j(this);
      long timestamp = this.timestamp;
      Battery state = this.state;
      // New open record from the current reading: level, plug state and charge counter. The other
      // fields are null.
      History newHistory = new History(
         timestamp, null, null, state.level, null, null, null, state.plugged, state.chargeCounter, null);
      kb.p_2 job;
      y_2 scope;
      // No earlier record exists, so the new one is only inserted.
      if (history == null) {
         scope = p.a_2.a(g0_2.b);
         job = new InsertHistoryJob(this.service, newHistory, null);
      } else {
         // The last record is still open.
         if (history.duration == null) {
            BatteryService service = this.service;
            int classInit = BatteryService.classInit;
            service.getTopScreenOnOffTime(history, timestamp);
            // Checked again after the service call. Only a record that is still open gets closed
            // here, at the current time and level.
            if (history.duration == null) {
               history.endTime = timestamp;
               history.duration = timestamp - history.startTime;
               history.endLevel = state.level;
               // Example: start 80, now 65 gives totalLevel -15. The charge counter delta is taken
               // the same way.
               history.totalLevel = Integer.parseInt(String.valueOf(state.level)) - history.startLevel;
               history.totalChargeCounter = state.chargeCounter - history.startChargeCounter;
               e.l_2.b(p.a_2.a(g0_2.b), null, 0, new CloseLastHistoryJob(service, history, null), 3, null);
            }

            // The new record is inserted whether or not the old one was closed just above.
            e.l_2.b(p.a_2.a(g0_2.b), null, 0, new InsertHistoryRetryJob(this.service, newHistory, null), 3, null);
            return;
         }

         SharedPreferences prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            xy1.j("shutdownSharedPref");
            throw null;
         }

         // Shutdown snapshot. Every key falls back to -1 when it is missing.
         long lastUseTime = prefs.getLong("KEY_LAST_USE_TIME", -1L);
         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            xy1.j("shutdownSharedPref");
            throw null;
         }

         int lastBatteryLevel = prefs.getInt("KEY_LAST_BATTERY_LEVEL", -1);
         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            xy1.j("shutdownSharedPref");
            throw null;
         }

         int lastScreenTime = prefs.getInt("KEY_LAST_ON_SCREEN_TIME_DURATION", -1);
         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            xy1.j("shutdownSharedPref");
            throw null;
         }

         int lastChargeCounter = prefs.getInt("KEY_LAST_BATTERY_CHARGE_COUNTER", -1);
         // With no saved use time nothing changes, and newHistory is not inserted.
         if (lastUseTime == -1L) {
            return;
         }

         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            xy1.j("shutdownSharedPref");
            throw null;
         }

         // The snapshot is cleared and committed synchronously before it is used, so a repeat
         // callback reads -1 and returns.
         SharedPreferences.Editor editor = prefs.edit();
         editor.putLong("KEY_LAST_USE_TIME", -1L);
         editor.putInt("KEY_LAST_BATTERY_LEVEL", -1);
         editor.putInt("KEY_LAST_ON_SCREEN_TIME_DURATION", -1);
         editor.putInt("KEY_LAST_BATTERY_CHARGE_COUNTER", -1);
         editor.commit();
         // The end of the record is rewritten from the snapshot. Example: start level 90, saved
         // level 72 gives totalLevel -18.
         history.endTime = lastUseTime;
         history.duration = lastUseTime - history.startTime;
         history.endLevel = lastBatteryLevel;
         history.totalLevel = lastBatteryLevel - history.startLevel;
         Long screenTime = history.screenTime;
         // Saved screen time is added to existing screen time, or becomes the value when there is
         // none.
         history.screenTime = screenTime != null ? screenTime.longValue() + lastScreenTime : (long) lastScreenTime;
         history.totalChargeCounter = lastChargeCounter - history.startChargeCounter;
         scope = p.a_2.a(g0_2.b);
         // One job receives both the updated old record and the new one.
         job = new RestoreAndInsertHistoryJob(this.service, history, newHistory, null);
      }

      e.l_2.b(scope, null, 0, job, 3, null);
   }
}
