/*
 * Handles the confirm button of a permission dialog by sending the user to a system settings
 * screen, then starting a coroutine on the main dispatcher that follows up on the permission. The
 * constructor overload fixes kind: the SettingHibernationFragment one sets kind 1 for the overlay
 * screen, and the CustomSaverModeFragment one sets kind 0 for the write-settings screen. Both
 * branches set SystemUtil.dialogShown before leaving the app. owner is cast back to the fragment
 * type that matches kind.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;


import app.settings.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the system screen for a special permission: kind 0 the write-settings screen for
 * {@link CustomSaverModeFragment}, kind 1 the overlay screen for {@link SettingHibernationFragment}.
 */
public final class PermissionDialogClickListener2 implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    /**
     * Holds either fragment type; onClick casts it according to kind, so kind and owner must come
     * from the same constructor.
     */
    public final Object owner;
    public final int kind;

    public PermissionDialogClickListener2(Context context, SettingHibernationFragment settingHibernationFragment, Dialog dialog) {
        this.kind = 1;
        this.context = context;
        this.owner = settingHibernationFragment;
        this.dialog = dialog;
    }

    public PermissionDialogClickListener2(CustomSaverModeFragment customSaverModeFragment, Dialog dialog, Context context) {
        this.kind = 0;
        this.owner = customSaverModeFragment;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CustomSaverModeFragment customSaverModeFragment = (CustomSaverModeFragment) this.owner;
                Dialog dialog = this.dialog;
                Context context = this.context;
                int i = CustomSaverModeFragment.zero;
                Intrinsics.checkNotNullParameter(customSaverModeFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                SystemUtil systemUtil = SystemUtil.INSTANCE;
                // Set before the activity is checked, so it stays true even when nothing is
                // launched.
                SystemUtil.dialogShown = true;
                Activity activity = customSaverModeFragment.getActivity();
                // Without an activity, nothing is started and the dialog is left open.
                if (activity != null) {
                    try {
                        // The package: URI opens the screen for this app, e.g. package: followed
                        // by the value of getPackageName.
                        customSaverModeFragment.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                        dialog.dismiss();
                        CoroutineDispatcher coroutineDispatcher = Dispatchers.getMain();
                        // The follow-up coroutine is launched only after the settings screen was
                        // started; it gets the captured context and fragment.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WriteSettingPermissionCoroutine2Kt.writeSettingPermissionCoroutine2(context, customSaverModeFragment, continuation));
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        // Fall back to the general write-settings screen
                        try {
                            // This second start may also fail and is ignored; either way the
                            // dialog closes without starting a coroutine.
                            customSaverModeFragment.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS"));
                        } catch (ActivityNotFoundException e2) {
                        }
                        dialog.dismiss();
                        return;
                    }
                }
                return;
            default:
                Context context2 = this.context;
                SettingHibernationFragment settingHibernationFragment = (SettingHibernationFragment) this.owner;
                Dialog dialog2 = this.dialog;
                int i2 = SettingHibernationFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(settingHibernationFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                SystemUtil systemUtil2 = SystemUtil.INSTANCE;
                SystemUtil.dialogShown = true;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                // Here the package name comes from the stored context, not the activity, so this
                // branch needs no attached activity.
                intent.setData(Uri.parse("package:" + context2.getPackageName()));
                try {
                    settingHibernationFragment.startActivity(intent);
                    CoroutineDispatcher coroutineDispatcher2 = Dispatchers.getMain();
                    // Launched only when startActivity succeeded; on ActivityNotFoundException the
                    // check is skipped.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OverlayPermissionCheckKt.overlayPermissionCheck(context2, settingHibernationFragment, continuation));
                } catch (ActivityNotFoundException ignored) {
                }
                // Runs whether or not the overlay screen opened.
                dialog2.dismiss();
                return;
        }
    }
}
