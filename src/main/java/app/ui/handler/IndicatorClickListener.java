/*
 * Handles taps on the five indicator options of SettingIndicatorFragment, with the int variant
 * given at construction choosing the option. Every branch first hides all selection marks through
 * hideIndicators. It then makes one mark visible from the view binding and saves the matching type
 * string through saveIndicatorType. Variants 0 to 3 select current, percentage circle, just
 * percentage and temperature, and any other value selects the status icon.
 */
package app.ui.handler;

import android.view.View;

import databinding.SettingIndicatorFragmentBinding;
import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment;
import kotlin.jvm.internal.Intrinsics;

final public class IndicatorClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 select a specific indicator. Every other int, including negatives, ends up in
     * the status-icon branch.
     */
    public final int variant;
    public final SettingIndicatorFragment fragment;

    public IndicatorClickListener(SettingIndicatorFragment settingIndicatorFragment, int variant) {
        this.variant = variant;
        this.fragment = settingIndicatorFragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.variant) {

            case 0: {
                SettingIndicatorFragment fragment = this.fragment;
                int defaultValue = SettingIndicatorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hiding comes before showing, so the mark made visible below is not cleared
                // again.
                fragment.hideIndicators();
                SettingIndicatorFragmentBinding binding = fragment.binding;
                // If the binding is not initialized, this throws before anything is saved, so the
                // stored type stays unchanged.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.currentSelected.setVisibility(View.VISIBLE);
                // This exact string is what gets persisted. Any reader of the saved type has to
                // match its spelling.
                fragment.saveIndicatorType("INDICATOR_TYPE_CURRENT");
                return;
            }

            case 1: {
                SettingIndicatorFragment fragment = this.fragment;
                int defaultValue = SettingIndicatorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideIndicators();
                SettingIndicatorFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Variant 1 follows the same hide, show, save order, with the percentage-circle
                // mark.
                binding.percentageCircleSelected.setVisibility(View.VISIBLE);
                fragment.saveIndicatorType("INDICATOR_TYPE_PERCENTAGE_CIRCLE");
                return;
            }

            case 2: {
                SettingIndicatorFragment fragment = this.fragment;
                int defaultValue = SettingIndicatorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideIndicators();
                SettingIndicatorFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For variant 2, the just-percentage mark and its type string go together, so the
                // visible mark matches the saved value.
                binding.justPercentageSelected.setVisibility(View.VISIBLE);
                fragment.saveIndicatorType("INDICATOR_TYPE_JUST_PERCENTAGE");
                return;
            }


            case 3: {
                SettingIndicatorFragment fragment = this.fragment;
                int defaultValue = SettingIndicatorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideIndicators();
                SettingIndicatorFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For variant 3, the temperature mark is shown and the temperature type is saved.
                binding.temperatureSelected.setVisibility(View.VISIBLE);
                fragment.saveIndicatorType("INDICATOR_TYPE_TEMPERATURE");
                return;
            }

            // This branch also catches any variant not handled above.
            default: {
                SettingIndicatorFragment fragment = this.fragment;
                int defaultValue = SettingIndicatorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideIndicators();
                SettingIndicatorFragmentBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.statusIconSelected.setVisibility(View.VISIBLE);
                // The status-icon type is saved after its mark is shown, as in the other branches.
                fragment.saveIndicatorType("INDICATOR_TYPE_STATUS_ICON");
                return;
            }

        }
    }
}
