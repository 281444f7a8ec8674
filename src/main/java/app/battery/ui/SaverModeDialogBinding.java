/*
 * Holds the saver-mode preview dialog's views and is created only by inflate. inflate inflates the
 * layout without a parent, finds each required child by id in a fixed order, and hands the results
 * to a private constructor as an array. The constructor casts each array slot to its field type by
 * position, so the id array in inflate and the indexes in the constructor must stay in the same
 * order.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.melmera.batterymaster.R;

/**
 * Binding of dialog_saver_mode, the preview of what a saver mode would change: one row per
 * setting (data and NFC rows can be hidden), the changes block, and cancel / apply buttons.
 */
public final class SaverModeDialogBinding {
    public final MaterialCardView root;
    public final LinearLayout layoutData;
    public final LinearLayout layoutChanges;
    public final LinearLayout layoutNfc;
    public final AppCompatButton buttonDismiss;
    public final AppCompatButton buttonConfirm;
    public final TextView textBrightness;
    public final TextView textTimeout;
    public final TextView textData;
    public final TextView textFlag;
    public final TextView textAutoSync;
    public final TextView textWifi;
    public final TextView textNfc;
    public final TextView textModeName;

    /**
     * Reads views by index: slot 3 must be button_dismiss because it is cast to AppCompatButton,
     * and slot 12 must be text_mode_name. Moving an id in inflate without moving its index here
     * binds the wrong view or throws ClassCastException.
     */
    private SaverModeDialogBinding(MaterialCardView root, View[] views) {
        this.root = root;
        this.layoutData = (LinearLayout) views[0];
        this.layoutChanges = (LinearLayout) views[1];
        this.layoutNfc = (LinearLayout) views[2];
        this.buttonDismiss = (AppCompatButton) views[3];
        this.buttonConfirm = (AppCompatButton) views[4];
        this.textBrightness = (TextView) views[5];
        this.textTimeout = (TextView) views[6];
        this.textData = (TextView) views[7];
        this.textFlag = (TextView) views[8];
        this.textAutoSync = (TextView) views[9];
        this.textWifi = (TextView) views[10];
        this.textNfc = (TextView) views[11];
        this.textModeName = (TextView) views[12];
    }

    public MaterialCardView getRoot() {
        return root;
    }

    /** Inflated without a parent; throws naming the first required view the layout lacks. */
    public static SaverModeDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to generate LayoutParams
        // from, so the container that later holds the card decides its size.
        View root = inflater.inflate(R.layout.dialog_saver_mode, null, false);
        int[] ids = {R.id.layout_data, R.id.layout_changes, R.id.layout_nfc, R.id.button_dismiss,
                R.id.button_confirm, R.id.text_brightness, R.id.text_timeout, R.id.text_data, R.id.text_flag,
                R.id.text_auto_sync, R.id.text_wifi, R.id.text_nfc, R.id.text_mode_name};
        View[] views = new View[ids.length];
        // Stops at the first id not found, so the message names only that one even if more are
        // absent.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new SaverModeDialogBinding((MaterialCardView) root, views);
    }
}
