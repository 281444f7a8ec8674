/*
 * Routes clicks on the low-alarm settings screen by type: 0 calls the fragment's navigateBack, 1
 * navigates to the ringtone screen, and any other value navigates to the duration screen. The two
 * forward navigations use the NavController found from the clicked view, and they run only while
 * the fragment is added and resumed.
 */
package app.ui.handler;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.settings.NavigationActionsKt;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingLowAlarmClickListener implements View.OnClickListener {
    public final int type;
    public final SettingLowAlarmFragment fragment;

    /**
     * n is stored unchanged, and every value other than 0 and 1 reaches the duration branch.
     */
    public SettingLowAlarmClickListener(SettingLowAlarmFragment settingLowAlarmFragment, int n) {
        this.type = n;
        this.fragment = settingLowAlarmFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0: {
                SettingLowAlarmFragment settingLowAlarmFragment = this.fragment;
                int defaultIndex = SettingLowAlarmFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingLowAlarmFragment, "this$0");
                settingLowAlarmFragment.navigateBack();
                return;
            }
            case 1: {
                Fragment settingLowAlarmFragment1 = this.fragment;
                int defaultIndex = SettingLowAlarmFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingLowAlarmFragment1, "this$0");
                // Skips navigation when the fragment is leaving or not in front, where the current
                // destination may no longer own this action. Any navigation exception is
                // swallowed, so a repeated tap after the destination changed does nothing instead
                // of crashing.
                if (settingLowAlarmFragment1.isAdded() && settingLowAlarmFragment1.isResumed()) {
                    try {
                        // findNavController walks up from the clicked view to the nav host, so the
                        // view must be non-null.
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        NavigationActionsKt.navigateTo(Navigation.findNavController(it),
                                new androidx.navigation.ActionOnlyNavDirections(R.id.action_settingLowAlarmFragment_to_settingLowAlarmRingtoneFragment));
                    } catch (Exception e) {
                    }
                }
                return;
            }
            default: {
                Fragment settingLowAlarmFragment = this.fragment;
                int defaultIndex = SettingLowAlarmFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingLowAlarmFragment, "this$0");
                // Same guard and swallowed failure as type 1; only the target action differs.
                if (settingLowAlarmFragment.isAdded() && settingLowAlarmFragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        NavigationActionsKt.navigateTo(Navigation.findNavController(it),
                                new androidx.navigation.ActionOnlyNavDirections(R.id.action_settingLowAlarmFragment_to_settingLowAlarmDurationFragment));
                    } catch (Exception e1) {
                    }
                }
                return;
            }
        }
    }
}
