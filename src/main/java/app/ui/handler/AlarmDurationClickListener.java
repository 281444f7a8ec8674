/*
 * Handles taps on the rows of the full-alarm duration screen. Each instance is bound to one
 * fragment and one row index. On click it clears the fragment's check marks, shows the mark for
 * the tapped row and saves that row's duration. Indexes 0 to 4 save 15000, 30000, 60000, 120000
 * and 300000, matching the 15-second to 5-minute marks. Any other index takes the "never" row and
 * saves -1.
 */
package app.ui.handler;

import android.view.View;

import app.battery.ui.AlarmDurationFragmentBinding;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmDurationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click. It chooses the row, so one instance is needed
     * per row.
     */
    public final int index;
    /**
     * Provides the binding and the hideCheckMarks and saveDuration calls. A null fragment fails
     * the parameter check on the first click.
     */
    public final SettingFullAlarmDurationFragment fragment;

    @Override
    public final void onClick(View view) {
        // Every branch runs the same three steps: hide all marks, show one mark, save one value.
        // Only the mark and the saved value differ.
        switch (this.index) {
            case 0:
                SettingFullAlarmDurationFragment fragment = this.fragment;
                int i = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hiding comes before showing. Without it, the mark from the previous choice would
                // stay visible next to the new one.
                fragment.hideCheckMarks();
                AlarmDurationFragmentBinding binding = fragment.binding;
                // The binding exists only once the fragment has bound its view. A click before
                // that throws UninitializedPropertyAccessException, and nothing is saved.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.fifteenSecondsCheck.setVisibility(View.VISIBLE);
                // The values follow the row names in milliseconds, so 15 seconds is 15 × 1000 =
                // 15000.
                fragment.saveDuration(15000);
                return;
            case 1:
                SettingFullAlarmDurationFragment fragment2 = this.fragment;
                int i2 = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.hideCheckMarks();
                AlarmDurationFragmentBinding binding2 = fragment2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.thirtySecondsCheck.setVisibility(View.VISIBLE);
                fragment2.saveDuration(30000);
                return;
            case 2:
                SettingFullAlarmDurationFragment fragment3 = this.fragment;
                int i3 = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                fragment3.hideCheckMarks();
                AlarmDurationFragmentBinding binding3 = fragment3.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.oneMinuteCheck.setVisibility(View.VISIBLE);
                fragment3.saveDuration(60000);
                return;
            case 3:
                SettingFullAlarmDurationFragment fragment4 = this.fragment;
                int i4 = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                fragment4.hideCheckMarks();
                AlarmDurationFragmentBinding binding4 = fragment4.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.twoMinutesCheck.setVisibility(View.VISIBLE);
                fragment4.saveDuration(120000);
                return;
            case 4:
                SettingFullAlarmDurationFragment fragment5 = this.fragment;
                int i5 = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                fragment5.hideCheckMarks();
                AlarmDurationFragmentBinding binding5 = fragment5.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.fiveMinutesCheck.setVisibility(View.VISIBLE);
                fragment5.saveDuration(300000);
                return;
            // Reached by index 5 and by any value outside 0 to 4, negative ones included.
            default:
                SettingFullAlarmDurationFragment fragment6 = this.fragment;
                int i6 = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                fragment6.hideCheckMarks();
                AlarmDurationFragmentBinding binding6 = fragment6.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding6.neverCheck.setVisibility(View.VISIBLE);
                // -1 is what this branch saves for the "never" row, as distinct from the positive
                // millisecond values of the other rows.
                fragment6.saveDuration(-1);
                return;
        }
    }

    /**
     * The fragment comes first and the index second, the reverse of the field order.
     */
    public AlarmDurationClickListener(SettingFullAlarmDurationFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }
}
