package battery.notification;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.battery.Battery;
import app.battery.History;

import me.melmera.batterymaster.service.BatteryService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the latest stored History at service start. It closes that record and starts a new one
 * at timestamp.
 * The service also uses it on each plug change, where an open record is closed at timestamp.
 */
public final class BatteryRestoreObserver implements Observer {
   public final LiveData<History> liveData;
   public final long timestamp;
   public final Battery state;
   public final BatteryService service;
   /**
    * Set at the service's start: an open record is then closed from the shutdown snapshot, when one
    * was saved after the record started, instead of at timestamp.
    */
   public boolean atStart;

   public BatteryRestoreObserver(LiveData<History> liveData, long timestamp, Battery state, BatteryService service) {
      this.liveData = liveData;
      this.timestamp = timestamp;
      this.state = state;
      this.service = service;
   }

   @Override
   public void onChanged(Object value) {
      History history = (History) value;
      this.liveData.removeObserver(this);
      long timestamp = this.timestamp;
      Battery state = this.state;
      // New open record from the current reading: level, plug state and charge counter. The other
      // fields are null.
      History newHistory = new History(
         timestamp, null, null, state.level, null, null, null, state.plugged, state.chargeCounter, null);
      Function2<CoroutineScope, Continuation<? super Unit>, Object> job;
      CoroutineScope scope;
      // No earlier record exists, so the new one is only inserted.
      if (history == null) {
         scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
         job = (coroutineScope, continuation) -> InsertHistoryJobKt.insertHistory(this.service, newHistory, continuation);
      } else {
         // The last record is still open.
         // At the start, a snapshot saved since it started closes it in the snapshot branch below.
         if (history.duration == null && !(this.atStart && this.service.shutdownSharedPref.getLong("KEY_LAST_USE_TIME", -1L) >= history.startTime)) {
            BatteryService service = this.service;
            int classInit = BatteryService.classInit;
            service.updateScreenTime(history, timestamp);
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
               BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> CloseLastHistoryJobKt.closeLastHistory(service, history, continuation));
            }

            // The new record is inserted whether or not the old one was closed just above.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> InsertHistoryRetryJobKt.insertHistoryRetry(this.service, newHistory, continuation));
            return;
         }

         SharedPreferences prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
            throw null;
         }

         // Shutdown snapshot. Every key falls back to -1 when it is missing.
         long lastUseTime = prefs.getLong("KEY_LAST_USE_TIME", -1L);
         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
            throw null;
         }

         int lastBatteryLevel = prefs.getInt("KEY_LAST_BATTERY_LEVEL", -1);
         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
            throw null;
         }

         int lastScreenTime = prefs.getInt("KEY_LAST_ON_SCREEN_TIME_DURATION", -1);
         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
            throw null;
         }

         int lastChargeCounter = prefs.getInt("KEY_LAST_BATTERY_CHARGE_COUNTER", -1);
         // With no saved use time the old record is left as it is, and only newHistory is inserted.
         if (lastUseTime == -1L) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> InsertHistoryJobKt.insertHistory(this.service, newHistory, continuation));
            return;
         }

         prefs = this.service.shutdownSharedPref;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shutdownSharedPref");
            throw null;
         }

         // The snapshot is cleared and committed synchronously before it is used, so a repeat
         // callback reads -1 and does not apply it again.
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
         scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
         // One job receives both the updated old record and the new one.
         job = (coroutineScope, continuation) -> InsertHistoryPairJobKt.insertHistoryPair(this.service, history, newHistory, continuation);
      }

      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
   }
}
