/*
 * Stops the alarm's MediaPlayer and cancels the service's vibration once a seek on that player
 * completes, and throws if the service's vibrator was never set.
 */
package battery.notification;

import android.media.MediaPlayer;
import android.os.Vibrator;

import me.melmera.batterymaster.service.AlarmService;

import kotlin.jvm.internal.Intrinsics;

public final class StopOnSeekListener implements MediaPlayer.OnSeekCompleteListener {
   public final MediaPlayer mediaPlayer;
   public final AlarmService service;

   @Override
   public final void onSeekComplete(MediaPlayer player) {
      MediaPlayer mediaPlayer = this.mediaPlayer;
      AlarmService service = this.service;
      int classInit = AlarmService.classInit;
      // Kotlin-style null checks on the captured player and service; a null makes these calls
      // throw instead of failing later.
      Intrinsics.checkNotNullParameter(mediaPlayer, "$mediaPlayer");
      Intrinsics.checkNotNullParameter(service, "this$0");
      // The player is stopped before the vibrator is read, so it is already stopped if the
      // vibrator check below throws.
      mediaPlayer.stop();
      Vibrator vibrator = service.vibrator;
      if (vibrator != null) {
         vibrator.cancel();
      } else {
         // Raises Kotlin's uninitialized-property error for a lateinit vibrator; the throw after
         // it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("vibrator");
         throw null;
      }
   }

   public StopOnSeekListener(MediaPlayer mediaPlayer, AlarmService service) {
      this.mediaPlayer = mediaPlayer;
      this.service = service;
   }
}
