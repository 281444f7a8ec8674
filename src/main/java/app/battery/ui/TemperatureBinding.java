/*
 * Holds the views of fragment_setting_temperature: a toolbar with a back row and title, the two
 * rows temperatureC and temperatureF with their images cCheck and fCheck, and layout spacers. The
 * constructor stores its arguments, then sets celsiusCheck and fahrenheitCheck from cCheck and
 * fCheck, so each pair is one object.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_setting_temperature (SettingTemperatureFragment).
 */
public final class TemperatureBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    // app_bar_line
    public final View adMobLayout;
    public final LinearLayoutCompat back;
    // bottom_line
    public final View adMobPlaceholder;
    public final ImageView cCheck;
    public final ImageView fCheck;
    // img_back
    public final ImageView imageView;
    public final View statusBarBg;
    public final LinearLayoutCompat temperatureC;
    public final LinearLayoutCompat temperatureF;
    public final Toolbar toolbar;
    // tv_setting
    public final TextView labelView;
    public final TextView tvTitle;
    // the root again
    public final LinearLayoutCompat statusBarLevel;

    // The same views under the names the settings listeners read them by.
    public final ImageView celsiusCheck;
    public final ImageView fahrenheitCheck;

    /**
     * Arguments follow field order, except that celsiusCheck and fahrenheitCheck take none.
     * Same-typed runs such as cCheck, fCheck and imageView, or temperatureC and temperatureF,
     * still compile when swapped, so the order has to be kept by hand.
     */
    public TemperatureBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View adMobLayout, LinearLayoutCompat back, View adMobPlaceholder, ImageView cCheck, ImageView fCheck, ImageView imageView, View statusBarBg, LinearLayoutCompat temperatureC, LinearLayoutCompat temperatureF, Toolbar toolbar, TextView labelView, TextView tvTitle, LinearLayoutCompat statusBarLevel) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.adMobLayout = adMobLayout;
        this.back = back;
        this.adMobPlaceholder = adMobPlaceholder;
        this.cCheck = cCheck;
        this.fCheck = fCheck;
        this.imageView = imageView;
        this.statusBarBg = statusBarBg;
        this.temperatureC = temperatureC;
        this.temperatureF = temperatureF;
        this.toolbar = toolbar;
        this.labelView = labelView;
        this.tvTitle = tvTitle;
        this.statusBarLevel = statusBarLevel;
        // Assigned from the parameters rather than passed in, so code that changes celsiusCheck
        // also changes what cCheck shows.
        this.celsiusCheck = cCheck;
        this.fahrenheitCheck = fCheck;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
