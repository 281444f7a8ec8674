/*
 * Applies the notification style picked on the notification settings screen: kind 0 selects the
 * mini style and any other kind selects the normal style.
 */
package app.ui.handler;

import android.view.View;

import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;

import app.battery.ui.NotificationBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles mini and normal notification type selection in
 * [SettingNotificationFragment]. Each card hides the indicators then
 * shows the selected one.
 */
public final class NotificationClickListener implements View.OnClickListener {
    /**
     * 0 for the mini card; every other value, including negatives, falls to the normal card.
     */
    public final int kind;
    public final SettingNotificationFragment fragment;

    public NotificationClickListener(SettingNotificationFragment f, int kind) {
        this.fragment = f;
        this.kind = kind;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: {
                SettingNotificationFragment f = this.fragment;
                int flag = SettingNotificationFragment.DEFAULT_FLAG;
                // Throws NullPointerException if the listener holds no fragment, before the
                // indicators are touched.
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                NotificationBinding notificationBinding = f.binding;
                // With a null binding neither the check nor the saved type changes, but
                // hideIndicators has already run.
                if (notificationBinding != null) {
                    // 0 is View.VISIBLE.
                    notificationBinding.checkMini.setVisibility(0);
                    f.saveNotificationType("NOTIFICATION_TYPE_MINI");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                SettingNotificationFragment f = this.fragment;
                int flag = SettingNotificationFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.hideIndicators();
                NotificationBinding notificationBinding2 = f.binding;
                if (notificationBinding2 != null) {
                    notificationBinding2.checkNormal.setVisibility(0);
                    // Stores NOTIFICATION_TYPE_NORMAL, the counterpart of the mini name, through
                    // the fragment.
                    f.saveNotificationType("NOTIFICATION_TYPE_NORMAL");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
