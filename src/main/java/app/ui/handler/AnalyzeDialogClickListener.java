/*
 * Handles a click on one of two permission prompts shown over an analysis fragment, and the
 * constructor used fixes which prompt through type. Type 0 dismisses the dialog, opens the system
 * usage-access settings screen when the fragment is added and resumed, and launches a main-thread
 * coroutine that runs usageStatsPermissionRedirect. Any other type opens this app's write-settings
 * page on API 23 and up, then launches writeSettingPermissionCoroutine. Before either settings
 * screen opens, the static SystemUtil.dialogShown is set to true, a flag other code can read.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import app.settings.SystemUtil;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyzeDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: the Dialog-first constructor sets 0 and the fragment-first
     * one sets 1. Any value other than 0 takes the write-settings branch.
     */
    public final int type;
    public final Dialog dialog;
    public final AnalyzeFragment fragment;
    public final Context context;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Dialog dialog = this.dialog;
                AnalyzeFragment analyzeFragment = this.fragment;
                Context context = this.context;
                int defaultFlag = AnalyzeFragment.defaultFlag;
                // Kotlin null checks: each throws NullPointerException if the captured dialog,
                // fragment or context is null, before any UI work is done.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(analyzeFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                // The dialog is dismissed first, so it closes even when the fragment has no
                // activity or the settings screen fails to open.
                dialog.dismiss();
                try {
                    Activity activity = analyzeFragment.getActivity();
                    if (activity != null) {
                        try {
                            // The settings screen opens only while the fragment is added and
                            // resumed, so a stale click does not start an activity. The inner
                            // catch swallows any failure, so the coroutine below is still
                            // launched.
                            if (analyzeFragment.isAdded() && analyzeFragment.isResumed()) {
                                SystemUtil systemUtil = SystemUtil.INSTANCE;
                                SystemUtil.dialogShown = true;
                                activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                            }
                        } catch (Exception e) {
                        }
                    }
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                    // The coroutine runs in a new scope on the main dispatcher that is not tied to
                    // the fragment lifecycle, and it starts whether or not the settings screen
                    // opened. The outer catch drops any failure to launch it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UsageStatsPermissionRedirectKt.usageStatsPermissionRedirect(context, analyzeFragment, continuation));
                } catch (Exception e) {
                }
                return;
            }
            default: {
                AnalyzeFragment analyzeFragment = this.fragment;
                Dialog dialog = this.dialog;
                Context context = this.context;
                int defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(analyzeFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                Activity activity = analyzeFragment.getActivity();
                if (activity != null) {
                    try {
                        if (analyzeFragment.isAdded() && analyzeFragment.isResumed()) {
                            // ACTION_MANAGE_WRITE_SETTINGS exists only from API 23. On older
                            // versions no screen opens, but the dialog is still dismissed.
                            if (Build.VERSION.SDK_INT >= 23) {
                                SystemUtil systemUtil = SystemUtil.INSTANCE;
                                SystemUtil.dialogShown = true;
                                // The package: URI makes the settings app open the write-settings
                                // page for this app itself, for example package:<this app's
                                // package name>, instead of a list of apps.
                                analyzeFragment.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",
                                        Uri.parse("package:" + activity.getPackageName())));
                            }
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        // Retry without the package URI
                        if (analyzeFragment.isAdded() && analyzeFragment.isResumed()) {
                            // If the first startActivity throws, the same action is retried
                            // without the URI, which opens the generic write-settings screen. A
                            // second failure is ignored, and the dialog is still dismissed.
                            if (Build.VERSION.SDK_INT >= 23) {
                                SystemUtil systemUtil = SystemUtil.INSTANCE;
                                SystemUtil.dialogShown = true;
                                try {
                                    analyzeFragment.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS"));
                                } catch (Exception e2) {
                                }
                            }
                            dialog.dismiss();
                        }
                    }
                }
                // The follow-up coroutine runs on API 23 and up whether or not an activity was
                // present or a screen was opened.
                if (Build.VERSION.SDK_INT >= 23) {
                    CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WriteSettingPermissionCoroutineKt.writeSettingPermissionCoroutine(context, analyzeFragment, continuation));
                }
                return;
            }
        }
    }

    /**
     * Passing the Dialog first selects type 0, the usage-access branch.
     */
    public AnalyzeDialogClickListener(Dialog dialog, AnalyzeFragment analyzeFragment, Context context) {
        this.type = 0;
        this.dialog = dialog;
        this.fragment = analyzeFragment;
        this.context = context;
    }

    /**
     * Passing the fragment first selects type 1, the write-settings branch. The two constructors
     * differ only in argument order, so swapping the arguments changes the behaviour.
     */
    public AnalyzeDialogClickListener(AnalyzeFragment analyzeFragment, Dialog dialog, Context context) {
        this.type = 1;
        this.fragment = analyzeFragment;
        this.dialog = dialog;
        this.context = context;
    }
}
