/*
 * One-shot observer that finishes the latest History from a saved shutdown snapshot. On its first
 * value it unregisters itself, and only when that record is still open and KEY_LAST_USE_TIME holds
 * a time does it act. It then clears the snapshot, fills the record's end fields from the saved
 * values and writes the record on an IO coroutine through restartHistoryUpdate.
 */
package battery.notification;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.battery.Battery;
import app.battery.History;

import me.melmera.batterymaster.service.BatteryService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryStateObserver implements Observer {
   public final LiveData<History> liveData;
   public final Battery state;
   public final BatteryService service;

   public BatteryStateObserver(LiveData<History> liveData, long timestamp, Battery state, BatteryService service) {
      this.liveData = liveData;
      this.state = state;
      this.service = service;
   }

   @Override
   public void onChanged(Object value) {
      History history = (History) value;
      // Removing itself first limits the work to the first value LiveData delivers.
      this.liveData.removeObserver(this);
      int level = this.state.level;
      if (history != null) {
         BatteryService service = this.service;
         // A null duration marks a record that was never closed; records that are already closed
         // are left as they are.
         if (history.duration == null) {
            SharedPreferences prefs = service.shutdownSharedPref;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
               throw null;
            }

            // Each snapshot value reads as -1 when its key is absent; only the use time decides
            // whether the snapshot is applied.
            long lastUseTime = prefs.getLong("KEY_LAST_USE_TIME", -1L);
            prefs = service.shutdownSharedPref;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
               throw null;
            }

            int lastBatteryLevel = prefs.getInt("KEY_LAST_BATTERY_LEVEL", -1);
            prefs = service.shutdownSharedPref;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
               throw null;
            }

            int lastScreenTime = prefs.getInt("KEY_LAST_ON_SCREEN_TIME_DURATION", -1);
            prefs = service.shutdownSharedPref;
            if (prefs == null) {
               Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
               throw null;
            }

            int lastChargeCounter = prefs.getInt("KEY_LAST_BATTERY_CHARGE_COUNTER", -1);
            // With no saved use time, nothing is changed or written.
            if (lastUseTime != -1L) {
               SharedPreferences editPrefs = service.shutdownSharedPref;
               if (editPrefs == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
                  throw null;
               }

               // The snapshot is reset and committed synchronously before it is applied, so a
               // later reader finds -1 and does not apply it a second time.
               SharedPreferences.Editor editor = editPrefs.edit();
               editor.putLong("KEY_LAST_USE_TIME", -1L);
               editor.putInt("KEY_LAST_BATTERY_LEVEL", -1);
               editor.putInt("KEY_LAST_ON_SCREEN_TIME_DURATION", -1);
               editor.putInt("KEY_LAST_BATTERY_CHARGE_COUNTER", -1);
               editor.commit();
               history.endTime = lastUseTime;
               // Duration runs from the record's start to the saved use time: startTime 1000 and
               // lastUseTime 61000 give 60000.
               history.duration = lastUseTime - history.startTime;
               history.endLevel = lastBatteryLevel;
               // Negative while draining: startLevel 80 and a saved level of 65 give -15.
               history.totalLevel = lastBatteryLevel - history.startLevel;
               Long screenTime = history.screenTime;
               // Adds the saved screen time to any the record already has: 120 plus 30 gives 150,
               // and a null screenTime becomes 30.
               history.screenTime = screenTime != null ? screenTime.longValue() + lastScreenTime : (long) lastScreenTime;
               history.totalChargeCounter = lastChargeCounter - history.startChargeCounter;
               // The database write runs on the IO dispatcher, off the thread that delivers
               // LiveData values.
               BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> RestartHistoryUpdateJobKt.restartHistoryUpdate(service, history, continuation));
            }
         }
      }
   }
}
