/*
 * One click listener type serves several screens: each constructor stores its argument in target
 * and a code in kind, and onClick switches on kind to cast target back and run that screen's
 * action. Code 0 copies a battery issue row's checkbox into the shared checkedList, 1 and 2 stop
 * AlarmService and close the task, 3 completes an in-app update, 4 opens the analyze screen, 5
 * calls handleBack, and 6, reached through default, calls onButtonClick.
 */
package app.whitelist;

import android.content.Intent;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.play.core.appupdate.AppUpdateManager;

import app.battery.BatteryIssue;
import app.battery.ui.AbstractBatteryOptimizeBinding;
import app.settings.NavigationActionsKt;
import app.ui.handler.MonitorFragment;

import java.util.ArrayList;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.service.AlarmService;
import me.melmera.batterymaster.ui.activity.FullAlarmActivity;
import me.melmera.batterymaster.ui.activity.LowAlarmActivity;
import me.melmera.batterymaster.ui.activity.MainActivity;
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;
import me.melmera.batterymaster.ui.fragment.SubscriptionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Set only by the constructors, from 0 to 6; it must agree with the runtime type of target, or
     * the cast in onClick throws ClassCastException.
     */
    public final int kind;
    /**
     * The screen or view holder whose action onClick runs.
     */
    public final Object target;

    public ClickHandler(MonitorFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public ClickHandler(SettingDoNotDisturbFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    public ClickHandler(SubscriptionFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    public ClickHandler(BatteryIssueAdapter.BatteryIssueViewHolder holder) {
        this.kind = 0;
        this.target = holder;
    }

    public ClickHandler(FullAlarmActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public ClickHandler(LowAlarmActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public ClickHandler(MainActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    @Override
    public final void onClick(View it) {
        BatteryIssue item;
        switch (this.kind) {
            // Writes the checkbox's current state into the checkedList entry at the holder's
            // adapter position, then republishes the list so observers see the change. Any
            // exception in these steps, such as an out-of-range index, is swallowed and nothing
            // else happens.
            case 0: {
                BatteryIssueAdapter.BatteryIssueViewHolder holder = (BatteryIssueAdapter.BatteryIssueViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                try {
                    ArrayList<BatteryIssue> value = holder.checkedList.getValue();
                    if (value != null) {
                        item = value.get(holder.getAdapterPosition());
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        item.checked = holder.binding.checkbox.getChecked();
                    }
                    holder.checkedList.setValue(holder.checkedList.getValue());
                } catch (Exception ignored) {}
                return;
            }
            // Stops AlarmService and removes the activity's task; case 2 does the same for the low
            // alarm screen.
            case 1: {
                FullAlarmActivity activity = (FullAlarmActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.stopService(new Intent(activity, AlarmService.class));
                activity.finishAndRemoveTask();
                return;
            }
            case 2: {
                LowAlarmActivity activity = (LowAlarmActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.stopService(new Intent(activity, AlarmService.class));
                activity.finishAndRemoveTask();
                return;
            }
            // completeUpdate runs only once appUpdateManager has been set; before that, an
            // UninitializedPropertyAccessException is thrown.
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                int ignored = MainActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppUpdateManager updateManager = activity.appUpdateManager;
                if (updateManager != null) {
                    updateManager.completeUpdate();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                return;
            }
            case 4: {
                MonitorFragment fragment = (MonitorFragment) this.target;
                int ignored = MonitorFragment.DEFAULT_TEMP_UNIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tapped view is disabled first to block repeat taps. The optimize button is
                // re-enabled here, and only when both checks pass.
                it.setEnabled(false);
                if (fragment.isAdded() && fragment.isResumed()) {
                    View view = fragment.getView();
                    // Navigation needs the fragment's view. Without it the navigation is skipped,
                    // but the button is still re-enabled.
                    if (view != null) {
                        NavController findNavController = Navigation.findNavController(view);
                        NavigationActionsKt.navigateTo(findNavController, new ActionOnlyNavDirections(R.id.action_mainFragment_to_analyze));
                    }
                    // binding must be set by this point; otherwise an
                    // UninitializedPropertyAccessException is thrown before the button is
                    // re-enabled.
                    AbstractBatteryOptimizeBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.screenSettingBinding.optimizeButton.setEnabled(true);
                }
                return;
            }
            case 5: {
                SettingDoNotDisturbFragment fragment = (SettingDoNotDisturbFragment) this.target;
                int ignored = SettingDoNotDisturbFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.handleBack();
                return;
            }
            // Only the SubscriptionFragment constructor sets a kind outside 0 to 5, so this branch
            // handles kind 6.
            default: {
                SubscriptionFragment fragment = (SubscriptionFragment) this.target;
                int ignored = SubscriptionFragment.initialPage;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onButtonClick();
                return;
            }
        }
    }
}
