/*
 * Reports every MediaPlayer error as handled by returning true, so the player does not then call
 * its completion listener.
 */
package battery.notification;

import android.media.MediaPlayer;

import me.melmera.batterymaster.service.AlarmService;

public final class AlarmErrorListener implements MediaPlayer.OnErrorListener {
   public static final AlarmErrorListener instance = new AlarmErrorListener();

   @Override
   public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      int classInit = AlarmService.classInit;
      return true;
   }
}
