/*
 * View binding for two dialog layouts with the same shape: two buttons, a content text and a title
 * under a LinearLayout root. Each static inflate method inflates its layout and finds the four
 * children in a fixed order. It then builds the binding with its variant number, or throws an
 * exception naming the first view it could not find. The fields are final and set once.
 */
package app.battery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import me.melmera.batterymaster.R;

public final class PermissionDialogBinding {

    // 0 for the confirm dialog, 1 for the grant-permission dialog.
    public final int layoutVariant;
    public final LinearLayout root;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView contentView;
    public final TextView titleView;

    /**
     * Both branches assign the same fields, so the variant only affects the stored layoutVariant.
     */
    public PermissionDialogBinding(final LinearLayout root, final AppCompatButton primaryButton, final AppCompatButton secondaryButton, final TextView contentView, final TextView titleView, final int layoutVariant) {
        this.layoutVariant = layoutVariant;
        if (layoutVariant != 1) {
            this.root = root;
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
            this.contentView = contentView;
            this.titleView = titleView;
            return;
        }
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        // Both cases return root, so the result does not depend on the variant.
        switch (this.layoutVariant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public static PermissionDialogBinding inflateConfirm(final LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller has to place the root.
        final View root = inflater.inflate(R.layout.dialog_confirm, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view. For example, if btn_no is missing, id is R.id.btn_no
        // when control reaches the throw.
        int id = R.id.btn_confirm;
        final AppCompatButton primaryButton = ViewBindings.findChildViewById(root, R.id.btn_confirm);
        if (primaryButton != null) {
            id = R.id.btn_no;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_no);
            if (secondaryButton != null) {
                id = R.id.content;
                TextView contentView = (TextView) ViewBindings.findChildViewById(root, R.id.content);
                if (contentView != null) {
                    id = R.id.title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                    if (titleView != null) {
                        // Variant 0 marks the confirm layout; the cast needs that layout's root to
                        // be a LinearLayout.
                        return new PermissionDialogBinding((LinearLayout) root, primaryButton, secondaryButton, contentView, titleView, 0);
                    }
                }
            }
        }

        final String resourceName = root.getResources().getResourceName(id);
        // Reached only when a required child is missing; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PermissionDialogBinding inflateGrantPermission(final LayoutInflater inflater) {
        final View root = inflater.inflate(R.layout.dialog_grant_permission, null, false);
        // Same lookup order as inflateConfirm, but with btn_enable and btn_not_now as the buttons
        // and variant 1.
        int id = R.id.btn_enable;
        final AppCompatButton primaryButton = ViewBindings.findChildViewById(root, R.id.btn_enable);
        if (primaryButton != null) {
            id = R.id.btn_not_now;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_not_now);
            if (secondaryButton != null) {
                id = R.id.content;
                TextView contentView = (TextView) ViewBindings.findChildViewById(root, R.id.content);
                if (contentView != null) {
                    id = R.id.title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                    if (titleView != null) {
                        return new PermissionDialogBinding((LinearLayout) root, primaryButton, secondaryButton, contentView, titleView, 1);
                    }
                }
            }
        }

        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
