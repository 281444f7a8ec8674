/*
 * Click handler for the silent-mode options of SettingSilentModeFragment, where the mode passed to
 * the constructor picks the option. Each click first calls the fragment's hideStatusIcons. It then
 * makes one view from the binding visible and saves the matching mode string through
 * saveSilentMode.
 */
package app.ui.handler;

import android.view.View;
import android.widget.ImageView;

import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SilentModeClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingSilentModeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Mode 0 selects SILENT_MODE_AUTO_SYSTEM and mode 1 selects SILENT_MODE_VIBRATE. Any other
        // value, negative ones included, falls to the default and selects
        // SILENT_MODE_SOUND_VIBRATE.
        switch (mode) {
            case 0: {
                final SettingSilentModeFragment fragment = this.fragment;
                int defaultValue = SettingSilentModeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // hideStatusIcons runs before one view is made visible, so that view's visibility
                // is set last and takes effect after the hide.
                fragment.hideStatusIcons();
                // A null binding throws an uninitialized-property exception before anything is
                // saved, although hideStatusIcons has already run.
                if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) fragment.binding.hintText).setVisibility(0);
                // The value saved is this string, not the mode int, and it is saved only after the
                // view update succeeds.
                fragment.saveSilentMode("SILENT_MODE_AUTO_SYSTEM");
                return;
            }
            case 1: {
                final SettingSilentModeFragment fragment = this.fragment;
                int defaultValue = SettingSilentModeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideStatusIcons();
                if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) fragment.binding.badgeIcon).setVisibility(0);
                fragment.saveSilentMode("SILENT_MODE_VIBRATE");
                return;
            }

            // The default case handles any mode other than 0 and 1. As in the other cases,
            // setVisibility(0) means View.VISIBLE.
            default: {
                final SettingSilentModeFragment fragment = this.fragment;
                int defaultValue = SettingSilentModeFragment.defaultValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideStatusIcons();
                if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) fragment.binding.valueView).setVisibility(0);
                fragment.saveSilentMode("SILENT_MODE_SOUND_VIBRATE");
            }
        }
    }

    public SilentModeClickListener(SettingSilentModeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

}
