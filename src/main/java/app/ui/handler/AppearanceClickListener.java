/*
 * Handles taps on the three appearance options of a settings screen. Each tap calls
 * hideCheckIcons, shows one icon from the binding, passes a night-mode value to ThemeManager and
 * records the choice as a string key through setAppearance.
 */
package app.ui.handler;

import android.view.View;
import android.widget.ImageView;

import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment;
import theme.ThemeManager;
import app.battery.ui.LayoutViews;

import kotlin.jvm.internal.Intrinsics;

public final class AppearanceClickListener implements View.OnClickListener {
    /**
     * 0 selects follow-system (night mode -1), 1 selects light (1), and any other value selects
     * dark (2).
     */
    public final int action;
    public final SettingAppearanceFragment fragment;

    public AppearanceClickListener(SettingAppearanceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingAppearanceFragment fragment;
        switch(this.action) {
            case 0:
                fragment = this.fragment;
                int defaultAppearance = SettingAppearanceFragment.DEFAULT_APPEARANCE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // hideCheckIcons runs before the chosen icon is shown, so its effect cannot hide
                // the icon made visible below.
                fragment.hideCheckIcons();
                LayoutViews binding = fragment.binding;
                // An unset binding throws before ThemeManager or setAppearance run, so the theme
                // and stored key stay unchanged in that case.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) binding.hintText).setVisibility(View.VISIBLE);
                // Each branch applies the night mode first and then stores the matching key
                // through setAppearance.
                ThemeManager.setNightMode(-1);
                fragment.setAppearance("APPEARANCE_AUTO_SYSTEM");
                break;
            case 1:
                fragment = this.fragment;
                defaultAppearance = SettingAppearanceFragment.DEFAULT_APPEARANCE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideCheckIcons();
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) binding.badgeIcon).setVisibility(View.VISIBLE);
                ThemeManager.setNightMode(1);
                fragment.setAppearance("APPEARANCE_LIGHT");
                break;
            default:
                fragment = this.fragment;
                defaultAppearance = SettingAppearanceFragment.DEFAULT_APPEARANCE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideCheckIcons();
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) binding.actionView).setVisibility(View.VISIBLE);
                ThemeManager.setNightMode(2);
                fragment.setAppearance("APPEARANCE_DARK");
        }

    }
}
