/*
 * Routes clicks from many controls of the analyze fragment through one listener class, choosing
 * the behaviour by the action number fixed at construction. A branch either navigates away and
 * then calls onNavigatedAway, syncs an "all" toggle into one of three issue adapters and rebinds
 * its list, expands or collapses one of three sections, or opens a permission dialog or a system
 * settings screen. Every branch works on the shared fragment passed in. Several branches read
 * fragment fields such as binding, the adapters or appSharedPref and throw
 * UninitializedPropertyAccessException when one is still unset, so those clicks must only arrive
 * once the fragment has assigned them.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.battery.BatteryIssue;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import app.settings.NavigationActionsKt;
import app.settings.SystemUtil;
import app.battery.ui.ActivityMainBinding;
import app.battery.ui.PermissionDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import app.whitelist.BatteryIssueAdapter;

public final class AnalyzeClickListener implements View.OnClickListener {
    /**
     * Picks the branch run by onClick: 0 to 15 each have their own case, and any other value, for
     * example 16 or -1, falls to the default branch, which toggles the data connection section.
     */
    public final int action;
    public final AnalyzeFragment fragment;

    /**
     * The switch has only a default branch, so the fragment is stored for every action value.
     */
    public AnalyzeClickListener(AnalyzeFragment fragment, int action) {
        this.action = action;
        switch(action) {
            default:
                this.fragment = fragment;
        }
    }

    @Override
    public final void onClick(View view) {
        // Stays true except in the three select-all branches, which clear it when their "all"
        // button is unchecked.
        boolean allChecked = true;
        int defaultFlag;
        RecyclerView.Adapter<?> adapter;
        switch(this.action) {
            case 0: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                // Throws when the stored fragment is null; every branch repeats this check before
                // touching the fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The nav controller is found from the clicked view, so a null view skips
                // navigation, but onNavigatedAway below still runs.
                if (view != null) {
                    // Passing true puts navigateFromAnalyze=true into the destination's arguments.
                    NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionAnalyzeToLowAlarm(true));
                }

                fragment.onNavigatedAway();
                break;
            }
            case 1: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (view != null) {
                    // Same pattern as action 0, aimed at the do-not-disturb destination, again
                    // with the flag set to true.
                    NavigationActionsKt.navigateTo(Navigation.findNavController(view), new AnalyzeToDoNotDisturbAction(true));
                }

                fragment.onNavigatedAway();
                break;
            }
            case 2: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When isBackBlocked returns true the click does nothing: no pop and no
                // onNavigatedAway.
                if (!fragment.isBackBlocked()) {
                    View rootView = fragment.getView();
                    if (rootView != null) {
                        // Uses the fragment's root view, not the clicked view, to find the nav
                        // controller; if the fragment has no view, only onNavigatedAway runs.
                        Navigation.findNavController(rootView).popBackStack();
                    }

                    fragment.onNavigatedAway();
                    return;
                }
                break;
            }
            case 3: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityMainBinding binding = fragment.binding;
                // Reading binding before the fragment assigns it throws
                // UninitializedPropertyAccessException; the throw null after it is never reached,
                // and the same holds for every later check of this shape.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                BatteryIssueAdapter issueAdapter;
                // Both branches load the same adapter and differ only in clearing allChecked, so
                // the adapter mirrors the "all" button: checked gives setAllChecked(true),
                // unchecked gives setAllChecked(false).
                if (binding.layoutAnalyze.btnBgProcessAll.checked) {
                    issueAdapter = fragment.bgProcessResultListAdapter;
                    if (issueAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgProcessResultListAdapter");
                        throw null;
                    }
                } else {
                    issueAdapter = fragment.bgProcessResultListAdapter;
                    if (issueAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bgProcessResultListAdapter");
                        throw null;
                    }

                    allChecked = false;
                }

                // Set before the list is resubmitted, so rows bound by the steps below already see
                // the new checked state.
                issueAdapter.setAllChecked(allChecked);
                issueAdapter = fragment.bgProcessResultListAdapter;
                if (issueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgProcessResultListAdapter");
                    throw null;
                }

                // The list is emptied with null, then the same issue ArrayList is submitted again
                // and notifyDataSetChanged is called, so the adapter redraws its rows even though
                // the list object itself is unchanged.
                issueAdapter.submitList(null);
                issueAdapter = fragment.bgProcessResultListAdapter;
                if (issueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgProcessResultListAdapter");
                    throw null;
                }

                // If the issue list is unset this throws after submitList(null) has already
                // emptied the adapter, leaving the section blank.
                ArrayList<BatteryIssue> issues = fragment.bgProcessBatteryIssue;
                if (issues == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgProcessBatteryIssue");
                    throw null;
                }

                issueAdapter.submitList(issues);
                adapter = fragment.bgProcessResultListAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgProcessResultListAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityMainBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                BatteryIssueAdapter issueAdapter;
                // Same sequence as action 3, applied to the screen setting toggle, adapter and
                // issue list.
                if (binding.layoutAnalyze.btnScreenSettingAll.checked) {
                    issueAdapter = fragment.screenSettingResultListAdapter;
                    if (issueAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("screenSettingResultListAdapter");
                        throw null;
                    }
                } else {
                    issueAdapter = fragment.screenSettingResultListAdapter;
                    if (issueAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("screenSettingResultListAdapter");
                        throw null;
                    }

                    allChecked = false;
                }

                issueAdapter.setAllChecked(allChecked);
                issueAdapter = fragment.screenSettingResultListAdapter;
                if (issueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("screenSettingResultListAdapter");
                    throw null;
                }

                issueAdapter.submitList(null);
                issueAdapter = fragment.screenSettingResultListAdapter;
                if (issueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("screenSettingResultListAdapter");
                    throw null;
                }

                ArrayList<BatteryIssue> issues = fragment.screenSettingBatteryIssue;
                if (issues == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("screenSettingBatteryIssue");
                    throw null;
                }

                issueAdapter.submitList(issues);
                adapter = fragment.screenSettingResultListAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("screenSettingResultListAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityMainBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                BatteryIssueAdapter issueAdapter;
                // Same sequence as action 3 for the data connection section; action 4 handles data
                // connection while action 5 handles screen settings.
                if (binding.layoutAnalyze.btnDataConnectionAll.checked) {
                    issueAdapter = fragment.dataConnectionResultListAdapter;
                    if (issueAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataConnectionResultListAdapter");
                        throw null;
                    }
                } else {
                    issueAdapter = fragment.dataConnectionResultListAdapter;
                    if (issueAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataConnectionResultListAdapter");
                        throw null;
                    }

                    allChecked = false;
                }

                issueAdapter.setAllChecked(allChecked);
                issueAdapter = fragment.dataConnectionResultListAdapter;
                if (issueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataConnectionResultListAdapter");
                    throw null;
                }

                issueAdapter.submitList(null);
                issueAdapter = fragment.dataConnectionResultListAdapter;
                if (issueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataConnectionResultListAdapter");
                    throw null;
                }

                ArrayList<BatteryIssue> issues = fragment.dataConnectionBatteryIssue;
                if (issues == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataConnectionBatteryIssue");
                    throw null;
                }

                issueAdapter.submitList(issues);
                adapter = fragment.dataConnectionResultListAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataConnectionResultListAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();
                break;
            }
            case 6: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Disabling first means further taps on this button are not delivered while the
                // permission check and dialog run; view is dereferenced here, so unlike the
                // navigation branches it must be non-null.
                view.setEnabled(false);
                Context context = fragment.getContext();
                // With no context, neither the dialog nor onWriteSettingsGranted runs, but the
                // coroutine at the end of this branch is still launched.
                if (context != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // canWrite exists only from API 23, so on older versions the condition is
                    // false and the else branch treats the permission as granted. For example, SDK
                    // 22 goes straight to onWriteSettingsGranted, while SDK 30 without the grant
                    // reaches the dialog.
                    if (sdkInt >= 23 && !Settings.System.canWrite(context)) {
                        context = fragment.getContext();
                        // Repeats the outer test with a freshly fetched context, so it passes
                        // whenever the outer one did unless the fragment lost its context in
                        // between.
                        if (context != null && sdkInt >= 23 && !Settings.System.canWrite(context)) {
                            Context dialogContext = fragment.getContext();
                            if (dialogContext != null) {
                                Dialog dialog = new Dialog(dialogContext);
                                PermissionDialogBinding dialogBinding = PermissionDialogBinding.inflateGrantPermission(LayoutInflater.from(dialogContext));
                                dialog.setContentView(dialogBinding.getRoot());
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    // ColorDrawable(0) is fully transparent, so the window draws
                                    // no background of its own behind the inflated layout.
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }

                                dialogBinding.titleView.setText(fragment.getResources().getString(R.string.grant_write_settings_permission));
                                dialogBinding.contentView.setText(fragment.getResources().getString(R.string.write_settings_permission_use_to_resolve));
                                dialogBinding.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 0));
                                // The primary button gets the fragment, the dialog and the context
                                // it was built from. The secondary button and a cancel each get
                                // their own dismiss listener.
                                dialogBinding.primaryButton.setOnClickListener(new AnalyzeDialogClickListener(fragment, dialog, dialogContext));
                                dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 0));
                                Activity activity = fragment.getActivity();
                                // Showing is skipped when the fragment has no activity or the
                                // activity is finishing, since a dialog needs a live activity
                                // window; the built dialog is then simply dropped.
                                if (activity != null && !activity.isFinishing()) {
                                    dialog.show();
                                }
                            }
                        }
                    } else {
                        fragment.onWriteSettingsGranted();
                    }
                }

                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Launched on every pass through this branch, whether the dialog was built, the
                // grant path ran or no context was present. It runs on the main dispatcher in a
                // new scope that is not tied to the fragment, and it receives the button disabled
                // above.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ViewEnableCoroutineKt.viewEnableCoroutine(view, continuation));
                break;
            }
            case 7: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (view != null) {
                    NavigationActionsKt.navigateTo(Navigation.findNavController(view), new AnalyzeToFullAlarmAction(true));
                }

                fragment.onNavigatedAway();
                break;
            }
            case 8: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityMainBinding binding;
                // isBgProcessExpanded holds the current state: a click collapses when it is true
                // and expands when it is false, then flips the flag.
                if (fragment.isBgProcessExpanded) {
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Collapsing rotates the arrow to 90 degrees and sets the list to GONE (8),
                    // which also removes its space from the layout.
                    binding.layoutAnalyze.backgroundProcessArrow.setRotation(90.0F);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.layoutAnalyze.rvBgProcess.setVisibility(8);
                    fragment.isBgProcessExpanded = false;
                    return;
                }

                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Expanding rotates the arrow to -90 degrees and sets the list to VISIBLE (0). For
                // example, starting collapsed, two taps give -90 with VISIBLE, then 90 with GONE.
                binding.layoutAnalyze.backgroundProcessArrow.setRotation(-90.0F);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.layoutAnalyze.rvBgProcess.setVisibility(0);
                fragment.isBgProcessExpanded = true;
                break;
            }
            case 9: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Actions 9 and 12 both only call resolveIssues.
                fragment.resolveIssues();
                break;
            }
            case 10: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hibernation mode is enabled before the preference field is checked, so an unset
                // appSharedPref throws only after the mode change has run.
                fragment.enableHibernationMode();
                SharedPreferences appSharedPref = fragment.appSharedPref;
                if (appSharedPref != null) {
                    // commit writes synchronously on this thread, so the flag is stored before the
                    // click handler returns.
                    appSharedPref.edit().putBoolean("KEY_HIBERNATION_MODE_ENABLE", true).commit();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                throw null;
            }
            case 11: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                if (context != null) {
                    Dialog dialog = new Dialog(context);
                    // Built like the permission dialog of action 6 but from the confirm layout;
                    // the primary button gets the dialog and the fragment.
                    PermissionDialogBinding dialogBinding = PermissionDialogBinding.inflateConfirm(LayoutInflater.from(context));
                    dialog.setContentView(dialogBinding.getRoot());
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }

                    dialogBinding.titleView.setText(fragment.getResources().getString(R.string.confirm_disable_hibernation_mode));
                    dialogBinding.contentView.setText(fragment.getResources().getString(R.string.confirm_disable_hibernation_mode_desc));
                    dialogBinding.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 1));
                    dialogBinding.primaryButton.setOnClickListener(new DialogClickListener(dialog, fragment));
                    dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 1));
                    Activity activity = fragment.getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                }
                break;
            }
            case 12: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.resolveIssues();
                break;
            }
            // dialogShown is set before the launch and stays set if the launch throws.
            // The redirect coroutine starts only when startActivity returns normally. A missing
            // settings screen is silently ignored.
            case 13: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                try {
                    SystemUtil instance = SystemUtil.INSTANCE;
                    SystemUtil.dialogShown = true;
                    fragment.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The scope is created fresh on the main dispatcher, so the redirect coroutine
                    // is not cancelled with the fragment and holds a reference to it.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HibernationPanelRedirectKt.hibernationPanelRedirect(fragment, continuation));
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
            case 14: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The package: URI built from this app's package name points the overlay settings
                // screen at this app; when context is null the intent is sent without data.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                Context context = fragment.getContext();
                if (context != null) {
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                }

                try {
                    SystemUtil instance = SystemUtil.INSTANCE;
                    // Sets the same dialogShown flag as case 13, with the same rule: the
                    // coroutine starts only after a successful launch.
                    SystemUtil.dialogShown = true;
                    fragment.startActivity(intent);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OverlayPermissionRedirectKt.overlayPermissionRedirect(fragment, continuation));
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
            case 15: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityMainBinding binding;
                // Same expand and collapse logic as action 8, for the screen setting arrow, list
                // and isScreenSettingExpanded flag.
                if (fragment.isScreenSettingExpanded) {
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.layoutAnalyze.screenSettingArrow.setRotation(90.0F);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.layoutAnalyze.rvScreenSetting.setVisibility(8);
                    fragment.isScreenSettingExpanded = false;
                    return;
                }

                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.layoutAnalyze.screenSettingArrow.setRotation(-90.0F);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.layoutAnalyze.rvScreenSetting.setVisibility(0);
                fragment.isScreenSettingExpanded = true;
                break;
            }
            default: {
                AnalyzeFragment fragment = this.fragment;
                defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActivityMainBinding binding;
                // Reached by any action value not matched above; same expand and collapse logic
                // for the data connection arrow, list and isDataConnectionExpanded flag.
                if (fragment.isDataConnectionExpanded) {
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.layoutAnalyze.dataConnectionArrow.setRotation(90.0F);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.layoutAnalyze.rvDataConnection.setVisibility(8);
                    fragment.isDataConnectionExpanded = false;
                    return;
                }

                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.layoutAnalyze.dataConnectionArrow.setRotation(-90.0F);
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.layoutAnalyze.rvDataConnection.setVisibility(0);
                fragment.isDataConnectionExpanded = true;
            }
        }

    }
}
