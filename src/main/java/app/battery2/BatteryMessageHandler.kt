/*
 * Main-thread handler for the calibration screen. A message with what 3 carries a Bundle whose
 * "current" reading is appended to the activity's batteryCalibration list. Once that list passes
 * six entries, two of the readings are averaged to guess the current unit. The unit is saved to
 * shared preferences and sent to the service in a what-4 message, after which the activity unbinds
 * and opens the main activity. The activity is held weakly and re-read at each step, so a step
 * does nothing once it is gone. Messages with any other what go to the base Handler.
 */
package app.battery2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.os.bundleOf
import java.lang.ref.WeakReference
import kotlin.math.absoluteValue
import me.melmera.batterymaster.ui.activity.LoadingActivity

class BatteryMessageHandler(
    val activityRef: WeakReference<LoadingActivity>
) : Handler(Looper.getMainLooper()) {

    @SuppressLint("ApplySharedPref")
    override fun handleMessage(msg: Message) {
        if (msg.what == 3) {
            // For what 3, msg.obj must be a Bundle; it replaces mBundle before the sample is read
            // from it.
            activityRef.get()?.mBundle = msg.obj as Bundle

            // Collect current samples until enough are gathered for calibration
            try {
                val calibratingActivity = activityRef.get()
                // Samples are added while the list holds six or fewer, so the seventh message
                // brings it to seven, and the unit check below runs on that same message.
                if (calibratingActivity != null && calibratingActivity.batteryCalibration.size <= 6) {
                    activityRef.get()?.let { bundleOwner ->
                        val currentValue = bundleOwner.mBundle.getInt("current")
                        activityRef.get()?.let { it.batteryCalibration.add(currentValue) }
                    }
                }
            } catch (e: Exception) {
            }

            val activity = activityRef.get() ?: return
            if (activity.batteryCalibration.size > 6) {
                // Indices 4 and 5 are the fifth and sixth samples, so the earlier readings are
                // skipped; integer division truncates, e.g. 12000 and 12003 give 12001.
                val oddMiddle = activity.batteryCalibration[4]
                val evenMiddle = activity.batteryCalibration[5]
                val average = ((oddMiddle + evenMiddle) / 2)

                // The bundle names the preference key that the send step below switches on.
                val data = bundleOf("KEY_SEND_SHARED_PREF" to "KEY_CURRENT_UNIT")

                // Guess the unit the kernel reports current in from the magnitude of the samples
                val currentUnitValue = when {
                    // Branches are tested in order, so the 1..50000 range only catches 1 to 10000:
                    // an average of -15000 gives microampere, 800 gives milliampere and 0 gives
                    // unknown.
                    average.absoluteValue > 10000 -> {
                        activityRef.get()?.sharedPref?.edit()?.putString(
                            "KEY_CURRENT_UNIT",
                            "CURRENT_UNIT_MICROAMPE"
                        )?.apply()
                        "CURRENT_UNIT_MICROAMPE"
                    }

                    average.absoluteValue in 1..50000 -> {
                        activityRef.get()?.sharedPref?.edit()?.putString(
                            "KEY_CURRENT_UNIT",
                            "CURRENT_UNIT_MILLIAMPE"
                        )?.apply()
                        "CURRENT_UNIT_MILLIAMPE"
                    }

                    else -> {
                        activityRef.get()?.sharedPref?.edit()?.putString(
                            "KEY_CURRENT_UNIT",
                            "CURRENT_UNIT_UNKNOWN"
                        )?.apply()
                        "CURRENT_UNIT_UNKNOWN"
                    }
                }
                data.putString("KEY_CURRENT_UNIT", currentUnitValue)

                activityRef.get()?.let { thisActivity ->
                    Message.obtain(null, 4, thisActivity.hashCode(), 0).apply {
                        replyTo = thisActivity.replyMessenger
                        data.getString("KEY_SEND_SHARED_PREF")?.let { sendSharedPref ->
                            when (sendSharedPref) {
                                "KEY_CURRENT_UNIT" -> {
                                    // Only the key name and the chosen unit are copied into a
                                    // fresh bundle, which becomes the message data.
                                    val dataNew = bundleOf("KEY_SEND_SHARED_PREF" to "KEY_CURRENT_UNIT")
                                    val currentUnitVal = data.getString("KEY_CURRENT_UNIT", "")
                                    dataNew.putString("KEY_CURRENT_UNIT", currentUnitVal)
                                    this.data = dataNew
                                    if (thisActivity.isBound) {
                                        thisActivity.serviceMessenger?.send(this)
                                    }
                                }
                            }
                        }
                    }
                }

                // Unbinding comes after the send, so the unit message goes out while the service
                // is still bound.
                activityRef.get()?.apply {
                    unregisterAndUnbind()
                    launchMainActivity()
                }
            }
        } else {
            // Messages other than what 3 get the default Handler handling.
            super.handleMessage(msg)
        }
    }
}
