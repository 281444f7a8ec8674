/*
 * Handles the three switches on the low-alarm settings screen, chosen by the selector passed at
 * construction: 0 for the alarm itself, 1 for its ringtone, and any other value for vibration.
 * Each change shows or hides the related option views where there are any, commits the new boolean
 * to the fragment's shared preferences, and forwards the same key and value to the service through
 * MainActivity.
 */
package app.ui.handler

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment

class LowAlarmSwitchListener(
    private val fragment: SettingLowAlarmFragment,
    private val selector: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (selector) {
            0 -> {
                // Turning the alarm off hides both the options and the extra options; turning it
                // on shows both.
                var soundDetailVis = View.VISIBLE
                if (isChecked) {
                    fragment.binding.lowAlarmOptions.visibility = View.VISIBLE
                } else {
                    fragment.binding.lowAlarmOptions.visibility = View.GONE
                    soundDetailVis = View.GONE
                }
                fragment.binding.lowAlarmExtraOptions.visibility = soundDetailVis

                val editor = fragment.sharedPref.edit()
                // commit() writes synchronously, so the value is stored before the service is
                // told.
                editor.putBoolean("KEY_LOW_ALARM_ENABLE", isChecked).commit()

                // The bundle names the changed key under KEY_SEND_SHARED_PREF and carries its
                // value under that same key.
                val bundle = Bundle()
                bundle.apply {
                    putString("KEY_SEND_SHARED_PREF","KEY_LOW_ALARM_ENABLE")
                    putBoolean("KEY_LOW_ALARM_ENABLE", isChecked)
                }

                val activity = fragment.activity
                // A detached fragment has no activity, so the message is skipped.
                val mainActivity = if (activity != null) (activity as MainActivity) else null
                mainActivity?.sendSharedPrefToService(bundle)
            }

            1 -> {
                // The ringtone switch shows or hides its options and extra options together, as
                // selector 0 does.
                val soundDetailVis = if (isChecked) {
                    fragment.binding.ringtoneOptions.visibility = View.VISIBLE
                    View.VISIBLE
                } else {
                    fragment.binding.ringtoneOptions.visibility = View.GONE
                    View.GONE
                }
                fragment.binding.ringtoneExtraOptions.visibility = soundDetailVis

                val editor = fragment.sharedPref.edit()
                editor.putBoolean("KEY_LOW_ALARM_RINGTONE_ENABLE", isChecked).commit()

                val bundle = Bundle()
                bundle.apply {
                    putString("KEY_SEND_SHARED_PREF","KEY_LOW_ALARM_RINGTONE_ENABLE")
                    putBoolean("KEY_LOW_ALARM_RINGTONE_ENABLE", isChecked)
                }
                val activity = fragment.activity
                val mainActivity = if (activity != null) (activity as MainActivity) else null
                mainActivity?.sendSharedPrefToService(bundle)
            }

            else -> {
                // Vibration has no dependent views, so only the preference and the message change.
                fragment.sharedPref.edit().putBoolean("KEY_LOW_ALARM_VIBRATION_ENABLE", isChecked).commit()

                val bundle = Bundle()
                bundle.apply {
                    putString("KEY_SEND_SHARED_PREF","KEY_LOW_ALARM_VIBRATION_ENABLE")
                    putBoolean("KEY_LOW_ALARM_VIBRATION_ENABLE", isChecked)
                }

                val activity = fragment.activity
                (activity as MainActivity).sendSharedPrefToService(bundle)
            }
        }
    }
}
