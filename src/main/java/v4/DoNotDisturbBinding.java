package v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import me.melmera.batterymaster.R;

/**
 * Binding of fragment_setting_do_not_disturb (SettingDoNotDisturbFragment).
 */
public final class DoNotDisturbBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout actionBarWrapper;
    public final View appBarLine;
    public final LinearLayoutCompat back;
    public final View bottomLine;
    public final SwitchCompat enable;
    public final TextView fromTime;
    // img_back
    public final ImageView imageView;
    public final TextView labelTimeSetting;
    public final View statusBarBg;
    // tv_setting
    public final TextView textView;
    public final MaterialCardView timeSettingWrapper;
    public final TextView toTime;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    // The same views under the names the settings listeners read them by.
    public final TextView hintText;
    public final MaterialCardView settingsCard;
    public final TextView fromTimeText;
    public final TextView toTimeText;

    public DoNotDisturbBinding(LinearLayoutCompat root, ConstraintLayout actionBarWrapper, View appBarLine, LinearLayoutCompat back, View bottomLine, SwitchCompat enable, TextView fromTime, ImageView imageView, TextView labelTimeSetting, View statusBarBg, TextView textView, MaterialCardView timeSettingWrapper, TextView toTime, Toolbar toolbar, TextView tvTitle) {
        this.root = root;
        this.actionBarWrapper = actionBarWrapper;
        this.appBarLine = appBarLine;
        this.back = back;
        this.bottomLine = bottomLine;
        this.enable = enable;
        this.fromTime = fromTime;
        this.imageView = imageView;
        this.labelTimeSetting = labelTimeSetting;
        this.statusBarBg = statusBarBg;
        this.textView = textView;
        this.timeSettingWrapper = timeSettingWrapper;
        this.toTime = toTime;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.hintText = labelTimeSetting;
        this.settingsCard = timeSettingWrapper;
        this.fromTimeText = fromTime;
        this.toTimeText = toTime;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static DoNotDisturbBinding bind(View rootView) {
        int id = R.id.action_bar_wrapper;
        ConstraintLayout actionBarWrapper = ViewBindings.findChildViewById(rootView, id);
        if (actionBarWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.app_bar_line;
        View appBarLine = ViewBindings.findChildViewById(rootView, id);
        if (appBarLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.back;
        LinearLayoutCompat back = ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottom_line;
        View bottomLine = ViewBindings.findChildViewById(rootView, id);
        if (bottomLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.enable;
        SwitchCompat enable = ViewBindings.findChildViewById(rootView, id);
        if (enable == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.from_time;
        TextView fromTime = ViewBindings.findChildViewById(rootView, id);
        if (fromTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.img_back;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.label_time_setting;
        TextView labelTimeSetting = ViewBindings.findChildViewById(rootView, id);
        if (labelTimeSetting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.status_bar_bg;
        View statusBarBg = ViewBindings.findChildViewById(rootView, id);
        if (statusBarBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_setting;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.time_setting_wrapper;
        MaterialCardView timeSettingWrapper = ViewBindings.findChildViewById(rootView, id);
        if (timeSettingWrapper == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.to_time;
        TextView toTime = ViewBindings.findChildViewById(rootView, id);
        if (toTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        LinearLayoutCompat root = (LinearLayoutCompat) rootView;
        return new DoNotDisturbBinding(root, actionBarWrapper, appBarLine, back, bottomLine, enable, fromTime, imageView, labelTimeSetting, statusBarBg, textView, timeSettingWrapper, toTime, toolbar, tvTitle);
    }
}
