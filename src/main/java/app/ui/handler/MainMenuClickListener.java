/*
 * One click listener type serves the settings menu, with the kind fixed at construction choosing
 * the action in onClick. Most kinds navigate from the main destination to a sub-screen through the
 * clicked view's NavController. They do so only while the owning fragment is added and resumed,
 * and any exception from navigation is swallowed. Kind 4 builds and launches a plain-text share
 * chooser carrying the store page address, and kind 5 opens the store listing with a web fallback.
 * Kind 6 shows a confirmation dialog whose primary button is handled by MultiDialogClickListener.
 * Any kind outside 0 to 14 takes the default branch, which navigates to the low alarm screen.
 */
package app.ui.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import app.battery.ui.PermissionDialogBinding;
import app.settings.NavigationActionsKt;

import me.melmera.batterymaster.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch; 0 to 14 have their own cases and every other value, negative
     * included, takes the default branch.
     */
    public final int kind;
    /**
     * Fragment whose lifecycle state gates navigation and whose activity, context and resources
     * the actions use.
     */
    public final SettingFragment owner;

    public MainMenuClickListener(final SettingFragment fragment, final int kind) {
        this.kind = kind;
        // The switch has only a default branch, so owner is assigned the same way for every kind.
        switch (kind) {
            default:{
                this.owner = fragment;
                break;
            }
        }
    }
    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Clicks that arrive while the fragment is not added and resumed, for example
                // during a transition away, do nothing.
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // findNavController throws when the view is not inside a navigation host;
                        // that exception, or any from navigateTo, is caught so a stale or repeated
                        // tap does nothing instead of crashing.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_full_alarm));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 1:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the silent mode screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_silent_mode));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 2:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the do not disturb screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_do_not_disturb));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 3:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the reset screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_reset));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 4:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final FragmentActivity hostActivity = fragment.getActivity();
                // Without a host activity there is nothing to start the chooser from, so the click
                // is ignored.
                if (hostActivity != null) {
                    final Intent setAction = new Intent().setAction("android.intent.action.SEND");
                    // The calling package is stored under both the androidx and the legacy support
                    // extra keys, so a receiver reading either key finds it.
                    setAction.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", hostActivity.getPackageName());
                    setAction.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", hostActivity.getPackageName());
                    setAction.addFlags(524288);

                    // Unwrap the context chain to find the hosting activity
                    Context baseContext1 = hostActivity;
                    Activity utilHostActivity = null;
                    // Follows getBaseContext links until an Activity appears and stops with null
                    // at a context that is not a ContextWrapper; since hostActivity is already an
                    // Activity, the first pass ends the loop.
                    while (true) {
                        if (!(baseContext1 instanceof ContextWrapper)) {
                            break;
                        }
                        if (baseContext1 instanceof Activity) {
                            utilHostActivity = (Activity) baseContext1;
                            break;
                        }
                        baseContext1 = ((ContextWrapper) baseContext1).getBaseContext();
                    }

                    // The calling activity's component is added under both keys only when an
                    // Activity was found.
                    if (utilHostActivity != null) {
                        final ComponentName componentName = utilHostActivity.getComponentName();
                        setAction.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        setAction.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }

                    setAction.setType("text/plain");
                    // The app name becomes the chooser title.
                    final String text = fragment.getResources().getString(R.string.app_name);

                    // The shared text is the store details page address with this app's package
                    // name as the id parameter.
                    final String build = "https://play.google.com/store/apps/details?id=" + hostActivity.getPackageName();
                    setAction.putExtra("android.intent.extra.TEXT", (CharSequence) build);

                    // The action is set to SEND again, and any stream extra and clip data are
                    // cleared, so only the text travels with the share.
                    setAction.setAction("android.intent.action.SEND");
                    setAction.removeExtra("android.intent.extra.STREAM");
                    setAction.setClipData(null);
                    // Masking with 0xFFFFFFFE clears only the lowest flag bit and keeps every
                    // other flag already set.
                    setAction.setFlags(setAction.getFlags() & 0xFFFFFFFE);
                    // A chooser is shown on each click, so the user picks the target app every
                    // time.
                    hostActivity.startActivity(Intent.createChooser(setAction, text));
                }
                break;
            }
            case 5:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        // The market scheme targets the store app; when no activity handles it,
                        // ActivityNotFoundException sends the same package to the web listing.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (final ActivityNotFoundException e) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                }
                break;
            }
            case 6:{
                final SettingFragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both an activity and a context are required, otherwise the click is ignored.
                if (fragment.getActivity() != null) {
                    final Context context = fragment.getContext();
                    if (context != null) {
                        final Dialog dialog = new Dialog(context);
                        final PermissionDialogBinding inflateConfirm = PermissionDialogBinding.inflateConfirm(LayoutInflater.from(context));
                        dialog.setContentView(inflateConfirm.getRoot());
                        final Window window = dialog.getWindow();
                        if (window != null) {
                            // Colour 0 is fully transparent, so only the inflated layout's own
                            // background is visible.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        inflateConfirm.titleView.setText(fragment.getResources().getString(R.string.confirm_turn_off_completely));
                        inflateConfirm.contentView.setText(fragment.getResources().getString(R.string.confirm_turn_off_completely_desc));
                        // The secondary button and the cancel path get listeners built from the
                        // dialog; the primary button hands the fragment and dialog to
                        // MultiDialogClickListener.
                        inflateConfirm.secondaryButton.setOnClickListener(new DismissDialogClickListener(dialog, 9));
                        inflateConfirm.primaryButton.setOnClickListener(new MultiDialogClickListener(fragment, dialog));
                        dialog.setOnCancelListener(new DialogDismissOnCancelListener(dialog, 4));
                        final Activity activity = fragment.getActivity();
                        if (activity != null) {
                            // The dialog is shown only when the activity is not finishing, so it
                            // is not attached to a window that is going away.
                            if (!activity.isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                }
                break;
            }
            case 7:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the appearance screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_appearance));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 8:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the temperature screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_temperature));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 9:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the indicator screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_indicator));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 10:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the notification screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_notification));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 11:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the hibernation screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_hibernation));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 12:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the whitelist screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_whitelist));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 13:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the about screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_about));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            case 14:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        // Same guarded navigation as kind 0, to the language screen.
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_language));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
                break;
            }
            // Reached by every kind not matched above, for example 15 or -1, and navigates to the
            // low alarm screen with the same guards.
            default:{
                final Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.isAdded() && fragment.isResumed()) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        NavigationActionsKt.navigateTo(Navigation.findNavController(view), new ActionOnlyNavDirections(R.id.action_mainFragment_to_low_alarm));
                    } catch (final Exception e) {
                        // ignored
                    }
                }
            }
        }
    }
}
