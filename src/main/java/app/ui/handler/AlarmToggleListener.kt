/*
 * Reacts to one of the three full-alarm switches on SettingFullAlarmFragment, chosen by the type
 * given at construction. Each change is saved to the fragment's shared preferences and then passed
 * to the hosting MainActivity's sendSharedPrefToService. The Bundle sent names the changed key
 * under KEY_SEND_SHARED_PREF and carries the new value under that same key. For types 0 and 1 the
 * matching option panels are shown or hidden first.
 */
package app.ui.handler

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import me.melmera.batterymaster.ui.activity.MainActivity
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment

class AlarmToggleListener(
    private val fragment: SettingFullAlarmFragment,
    private val type: Int // 0 = KEY_FULL_ALARM_ENABLE, 1 = KEY_FULL_ALARM_RINGTONE_ENABLE, otherwise KEY_FULL_ALARM_VIBRATION_ENABLE
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Needs the fragment's binding and sharedPref to be ready and its activity to be a
     * MainActivity; the cast throws otherwise, for example when the fragment is detached and
     * activity is null.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val sf = fragment
        when (type) {
            0 -> {
                when (isChecked) {
                    true -> {
                        // VISIBLE shows both full-alarm option groups, while GONE removes them
                        // from the layout.
                        sf.binding.fullAlarmOptions.visibility = View.VISIBLE
                        sf.binding.fullAlarmExtraOptions.visibility = View.VISIBLE
                    }
                    false -> {
                        sf.binding.fullAlarmOptions.visibility = View.GONE
                        sf.binding.fullAlarmExtraOptions.visibility = View.GONE
                    }
                }
                // apply updates the in-memory preference at once and writes to disk in the
                // background, so the service is told before the write may finish.
                sf.sharedPref.edit().putBoolean("KEY_FULL_ALARM_ENABLE", isChecked).apply()
                var message = Bundle()
                message.putString("KEY_SEND_SHARED_PREF", "KEY_FULL_ALARM_ENABLE")
                message.putBoolean("KEY_FULL_ALARM_ENABLE", isChecked)
                (sf.activity as MainActivity).sendSharedPrefToService(message)
            }
            1 -> {
                when (isChecked) {
                    true -> {
                        sf.binding.ringtoneOptions.visibility = View.VISIBLE
                        sf.binding.ringtoneExtraOptions.visibility = View.VISIBLE
                    }
                    false -> {
                        sf.binding.ringtoneOptions.visibility = View.GONE
                        sf.binding.ringtoneExtraOptions.visibility = View.GONE
                    }
                }
                sf.sharedPref.edit().putBoolean("KEY_FULL_ALARM_RINGTONE_ENABLE", isChecked).apply()
                val message = Bundle()
                message.putString("KEY_SEND_SHARED_PREF", "KEY_FULL_ALARM_RINGTONE_ENABLE")
                message.putBoolean("KEY_FULL_ALARM_RINGTONE_ENABLE", isChecked)
                (sf.activity as MainActivity).sendSharedPrefToService(message)
            }
            else -> {
                // Any type other than 0 or 1, for example 2 or -1, lands here and changes no
                // views.
                sf.sharedPref.edit().putBoolean("KEY_FULL_ALARM_VIBRATION_ENABLE", isChecked).apply()
                var message = Bundle()
                message.putString("KEY_SEND_SHARED_PREF", "KEY_FULL_ALARM_VIBRATION_ENABLE")
                message.putBoolean("KEY_FULL_ALARM_VIBRATION_ENABLE", isChecked)
                (sf.activity as MainActivity).sendSharedPrefToService(message)
            }
        }
    }
}
