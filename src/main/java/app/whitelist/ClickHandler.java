package app.whitelist;

import android.content.Intent;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.battery.BatteryIssue;
import app.battery.ui.FragmentMonitorBinding;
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

import v4.xy1;

/**
 * One listener shared by several screens. Each constructor pairs a kind with its target type, so
 * the casts in onClick hold only if kind and target stay matched.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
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
            case 0: {
                BatteryIssueAdapter.BatteryIssueViewHolder holder = (BatteryIssueAdapter.BatteryIssueViewHolder) this.target;
                xy1.f(holder, "this$0");
                // Any exception here is swallowed so a tap never crashes, including an index past
                // the end of checkedList. A failure before the last step also skips handing the
                // list back.
                try {
                    ArrayList<BatteryIssue> value = holder.checkedList.getValue();
                    if (value != null) {
                        item = value.get(holder.f());
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        // Copies the checkbox's current state into the entry at this row. The
                        // displayed item is not touched.
                        item.checked = holder.binding.checkbox.getChecked();
                    }
                    // The same list instance is passed back, since only an element inside it was
                    // edited above.
                    holder.checkedList.k(holder.checkedList.getValue());
                } catch (Exception ignored) {}
                return;
            }
            case 1: {
                FullAlarmActivity activity = (FullAlarmActivity) this.target;
                int ignored = FullAlarmActivity.INITIAL_FLAGS;
                xy1.f(activity, "this$0");
                // The alarm service is stopped before the task is finished and removed from
                // recents.
                activity.stopService(new Intent(activity, AlarmService.class));
                activity.finishAndRemoveTask();
                return;
            }
            case 2: {
                LowAlarmActivity activity = (LowAlarmActivity) this.target;
                int ignored = LowAlarmActivity.initialFlags;
                xy1.f(activity, "this$0");
                activity.stopService(new Intent(activity, AlarmService.class));
                activity.finishAndRemoveTask();
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.target;
                int ignored = MainActivity.INITIAL_INDEX;
                xy1.f(activity, "this$0");
                p6.b_2 updateManager = activity.appUpdateManager;
                // If appUpdateManager was never set, this branch ends in a throw rather than
                // returning.
                if (updateManager != null) {
                    updateManager.b();
                } else {
                    xy1.j("appUpdateManager");
                    throw null;
                }
                return;
            }
            case 4: {
                MonitorFragment fragment = (MonitorFragment) this.target;
                int ignored = MonitorFragment.DEFAULT_TEMP_UNIT;
                xy1.f(fragment, "this$0");
                // The tapped view is disabled first to block repeat taps. Only statusBarBg is
                // re-enabled here, and only when both checks pass.
                it.setEnabled(false);
                if (fragment.H() && fragment.M()) {
                    View view = fragment.U;
                    // Navigation needs the fragment's view. Without it the navigation is skipped,
                    // but statusBarBg is still re-enabled.
                    if (view != null) {
                        NavController findNavController = Navigation.findNavController(view);
                        NavigationActionsKt.navigateTo(findNavController, new ActionOnlyNavDirections(R.id.action_mainFragment_to_analyze));
                    }
                    FragmentMonitorBinding binding = fragment.binding;
                    if (binding == null) {
                        xy1.j("binding");
                        throw null;
                    }
                    binding.screenSettingBinding.statusBarBg.setEnabled(true);
                }
                return;
            }
            case 5: {
                SettingDoNotDisturbFragment fragment = (SettingDoNotDisturbFragment) this.target;
                int ignored = SettingDoNotDisturbFragment.INITIAL_STATE;
                xy1.f(fragment, "this$0");
                fragment.handleBack();
                return;
            }
            // Kind 6 has no case of its own and lands here. Any new kind needs its own case above
            // default, or it will be cast as a SubscriptionFragment.
            default: {
                SubscriptionFragment fragment = (SubscriptionFragment) this.target;
                int ignored = SubscriptionFragment.INITIAL_STATE;
                xy1.f(fragment, "this$0");
                fragment.onButtonClick();
                return;
            }
        }
    }
}
