/*
 * Holds references to the notification settings screen's views, built through the constructor from
 * views the caller already has, with getRoot exposing the outer layout. The constructor sets two
 * extra fields, checkMini and checkNormal, to the same check images as typeMiniCheck and
 * typeNormalCheck, so either name reaches one view.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_setting_notification (SettingNotificationFragment).
 */
public final class NotificationBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final TextView highPriorityDesc;
    public final SwitchCompat highPriorityEnable;
    // img_back
    public final ImageView iconView;
    public final LinearLayoutCompat indicatorTypeWrapper;
    public final TextView labelIndicatorType;
    public final TextView labelPriority;
    public final MaterialCardView otherWrapper;
    public final View statusBarBg;
    public final Toolbar toolbar;
    // tv_setting
    public final TextView statusView;
    public final TextView tvTitle;
    /**
     * typeMini and typeNormal are the two indicator-type rows, each followed by its own check
     * image field.
     */
    public final LinearLayoutCompat typeMini;
    public final ImageView typeMiniCheck;
    public final LinearLayoutCompat typeNormal;
    public final ImageView typeNormalCheck;
    // the root again
    public final LinearLayoutCompat rootLayout;

    // The same views under the names the settings listeners read them by.
    public final ImageView checkMini;
    /**
     * checkNormal mirrors typeNormalCheck. Neither alias is a constructor parameter, so a pair can
     * never point at different views.
     */
    public final ImageView checkNormal;

    /**
     * Stores the arguments in field order. root and rootLayout are separate parameters, and
     * nothing here checks that they are the same view. The two check aliases are taken from
     * typeMiniCheck and typeNormalCheck rather than passed in.
     */
    public NotificationBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, TextView highPriorityDesc, SwitchCompat highPriorityEnable, ImageView iconView, LinearLayoutCompat indicatorTypeWrapper, TextView labelIndicatorType, TextView labelPriority, MaterialCardView otherWrapper, View statusBarBg, Toolbar toolbar, TextView statusView, TextView tvTitle, LinearLayoutCompat typeMini, ImageView typeMiniCheck, LinearLayoutCompat typeNormal, ImageView typeNormalCheck, LinearLayoutCompat rootLayout) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.highPriorityDesc = highPriorityDesc;
        this.highPriorityEnable = highPriorityEnable;
        this.iconView = iconView;
        this.indicatorTypeWrapper = indicatorTypeWrapper;
        this.labelIndicatorType = labelIndicatorType;
        this.labelPriority = labelPriority;
        this.otherWrapper = otherWrapper;
        this.statusBarBg = statusBarBg;
        this.toolbar = toolbar;
        this.statusView = statusView;
        this.tvTitle = tvTitle;
        this.typeMini = typeMini;
        this.typeMiniCheck = typeMiniCheck;
        this.typeNormal = typeNormal;
        this.typeNormalCheck = typeNormalCheck;
        this.rootLayout = rootLayout;
        this.checkMini = typeMiniCheck;
        this.checkNormal = typeNormalCheck;
    }

    /**
     * Returns root, not rootLayout, so a caller that passed different views for them gets the
     * first argument back.
     */
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
