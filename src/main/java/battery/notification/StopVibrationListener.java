/*
 * Follows the same steps as StopOnSeekListener: when a seek completes, it stops the captured
 * player and cancels the alarm service's vibration, throwing if the vibrator was never set.
 */
package battery.notification;

import android.media.MediaPlayer;
import android.os.Vibrator;

import me.melmera.batterymaster.service.AlarmService;

import kotlin.jvm.internal.Intrinsics;

public final class StopVibrationListener implements MediaPlayer.OnSeekCompleteListener {
   public final MediaPlayer player;
   public final AlarmService service;

   @Override
   public final void onSeekComplete(MediaPlayer mediaPlayer) {
      MediaPlayer player = this.player;
      AlarmService service = this.service;
      int classInit = AlarmService.classInit;
      Intrinsics.checkNotNullParameter(player, "$mediaPlayer");
      Intrinsics.checkNotNullParameter(service, "this$0");
      // The player is stopped first, so sound ends even when the vibrator check below throws.
      player.stop();
      Vibrator vibrator = service.vibrator;
      if (vibrator != null) {
         vibrator.cancel();
      } else {
         // Raises Kotlin's uninitialized-property error for the lateinit vibrator; the throw after
         // it is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("vibrator");
         throw null;
      }
   }

   public StopVibrationListener(MediaPlayer player, AlarmService service) {
      this.player = player;
      this.service = service;
   }
}
