/*
 * Holds the views of one battery issue row: title, advice and processing texts, an icon, an info
 * wrapper and a check box, kept in public final fields. An adapter can keep one instance per row
 * and refill its views without looking them up again.
 */
package app.battery.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import me.melmera.checkbox3state.CheckBox;

/**
 * View binding of item_battery_issue, one row of the analyze lists (BatteryIssueAdapter binds it).
 */
public final class ItemBatteryIssueBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TextView advice;
    /**
     * The CheckBox from the checkbox3state package, not the platform one.
     */
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayoutCompat infoWrapper;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvProcessingLabel;

    public ItemBatteryIssueBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView advice, @NonNull CheckBox checkbox, @NonNull ImageView icon, @NonNull LinearLayoutCompat infoWrapper, @NonNull TextView title, @NonNull TextView tvProcessingLabel) {
        this.rootView = rootView;
        this.advice = advice;
        this.checkbox = checkbox;
        this.icon = icon;
        this.infoWrapper = infoWrapper;
        this.title = title;
        this.tvProcessingLabel = tvProcessingLabel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
