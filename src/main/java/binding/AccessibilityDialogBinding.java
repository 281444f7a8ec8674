/*
 * Holds the views of the permission explanation dialog. inflate creates the layout with no parent
 * and passes its root to bind. bind looks up the three required children by ID and throws a
 * NullPointerException naming the first missing resource. It then casts the root to LinearLayout
 * and builds the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;
import me.melmera.batterymaster.R;

/**
 * Binding of dialog_permission_info, the dialog that explains a permission (title, text, OK).
 */
public final class AccessibilityDialogBinding {
    public final LinearLayout root;
    public final AppCompatButton button;
    public final TextView textView;
    public final TextView textView2;

    // button, under the name PermissionDialogClickListener reads it by.
    public final AppCompatButton confirmButton;

    /**
     * confirmButton is assigned the same button instance, so both fields refer to one view.
     */
    public AccessibilityDialogBinding(LinearLayout root, AppCompatButton button, TextView textView, TextView textView2) {
        this.root = root;
        this.button = button;
        this.textView = textView;
        this.textView2 = textView2;
        this.confirmButton = button;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AccessibilityDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved here; the view is attached
        // once the dialog shows it.
        return bind(inflater.inflate(R.layout.dialog_permission_info, null, false));
    }

    public static AccessibilityDialogBinding bind(View rootView) {
        int id = R.id.button;
        AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textView2;
        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        LinearLayout root = (LinearLayout) rootView;
        return new AccessibilityDialogBinding(root, button, textView, textView2);
    }
}
