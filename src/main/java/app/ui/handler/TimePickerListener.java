/*
 * Stores a do-not-disturb start or end time picked in a time dialog: kind 0 updates the from time
 * and any other kind updates the to time. Each pick sets the fragment's Calendar and its hour and
 * minute fields, commits both values to shared preferences, and sends them in a Bundle to
 * MainActivity for its service. It then writes the HH:mm label. The fragment's calendar and
 * binding must be set, and the calendar is read again at each use.
 */
package app.ui.handler;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.melmera.batterymaster.ui.activity.MainActivity;
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;

import v4.DoNotDisturbBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the "from" and "to" time picks in [SettingDoNotDisturbFragment].
 */
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * 0 writes the from side; every other value writes the to side.
     */
    public final int kind;
    public final SettingDoNotDisturbFragment fragment;

    public TimePickerListener(SettingDoNotDisturbFragment f, int kind) {
        this.fragment = f;
        this.kind = kind;
    }

    /**
     * TimePickerDialog supplies hour as 0 to 23 and minute as 0 to 59.
     */
    @Override public void onTimeSet(TimePicker view, int hour, int minute) {
        switch (kind) {
            case 0: {
                SettingDoNotDisturbFragment f = this.fragment;
                int state = SettingDoNotDisturbFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // fromCal must already be set; it is read again before each later use, and a null
                // at any read throws.
                Calendar calendar = f.fromCal;
                if (calendar != null) {
                    // Field 11 is Calendar.HOUR_OF_DAY, so 21 is stored as 21 rather than going
                    // through a 12-hour field; the date part is left as it was.
                    calendar.set(11, hour);
                    Calendar calendar2 = f.fromCal;
                    if (calendar2 != null) {
                        // Field 12 is Calendar.MINUTE.
                        calendar2.set(12, minute);
                        f.fromHour = hour;
                        f.fromMinute = minute;
                        // Each key is written in its own edit and committed synchronously on the
                        // calling thread, hour first.
                        f.getSharedPrefs().edit().putInt("DO_NOT_DISTURB_FROM_HOUR", hour).commit();
                        f.getSharedPrefs().edit().putInt("DO_NOT_DISTURB_FROM_MINUTE", minute).commit();
                        Bundle bundle = new Bundle();
                        // KEY_SEND_SHARED_PREF tells the receiver which setting the bundle
                        // carries; the hour and minute keys match the preference keys above.
                        bundle.putString("KEY_SEND_SHARED_PREF", "DO_NOT_DISTURB_FROM");
                        bundle.putInt("DO_NOT_DISTURB_FROM_HOUR", hour);
                        bundle.putInt("DO_NOT_DISTURB_FROM_MINUTE", minute);
                        FragmentActivity activity = f.getActivity();
                        // With no activity, as when detached, the service update is skipped
                        // although the preferences are already saved; otherwise the host must be a
                        // MainActivity or the cast throws.
                        if (activity != null) {
                            ((MainActivity) activity).sendSharedPrefToService(bundle);
                        }
                        DoNotDisturbBinding binding = f.binding;
                        if (binding != null) {
                            TextView textView = (TextView) binding.fromTimeText;
                            // HH:mm gives a 24-hour, zero-padded label: hour 7 and minute 5 show
                            // as 07:05, and hour 21 and minute 30 show as 21:30.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                            Calendar calendar3 = f.fromCal;
                            if (calendar3 != null) {
                                textView.setText(simpleDateFormat.format(calendar3.getTime()));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("fromCal");
                            throw null;
                        }
                        // A null binding throws here after the preferences and the service were
                        // updated, so only the label stays unchanged.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fromCal");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fromCal");
                throw null;
            }
            // Mirror of the from branch, using toCal, toHour, toMinute and the DO_NOT_DISTURB_TO
            // keys.
            default: {
                SettingDoNotDisturbFragment f = this.fragment;
                int state = SettingDoNotDisturbFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(f, "this$0");
                Calendar calendar4 = f.toCal;
                if (calendar4 != null) {
                    calendar4.set(11, hour);
                    Calendar calendar5 = f.toCal;
                    if (calendar5 != null) {
                        calendar5.set(12, minute);
                        f.toHour = hour;
                        f.toMinute = minute;
                        f.getSharedPrefs().edit().putInt("DO_NOT_DISTURB_TO_HOUR", hour).commit();
                        f.getSharedPrefs().edit().putInt("DO_NOT_DISTURB_TO_MINUTE", minute).commit();
                        Bundle bundle2 = new Bundle();
                        // DO_NOT_DISTURB_TO tells the receiver that this bundle updates the end
                        // time.
                        bundle2.putString("KEY_SEND_SHARED_PREF", "DO_NOT_DISTURB_TO");
                        bundle2.putInt("DO_NOT_DISTURB_TO_HOUR", hour);
                        bundle2.putInt("DO_NOT_DISTURB_TO_MINUTE", minute);
                        FragmentActivity activity = f.getActivity();
                        if (activity != null) {
                            ((MainActivity) activity).sendSharedPrefToService(bundle2);
                        }
                        DoNotDisturbBinding binding2 = f.binding;
                        if (binding2 != null) {
                            TextView textView2 = (TextView) binding2.toTimeText;
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                            Calendar calendar6 = f.toCal;
                            if (calendar6 != null) {
                                // Formats the calendar just updated, so the label matches the
                                // stored hour and minute.
                                textView2.setText(simpleDateFormat2.format(calendar6.getTime()));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("toCal");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("toCal");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toCal");
                throw null;
            }
        }
    }
}
