/*
 * Holds the views of the indicator settings screen and does nothing beyond storing them. There is
 * no inflate or bind method, so whoever constructs it must find and pass every view. The five
 * *Selected fields are not parameters: they are copies of the matching *Check references, so any
 * change through one name shows through the other.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_setting_indicator (SettingIndicatorFragment).
 */
public final class SettingIndicatorFragmentBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final LinearLayoutCompat current;
    public final ImageView currentCheck;
    public final TextView highPriorityDesc;
    /**
     * The high-priority switch, with highPriorityDesc as its text.
     */
    public final SwitchCompat highPriorityEnable;
    // img_back
    public final ImageView indicatorView;
    public final MaterialCardView indicatorTypeListWrapper;
    /**
     * Each of the five indicator rows (current, percentageCircle, justPercentage, temperature,
     * statusIcon) has a matching *Check image that marks it as selected.
     */
    public final LinearLayoutCompat indicatorTypeWrapper;
    public final LinearLayoutCompat justPercentage;
    public final ImageView justPercentageCheck;
    public final TextView labelIndicatorType;
    public final TextView labelOther;
    public final MaterialCardView otherWrapper;
    public final LinearLayoutCompat percentageCircle;
    public final ImageView percentageCircleCheck;
    public final View statusBarBg;
    public final LinearLayoutCompat statusIcon;
    public final ImageView statusIconCheck;
    public final LinearLayoutCompat temperature;
    public final ImageView temperatureCheck;
    public final Toolbar toolbar;
    // tv_setting
    public final TextView labelView;
    public final TextView tvTitle;
    // the root again
    public final LinearLayoutCompat contentRoot;

    // The same views under the names the settings listeners read them by.
    public final ImageView currentSelected;
    public final ImageView percentageCircleSelected;
    public final ImageView justPercentageSelected;
    public final ImageView temperatureSelected;
    public final ImageView statusIconSelected;

    /**
     * Takes 28 views strictly by position. Several neighbours share a type, such as
     * labelIndicatorType and labelOther, or labelView and tvTitle, so swapping two of them still
     * compiles but binds the wrong view.
     */
    public SettingIndicatorFragmentBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, LinearLayoutCompat current, ImageView currentCheck, TextView highPriorityDesc, SwitchCompat highPriorityEnable, ImageView indicatorView, MaterialCardView indicatorTypeListWrapper, LinearLayoutCompat indicatorTypeWrapper, LinearLayoutCompat justPercentage, ImageView justPercentageCheck, TextView labelIndicatorType, TextView labelOther, MaterialCardView otherWrapper, LinearLayoutCompat percentageCircle, ImageView percentageCircleCheck, View statusBarBg, LinearLayoutCompat statusIcon, ImageView statusIconCheck, LinearLayoutCompat temperature, ImageView temperatureCheck, Toolbar toolbar, TextView labelView, TextView tvTitle, LinearLayoutCompat contentRoot) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.current = current;
        this.currentCheck = currentCheck;
        this.highPriorityDesc = highPriorityDesc;
        this.highPriorityEnable = highPriorityEnable;
        this.indicatorView = indicatorView;
        this.indicatorTypeListWrapper = indicatorTypeListWrapper;
        this.indicatorTypeWrapper = indicatorTypeWrapper;
        this.justPercentage = justPercentage;
        this.justPercentageCheck = justPercentageCheck;
        this.labelIndicatorType = labelIndicatorType;
        this.labelOther = labelOther;
        this.otherWrapper = otherWrapper;
        this.percentageCircle = percentageCircle;
        this.percentageCircleCheck = percentageCircleCheck;
        this.statusBarBg = statusBarBg;
        this.statusIcon = statusIcon;
        this.statusIconCheck = statusIconCheck;
        this.temperature = temperature;
        this.temperatureCheck = temperatureCheck;
        this.toolbar = toolbar;
        this.labelView = labelView;
        this.tvTitle = tvTitle;
        this.contentRoot = contentRoot;
        // Assigned after the originals, from the same parameters, so each alias is the very same
        // ImageView.
        this.currentSelected = currentCheck;
        this.percentageCircleSelected = percentageCircleCheck;
        this.justPercentageSelected = justPercentageCheck;
        this.temperatureSelected = temperatureCheck;
        this.statusIconSelected = statusIconCheck;
    }

    /**
     * Returns root, which the constructor takes separately from contentRoot.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
