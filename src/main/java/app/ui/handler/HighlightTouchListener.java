/*
 * Gives several settings and info screens a pressed look on a touched row. On a down event it sets
 * two child views of the fragment's binding to half opacity and stores the touched view's bounds
 * in a Rect field on the fragment. On a move whose point falls outside that Rect, it sets both
 * views back to full opacity. Each constructor pairs target with a fixed kind, and onTouch
 * switches on kind to cast target back and reach that fragment's binding and Rect field. Because
 * the Rect is kept on the fragment, the move test needs a down, or other code, to have stored it
 * first. Every branch returns false, leaving the event for the view's own handling.
 */
package app.ui.handler;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.battery.ui.ActivityMainBinding;
import app.battery.ui.AlarmDurationFragmentBinding;
import app.battery.ui.HibernationBinding;
import app.battery.ui.LanguageBinding;
import app.battery.ui.LayoutViews;
import app.battery.ui.LowAlarmRingtoneBinding;
import app.battery.ui.NotificationBinding;
import app.battery.ui.ResetBinding;
import app.battery.ui.TemperatureBinding;
import app.battery.ui.WhitelistBinding;
import app.battery.ui.SettingLowAlarmBinding;

import me.melmera.batterymaster.ui.fragment.AboutFragment;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;
import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment;
import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;
import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment;
import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;
import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;
import me.melmera.batterymaster.ui.fragment.SettingResetFragment;
import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment;
import me.melmera.batterymaster.ui.fragment.SettingTemperatureFragment;
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment;

import v4.AboutBinding;
import v4.DoNotDisturbBinding;
import kotlin.jvm.internal.Intrinsics;
import databinding.SettingIndicatorFragmentBinding;

/**
 * Dims a fragment's icon and label while its view is pressed and restores them
 * once the touch moves outside the view's bounds.
 */
public final class HighlightTouchListener implements View.OnTouchListener {

    // Selects which fragment type the target is.
    public final int kind;
    /**
     * Fragment whose binding and Rect field the listener writes. It is held as Object and cast
     * back in onTouch according to kind, so the pairing made by each constructor must stay intact,
     * or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Kind 15 selects the silent-mode branch, which dims actionView and titleText and keeps bounds
     * in the fragment's visibleRect.
     */
    public HighlightTouchListener(SettingSilentModeFragment settingSilentModeFragment) {
        this.kind = 15;
        this.target = settingSilentModeFragment;
    }
    /**
     * Kind 3 selects the do-not-disturb branch, which dims imageView and textView and keeps bounds
     * in visibleRect.
     */
    public HighlightTouchListener(SettingDoNotDisturbFragment settingDoNotDisturbFragment) {
        this.kind = 3;
        this.target = settingDoNotDisturbFragment;
    }
    /**
     * Kind 11 selects a branch that uses the alarmView and statusView of a SettingLowAlarmBinding,
     * with bounds kept in statusBarRect.
     */
    public HighlightTouchListener(SettingLowAlarmFragment settingLowAlarmFragment) {
        this.kind = 11;
        this.target = settingLowAlarmFragment;
    }
    /**
     * Kind 5 uses the same binding type and views as kind 11, but this fragment keeps its bounds
     * in visibleRect, so the two branches write different fields.
     */
    public HighlightTouchListener(SettingFullAlarmFragment settingFullAlarmFragment) {
        this.kind = 5;
        this.target = settingFullAlarmFragment;
    }
    /**
     * Kind 10 dims imageView and textView of an AlarmDurationFragmentBinding and keeps bounds in
     * touchRect.
     */
    public HighlightTouchListener(SettingLowAlarmDurationFragment settingLowAlarmDurationFragment) {
        this.kind = 10;
        this.target = settingLowAlarmDurationFragment;
    }
    /**
     * Kind 4 shares the AlarmDurationFragmentBinding layout with kind 10 but stores bounds in
     * hitRect on its own fragment.
     */
    public HighlightTouchListener(SettingFullAlarmDurationFragment settingFullAlarmDurationFragment) {
        this.kind = 4;
        this.target = settingFullAlarmDurationFragment;
    }
    /**
     * Kind 2 dims valueView and titleText of a LayoutViews binding and keeps bounds in tempRect.
     */
    public HighlightTouchListener(SettingAppearanceFragment settingAppearanceFragment) {
        this.kind = 2;
        this.target = settingAppearanceFragment;
    }
    /**
     * Kind 8 dims indicatorView and labelView and keeps bounds in visibleRect.
     */
    public HighlightTouchListener(SettingIndicatorFragment settingIndicatorFragment) {
        this.kind = 8;
        this.target = settingIndicatorFragment;
    }
    /**
     * Kind 16 dims imageView and labelView of a TemperatureBinding and keeps bounds in the
     * fragment's rect field.
     */
    public HighlightTouchListener(SettingTemperatureFragment settingTemperatureFragment) {
        this.kind = 16;
        this.target = settingTemperatureFragment;
    }
    /**
     * Kind 13 dims iconView and statusView of a NotificationBinding and keeps bounds in
     * visibleRect.
     */
    public HighlightTouchListener(SettingNotificationFragment settingNotificationFragment) {
        this.kind = 13;
        this.target = settingNotificationFragment;
    }
    /**
     * Kind 17 has no case label of its own; onTouch reaches the default branch for it, which casts
     * target to SettingWhitelistFragment.
     */
    public HighlightTouchListener(SettingWhitelistFragment settingWhitelistFragment) {
        this.kind = 17;
        this.target = settingWhitelistFragment;
    }
    /**
     * Kind 7 dims iconView and labelView of a HibernationBinding and keeps bounds in touchRect.
     */
    public HighlightTouchListener(SettingHibernationFragment hibernationFragment) {
        this.kind = 7;
        this.target = hibernationFragment;
    }
    /**
     * Kind 12 dims rowView and checkView of a LowAlarmRingtoneBinding and keeps bounds in the
     * fragment's bounds field.
     */
    public HighlightTouchListener(SettingLowAlarmRingtoneFragment settingLowAlarmRingtoneFragment) {
        this.kind = 12;
        this.target = settingLowAlarmRingtoneFragment;
    }
    /**
     * Kind 6 uses the same LowAlarmRingtoneBinding views as kind 12 but keeps its bounds in a
     * field named insets.
     */
    public HighlightTouchListener(SettingFullAlarmRingtoneFragment settingFullAlarmRingtoneFragment) {
        this.kind = 6;
        this.target = settingFullAlarmRingtoneFragment;
    }
    /**
     * Kind 9 dims listView and contentView of a LanguageBinding and keeps bounds in visibleRect.
     */
    public HighlightTouchListener(SettingLanguageFragment settingLanguageFragment) {
        this.kind = 9;
        this.target = settingLanguageFragment;
    }
    /**
     * Kind 14 dims iconView and labelView of a ResetBinding and keeps bounds in visibleRect.
     */
    public HighlightTouchListener(SettingResetFragment settingResetFragment) {
        this.kind = 14;
        this.target = settingResetFragment;
    }
    /**
     * Kind 1 selects the only branch that also restores full opacity when the finger lifts, in
     * addition to the down and move handling the others share.
     */
    public HighlightTouchListener(AnalyzeFragment analyzeFragment) {
        this.kind = 1;
        this.target = analyzeFragment;
    }
    /**
     * Kind 0 dims imageView and textView of an AboutBinding and keeps bounds in tempRect.
     */
    public HighlightTouchListener(AboutFragment aboutFragment) {
        this.kind = 0;
        this.target = aboutFragment;
    }
    /**
     * Each branch runs the same sequence on one event: a test for down, then (in kind 1 only) a
     * test for up, then a test for move, reading getAction again each time. The raw values are
     * MotionEvent constants: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. getAction is
     * not masked, so a second finger's pointer-down or pointer-up, which carries a pointer index
     * in its high bits, matches none of them. ACTION_CANCEL (3) likewise matches none, and alpha
     * is left as it is.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Holds the latest getAction result. An event's action does not change during this call,
        // so reading it again between tests gives the same value each time.
        int action;
        // kind is final and set once by the constructor, so a given listener takes the same branch
        // on every event.
        switch (kind) {
            // About screen; tempRect carries the bounds from the down test to the move test on
            // later events.
            case 0: {
                final AboutFragment fragment = (AboutFragment) this.target;
                final int defaultFlags = AboutFragment.defaultFlags;
                // Throws if target is null, before any view is changed.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                // Down: dim first, then record bounds, so the move test on later events of the
                // same gesture compares against where the view sat when it was pressed.
                if (action == 0) {
                    AboutBinding aboutBinding = fragment.binding;
                    // binding is a late-initialized reference. If it is still unset, this throws
                    // UninitializedPropertyAccessException naming binding, so the throw null after
                    // it never runs.
                    if (aboutBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) aboutBinding.imageView).setAlpha(0.5f);
                    // The field is read again rather than reusing the local, so the second
                    // setAlpha is guarded by its own check.
                    aboutBinding = fragment.binding;
                    if (aboutBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((TextView) aboutBinding.textView).setAlpha(0.5f);
                    // getLeft, getTop, getRight and getBottom are in the parent's coordinates, and
                    // Rect.contains counts left and top as inside but right and bottom as outside.
                    // A new Rect replaces the old one on every down, so the bounds follow the view
                    // if it moved between presses.
                    fragment.tempRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                // Move: only leaving the bounds matters here. Moving back inside does not dim
                // again, since only a down sets 0.5.
                if (action == 2) {
                    Rect rect = fragment.tempRect;
                    // A move that arrives before any down on this fragment has stored tempRect
                    // throws UninitializedPropertyAccessException naming rect.
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // getX and getY are relative to the view, so adding getLeft and getTop puts
                    // the point in the same parent frame as the Rect; the int cast truncates
                    // toward zero. Example with bounds (40, 100, 240, 180): touch x 199.9 gives 40
                    // + 199 = 239, inside; x 200.0 gives 240, outside because right is exclusive;
                    // x -0.5 truncates to 0, giving 40, still inside; x -1.0 gives 39, outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        // Runs on each move event while the point stays outside, setting 1.0 again
                        // each time with no visible change after the first.
                        AboutBinding aboutBinding = fragment.binding;
                        if (aboutBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) aboutBinding.imageView).setAlpha(1.0f);
                        aboutBinding = fragment.binding;
                        if (aboutBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((TextView) aboutBinding.textView).setAlpha(1.0f);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still runs and can produce clicks. Whether later move events reach this listener
                // at all depends on that handling accepting the down.
                return false;
            }
            // Analyze screen, keeping bounds in the fragment's rect field. This branch alone tests
            // for a lift between the down and move tests.
            case 1: {
                final AnalyzeFragment fragment = (AnalyzeFragment) this.target;
                final int defaultFlag = AnalyzeFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    // The binding here is an ActivityMainBinding, and image and subtitleText are
                    // the two views dimmed.
                    ActivityMainBinding activityMainBinding = fragment.binding;
                    if (activityMainBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    activityMainBinding.image.setAlpha(0.5f);
                    activityMainBinding = fragment.binding;
                    if (activityMainBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    activityMainBinding.subtitleText.setAlpha(0.5f);
                    fragment.rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                // Up: restores both views wherever the finger lifts, inside or outside the bounds,
                // so a tap that never moves still ends at full opacity through this branch.
                if (event.getAction() == 1) {
                    ActivityMainBinding activityMainBinding = fragment.binding;
                    if (activityMainBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    activityMainBinding.image.setAlpha(1.0f);
                    activityMainBinding = fragment.binding;
                    if (activityMainBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    activityMainBinding.subtitleText.setAlpha(1.0f);
                }
                action = event.getAction();
                // The down and up tests above do not return, so every event reaches this test too.
                // Only one of the three action values can match, so at most one block changes
                // alpha per event.
                if (action == 2) {
                    Rect rect = fragment.rect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Same parent-frame test as the about branch. Example with bounds (0, 300,
                    // 1080, 420): touch y 130.6 from the view's top truncates to 130, giving 430,
                    // past bottom 420, so both views are restored.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        ActivityMainBinding activityMainBinding = fragment.binding;
                        if (activityMainBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        activityMainBinding.image.setAlpha(1.0f);
                        activityMainBinding = fragment.binding;
                        if (activityMainBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        activityMainBinding.subtitleText.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Appearance screen: valueView and titleText of a LayoutViews binding, with bounds in
            // tempRect.
            case 2: {
                final SettingAppearanceFragment fragment = (SettingAppearanceFragment) this.target;
                final int defaultAppearance = SettingAppearanceFragment.defaultAppearance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    LayoutViews layoutViews = fragment.binding;
                    // As in the other branches, an unset binding throws
                    // UninitializedPropertyAccessException rather than failing later on a null
                    // view.
                    if (layoutViews == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) layoutViews.valueView).setAlpha(0.5f);
                    layoutViews = fragment.binding;
                    if (layoutViews == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    layoutViews.titleText.setAlpha(0.5f);
                    // The Rect stays on the fragment after the gesture ends and is only replaced
                    // by the next down.
                    fragment.tempRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.tempRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (16, 200, 1064, 296): touch y -0.9 truncates to 0,
                    // giving 200, inside because top is inclusive; y -1.2 truncates to -1, giving
                    // 199, outside, so both views return to full opacity.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        LayoutViews layoutViews = fragment.binding;
                        if (layoutViews == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) layoutViews.valueView).setAlpha(1.0f);
                        layoutViews = fragment.binding;
                        if (layoutViews == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        layoutViews.titleText.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Do-not-disturb screen: imageView and textView of a DoNotDisturbBinding, with bounds
            // in visibleRect.
            case 3: {
                final SettingDoNotDisturbFragment fragment = (SettingDoNotDisturbFragment) this.target;
                final int initialState = SettingDoNotDisturbFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    DoNotDisturbBinding doNotDisturbBinding = fragment.binding;
                    if (doNotDisturbBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) doNotDisturbBinding.imageView).setAlpha(0.5f);
                    doNotDisturbBinding = fragment.binding;
                    if (doNotDisturbBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((TextView) doNotDisturbBinding.textView).setAlpha(0.5f);
                    // Only the coordinates at the down are kept. If the view is laid out again
                    // during the gesture, the move test still uses these values.
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 0, 720, 144): touch (720.0, 10.0) gives x 720, equal
                    // to right and therefore outside, so a move onto the right edge already
                    // restores opacity.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        DoNotDisturbBinding doNotDisturbBinding = fragment.binding;
                        if (doNotDisturbBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) doNotDisturbBinding.imageView).setAlpha(1.0f);
                        doNotDisturbBinding = fragment.binding;
                        if (doNotDisturbBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((TextView) doNotDisturbBinding.textView).setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Full-alarm duration screen: imageView and textView of an
            // AlarmDurationFragmentBinding, with bounds in hitRect.
            case 4: {
                final SettingFullAlarmDurationFragment fragment = (SettingFullAlarmDurationFragment) this.target;
                final int defaultValue = SettingFullAlarmDurationFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    AlarmDurationFragmentBinding alarmDurationFragmentBinding = fragment.binding;
                    if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) alarmDurationFragmentBinding.imageView).setAlpha(0.5f);
                    alarmDurationFragmentBinding = fragment.binding;
                    if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((TextView) alarmDurationFragmentBinding.textView).setAlpha(0.5f);
                    // hitRect is this fragment's own field, separate from touchRect on the
                    // low-alarm duration fragment, which uses the same binding type.
                    fragment.hitRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.hitRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (32, 48, 352, 128): touch (-32.0, 40.0) relative to the
                    // view gives (0, 88), left of 32, so it counts as outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        AlarmDurationFragmentBinding alarmDurationFragmentBinding = fragment.binding;
                        if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) alarmDurationFragmentBinding.imageView).setAlpha(1.0f);
                        alarmDurationFragmentBinding = fragment.binding;
                        if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((TextView) alarmDurationFragmentBinding.textView).setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Full-alarm screen, which reads a SettingLowAlarmBinding: alarmView and statusView
            // are dimmed, and bounds go to visibleRect.
            case 5: {
                final SettingFullAlarmFragment fragment = (SettingFullAlarmFragment) this.target;
                final int initialPosition = SettingFullAlarmFragment.initialPosition;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    SettingLowAlarmBinding settingLowAlarmBinding = fragment.binding;
                    if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    settingLowAlarmBinding.alarmView.setAlpha(0.5f);
                    settingLowAlarmBinding = fragment.binding;
                    if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    settingLowAlarmBinding.statusView.setAlpha(0.5f);
                    // Written before the move test in the same call, so a down event also reaches
                    // the move test with a fresh Rect but fails its action check.
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 500, 1080, 620): touch y 119.99 truncates to 119,
                    // giving 619, inside; y 120.0 gives 620, outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        SettingLowAlarmBinding settingLowAlarmBinding = fragment.binding;
                        if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        settingLowAlarmBinding.alarmView.setAlpha(1.0f);
                        settingLowAlarmBinding = fragment.binding;
                        if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        settingLowAlarmBinding.statusView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Full-alarm ringtone screen: rowView and checkView of a LowAlarmRingtoneBinding, with
            // bounds in a field named insets.
            case 6: {
                final SettingFullAlarmRingtoneFragment fragment = (SettingFullAlarmRingtoneFragment) this.target;
                final int defaultIndex = SettingFullAlarmRingtoneFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    LowAlarmRingtoneBinding lowAlarmRingtoneBinding = fragment.binding;
                    if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    lowAlarmRingtoneBinding.rowView.setAlpha(0.5f);
                    lowAlarmRingtoneBinding = fragment.binding;
                    if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    lowAlarmRingtoneBinding.checkView.setAlpha(0.5f);
                    // insets receives the pressed view's bounds in parent coordinates, the same
                    // role the Rect fields play in the other branches.
                    fragment.insets = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.insets;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (24, 0, 1056, 112): touch x 1031.5 truncates to 1031,
                    // giving 1055, inside; x 1032.0 gives 1056, outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        LowAlarmRingtoneBinding lowAlarmRingtoneBinding = fragment.binding;
                        if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        lowAlarmRingtoneBinding.rowView.setAlpha(1.0f);
                        lowAlarmRingtoneBinding = fragment.binding;
                        if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        lowAlarmRingtoneBinding.checkView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Hibernation screen: iconView and labelView of a HibernationBinding, with bounds in
            // touchRect.
            case 7: {
                final SettingHibernationFragment fragment = (SettingHibernationFragment) this.target;
                final int defaultMode = SettingHibernationFragment.defaultMode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    HibernationBinding hibernationBinding = fragment.binding;
                    if (hibernationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    hibernationBinding.iconView.setAlpha(0.5f);
                    hibernationBinding = fragment.binding;
                    if (hibernationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    hibernationBinding.labelView.setAlpha(0.5f);
                    fragment.touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.touchRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 240, 540, 330): touch (-0.99, 45.0) truncates x to
                    // 0, giving 0 on the inclusive left edge, and y gives 285, so the point is
                    // inside and nothing changes.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        HibernationBinding hibernationBinding = fragment.binding;
                        if (hibernationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        hibernationBinding.iconView.setAlpha(1.0f);
                        hibernationBinding = fragment.binding;
                        if (hibernationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        hibernationBinding.labelView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Indicator screen: indicatorView and labelView of a SettingIndicatorFragmentBinding,
            // with bounds in visibleRect.
            case 8: {
                final SettingIndicatorFragment fragment = (SettingIndicatorFragment) this.target;
                final int defaultValue = SettingIndicatorFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    SettingIndicatorFragmentBinding alarmDurationFragmentBinding = fragment.binding;
                    if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    alarmDurationFragmentBinding.indicatorView.setAlpha(0.5f);
                    alarmDurationFragmentBinding = fragment.binding;
                    if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    alarmDurationFragmentBinding.labelView.setAlpha(0.5f);
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (48, 600, 1032, 680): touch y 80.0 gives 680, equal to
                    // bottom, which Rect.contains treats as outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        SettingIndicatorFragmentBinding alarmDurationFragmentBinding = fragment.binding;
                        if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        alarmDurationFragmentBinding.indicatorView.setAlpha(1.0f);
                        alarmDurationFragmentBinding = fragment.binding;
                        if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        alarmDurationFragmentBinding.labelView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Language screen: listView and contentView of a LanguageBinding, with bounds in
            // visibleRect.
            case 9: {
                final SettingLanguageFragment fragment = (SettingLanguageFragment) this.target;
                final int defaultCode = SettingLanguageFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    LanguageBinding languageBinding = fragment.binding;
                    if (languageBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    languageBinding.listView.setAlpha(0.5f);
                    languageBinding = fragment.binding;
                    if (languageBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    languageBinding.contentView.setAlpha(0.5f);
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 160, 1080, 256): touch (500.0, 96.5) gives y 160 +
                    // 96 = 256, on the exclusive bottom edge, so both views are restored.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        LanguageBinding languageBinding = fragment.binding;
                        if (languageBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        languageBinding.listView.setAlpha(1.0f);
                        languageBinding = fragment.binding;
                        if (languageBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        languageBinding.contentView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Low-alarm duration screen: imageView and textView of an
            // AlarmDurationFragmentBinding, with bounds in touchRect.
            case 10: {
                final SettingLowAlarmDurationFragment fragment = (SettingLowAlarmDurationFragment) this.target;
                final int initialZero = SettingLowAlarmDurationFragment.initialZero;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    AlarmDurationFragmentBinding alarmDurationFragmentBinding = fragment.binding;
                    if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) alarmDurationFragmentBinding.imageView).setAlpha(0.5f);
                    alarmDurationFragmentBinding = fragment.binding;
                    if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((TextView) alarmDurationFragmentBinding.textView).setAlpha(0.5f);
                    // touchRect also names the hibernation fragment's field, but each belongs to
                    // its own fragment instance.
                    fragment.touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.touchRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (32, 48, 352, 128): touch (100.0, 79.7) gives (132,
                    // 127), just above the exclusive bottom, so the views stay dimmed.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        AlarmDurationFragmentBinding alarmDurationFragmentBinding = fragment.binding;
                        if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) alarmDurationFragmentBinding.imageView).setAlpha(1.0f);
                        alarmDurationFragmentBinding = fragment.binding;
                        if (alarmDurationFragmentBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((TextView) alarmDurationFragmentBinding.textView).setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Low-alarm screen: alarmView and statusView of a SettingLowAlarmBinding, with bounds
            // in statusBarRect.
            case 11: {
                final SettingLowAlarmFragment fragment = (SettingLowAlarmFragment) this.target;
                final int defaultIndex = SettingLowAlarmFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    SettingLowAlarmBinding settingLowAlarmBinding = fragment.binding;
                    if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    settingLowAlarmBinding.alarmView.setAlpha(0.5f);
                    settingLowAlarmBinding = fragment.binding;
                    if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    settingLowAlarmBinding.statusView.setAlpha(0.5f);
                    fragment.statusBarRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.statusBarRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 72, 720, 200): touch (360.0, -72.0) gives (360, 0),
                    // above top 72, so the point is outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        SettingLowAlarmBinding settingLowAlarmBinding = fragment.binding;
                        if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        settingLowAlarmBinding.alarmView.setAlpha(1.0f);
                        settingLowAlarmBinding = fragment.binding;
                        if (settingLowAlarmBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        settingLowAlarmBinding.statusView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Low-alarm ringtone screen: rowView and checkView of a LowAlarmRingtoneBinding, with
            // bounds in the fragment's bounds field.
            case 12: {
                final SettingLowAlarmRingtoneFragment fragment = (SettingLowAlarmRingtoneFragment) this.target;
                final int initialIndex = SettingLowAlarmRingtoneFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    LowAlarmRingtoneBinding lowAlarmRingtoneBinding = fragment.binding;
                    if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    lowAlarmRingtoneBinding.rowView.setAlpha(0.5f);
                    lowAlarmRingtoneBinding = fragment.binding;
                    if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    lowAlarmRingtoneBinding.checkView.setAlpha(0.5f);
                    // Stored in bounds here, whereas the full-alarm ringtone branch uses insets,
                    // though both fragments read LowAlarmRingtoneBinding.
                    fragment.bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.bounds;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (24, 112, 1056, 224): touch (1032.0, 0.0) gives (1056,
                    // 112); y sits on the inclusive top, but x equals right, so the point is
                    // outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        LowAlarmRingtoneBinding lowAlarmRingtoneBinding = fragment.binding;
                        if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        lowAlarmRingtoneBinding.rowView.setAlpha(1.0f);
                        lowAlarmRingtoneBinding = fragment.binding;
                        if (lowAlarmRingtoneBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        lowAlarmRingtoneBinding.checkView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Notification screen: iconView and statusView of a NotificationBinding, with bounds
            // in visibleRect.
            case 13: {
                final SettingNotificationFragment fragment = (SettingNotificationFragment) this.target;
                final int defaultFlag = SettingNotificationFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    NotificationBinding notificationBinding = fragment.binding;
                    if (notificationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    notificationBinding.iconView.setAlpha(0.5f);
                    notificationBinding = fragment.binding;
                    if (notificationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    notificationBinding.statusView.setAlpha(0.5f);
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 0, 1080, 96): touch (540.0, 95.2) gives (540, 95),
                    // inside, so nothing changes.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        NotificationBinding notificationBinding = fragment.binding;
                        if (notificationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        notificationBinding.iconView.setAlpha(1.0f);
                        notificationBinding = fragment.binding;
                        if (notificationBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        notificationBinding.statusView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Reset screen: iconView and labelView of a ResetBinding, with bounds in visibleRect.
            case 14: {
                final SettingResetFragment fragment = (SettingResetFragment) this.target;
                final int defaultValue = SettingResetFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    ResetBinding resetBinding = fragment.binding;
                    // Same view names as the hibernation branch, but read from a different binding
                    // type on a different fragment.
                    if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    resetBinding.iconView.setAlpha(0.5f);
                    resetBinding = fragment.binding;
                    if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    resetBinding.labelView.setAlpha(0.5f);
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (16, 800, 704, 896): touch (-16.0, 20.0) gives (0, 820),
                    // left of 16, so both views are restored.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        ResetBinding resetBinding = fragment.binding;
                        if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        resetBinding.iconView.setAlpha(1.0f);
                        resetBinding = fragment.binding;
                        if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        resetBinding.labelView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Silent-mode screen: actionView and titleText of a LayoutViews binding, the same
            // binding type as the appearance branch but with actionView in place of valueView;
            // bounds go to visibleRect.
            case 15: {
                final SettingSilentModeFragment fragment = (SettingSilentModeFragment) this.target;
                final int defaultValue = SettingSilentModeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    LayoutViews layoutViews1 = fragment.binding;
                    if (layoutViews1 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) layoutViews1.actionView).setAlpha(0.5f);
                    layoutViews1 = fragment.binding;
                    if (layoutViews1 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    layoutViews1.titleText.setAlpha(0.5f);
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 320, 1080, 440): touch y -0.4 truncates to 0, giving
                    // 320, inside; the point leaves through the top only once y reaches -1.0 or
                    // below.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        // A separately named local, but it reads the same fragment field and null
                        // check as the down branch.
                        LayoutViews layoutViews2 = fragment.binding;
                        if (layoutViews2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) layoutViews2.actionView).setAlpha(1.0f);
                        layoutViews2 = fragment.binding;
                        if (layoutViews2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        layoutViews2.titleText.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Temperature screen: imageView and labelView of a TemperatureBinding, with bounds in
            // the fragment's rect field.
            case 16: {
                final SettingTemperatureFragment fragment = (SettingTemperatureFragment) this.target;
                final int defaultFlag = SettingTemperatureFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    TemperatureBinding resetBinding = fragment.binding;
                    if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) resetBinding.imageView).setAlpha(0.5f);
                    resetBinding = fragment.binding;
                    if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    resetBinding.labelView.setAlpha(0.5f);
                    // Written to rect, the same field name the analyze branch uses on its own
                    // fragment.
                    fragment.rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.rect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (40, 40, 680, 140): touch (639.99, 99.99) gives (679,
                    // 139), the last point inside; a whole unit more on either axis is outside.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        TemperatureBinding resetBinding = fragment.binding;
                        if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) resetBinding.imageView).setAlpha(1.0f);
                        resetBinding = fragment.binding;
                        if (resetBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        resetBinding.labelView.setAlpha(1.0f);
                    }
                }
                return false;
            }
            // Reached for kind 17 from the whitelist constructor. A value outside 0 to 16 would
            // also land here and be cast to SettingWhitelistFragment, but the constructors set no
            // other such value.
            default: {
                final SettingWhitelistFragment fragment = (SettingWhitelistFragment) this.target;
                final int requestCode = SettingWhitelistFragment.requestCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                action = event.getAction();
                if (action == 0) {
                    WhitelistBinding saverModeBinding = fragment.binding;
                    if (saverModeBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((ImageView) saverModeBinding.imageView).setAlpha(0.5f);
                    saverModeBinding = fragment.binding;
                    if (saverModeBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    ((TextView) saverModeBinding.textView).setAlpha(0.5f);
                    // The whitelist, do-not-disturb, full-alarm, indicator, language,
                    // notification, reset and silent-mode fragments all use a field named
                    // visibleRect, each on its own instance.
                    fragment.visibleRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
                action = event.getAction();
                if (action == 2) {
                    Rect rect = fragment.visibleRect;
                    if (rect == null) { Intrinsics.throwUninitializedPropertyAccessException("rect"); throw null; }
                    // Example with bounds (0, 1200, 1080, 1320): touch (1080.0, 0.0) gives (1080,
                    // 1200); y is on the inclusive top, but x equals right, so imageView and
                    // textView are restored.
                    if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        WhitelistBinding saverModeBinding = fragment.binding;
                        if (saverModeBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((ImageView) saverModeBinding.imageView).setAlpha(1.0f);
                        saverModeBinding = fragment.binding;
                        if (saverModeBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        ((TextView) saverModeBinding.textView).setAlpha(1.0f);
                    }
                }
                // Like every branch, returns false whatever the action, so this listener never
                // consumes a touch.
                return false;
            }
        }
    }
}
