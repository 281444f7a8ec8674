/*
 * Starts BatteryService when the device finishes booting, including the locked direct-boot phase,
 * and tags the start intent with a start-or-resume action. On API 26 and later it uses the
 * foreground-service call, which background start limits require there.
 */
package me.melmera.batterymaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import me.melmera.batterymaster.service.BatteryService;

import kotlin.text.StringsKt;

public final class AutoStartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // StringsKt.equals with ignoreCase false is a null-safe exact match, so a null intent or
        // null action matches neither boot action and the receiver does nothing.
        if (StringsKt.equals(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED", false) ||
                StringsKt.equals(intent != null ? intent.getAction() : null, "android.intent.action.LOCKED_BOOT_COMPLETED", false)) {
            Intent serviceIntent = new Intent(context, BatteryService.class);
            serviceIntent.setAction("ACTION_START_OR_RESUME_SERVICE");

            // A service started through startForegroundService must call startForeground soon
            // after it starts, or the platform stops it.
            if (Build.VERSION.SDK_INT >= 26) {
                    Context applicationContext;
                    // With a null context no application context exists, so no service is started
                    // on either branch.
                    if (context == null) {
                        applicationContext = null;
                    } else {
                        applicationContext = context.getApplicationContext();
                    }

                    if (applicationContext != null) {
                        applicationContext.startForegroundService(serviceIntent);
                    }

            } else {
                    Context applicationContext;
                    if (context == null) {
                        applicationContext = null;
                    } else {
                        applicationContext = context.getApplicationContext();
                    }

                    if (applicationContext != null) {
                        applicationContext.startService(serviceIntent);
                    }

            }

        }
    }

}
