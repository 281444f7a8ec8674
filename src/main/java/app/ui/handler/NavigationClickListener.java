/*
 * Two shared click handlers for the full-alarm duration and reset settings screens. Each pops the
 * back stack of the clicked view's NavController.
 */
package app.ui.handler;

import android.view.View;

import androidx.navigation.Navigation;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment;
import me.melmera.batterymaster.ui.fragment.SettingResetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Kind 0. BACK refers to this same instance.
     */
    public static final NavigationClickListener alarmDuration = new NavigationClickListener(0);
    public static final NavigationClickListener reset = new NavigationClickListener(1);
    // alarmDuration, under the name the full-alarm duration screen uses.
    public static final NavigationClickListener BACK = alarmDuration;

    /**
     * Set once by the constructor. 0 takes the first branch, and any other value takes the default
     * branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Both branches null-check the clicked view and call navigateUp, so kind does not change
        // where navigation goes.
        switch (kind) {
            case 0:
                int i = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Navigation.findNavController(view).navigateUp();
                return;
            default:
                int i2 = SettingResetFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Navigation.findNavController(view).navigateUp();
                return;
        }
    }

    public NavigationClickListener(int i) {
        this.kind = i;
    }
}
