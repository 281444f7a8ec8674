/*
 * Holds the views of fragment_setting_whitelist: a toolbar with back button and title, the
 * enableSwitch and lowAlarmEnable row, a card around the rvWhitelist list, a loading animation and
 * two notice views. Several fields carry names that differ from the ids noted above them.
 * whitelistCard is set from appListWrapper, so both name one card. The constructor only stores its
 * arguments.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_setting_whitelist (SettingWhitelistFragment).
 */
public final class WhitelistBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    // app_bar_line
    public final View permissionNotice;
    public final MaterialCardView appListWrapper;
    // back
    public final LinearLayoutCompat backButton;
    // bottom_line
    public final View landscapeNotice;
    // circle_loading_2
    public final LottieAnimationView loadingAnimation;
    // enable
    public final SwitchCompat enableSwitch;
    // img_back
    public final ImageView imageView;
    public final LinearLayoutCompat lowAlarmEnable;
    public final RecyclerView rvWhitelist;
    public final View statusBarBg;
    public final Toolbar toolbar;
    // tv_setting
    public final TextView textView;
    public final TextView tvTitle;
    // the root again
    public final LinearLayoutCompat navBarContainer;

    // The same views under the names the settings listeners read them by.
    public final MaterialCardView whitelistCard;

    /**
     * Arguments go in field order, with whitelistCard excepted. backButton, lowAlarmEnable and
     * navBarContainer share a type, as do textView and tvTitle, and permissionNotice,
     * landscapeNotice and statusBarBg. Any swap within one of these groups compiles unnoticed.
     */
    public WhitelistBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View permissionNotice, MaterialCardView appListWrapper, LinearLayoutCompat backButton, View landscapeNotice, LottieAnimationView loadingAnimation, SwitchCompat enableSwitch, ImageView imageView, LinearLayoutCompat lowAlarmEnable, RecyclerView rvWhitelist, View statusBarBg, Toolbar toolbar, TextView textView, TextView tvTitle, LinearLayoutCompat navBarContainer) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.permissionNotice = permissionNotice;
        this.appListWrapper = appListWrapper;
        this.backButton = backButton;
        this.landscapeNotice = landscapeNotice;
        this.loadingAnimation = loadingAnimation;
        this.enableSwitch = enableSwitch;
        this.imageView = imageView;
        this.lowAlarmEnable = lowAlarmEnable;
        this.rvWhitelist = rvWhitelist;
        this.statusBarBg = statusBarBg;
        this.toolbar = toolbar;
        this.textView = textView;
        this.tvTitle = tvTitle;
        this.navBarContainer = navBarContainer;
        // An alias, not a second view: visibility or click handlers set through whitelistCard
        // apply to appListWrapper.
        this.whitelistCard = appListWrapper;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
