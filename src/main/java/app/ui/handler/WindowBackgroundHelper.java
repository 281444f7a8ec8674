/*
 * Replaces a window's background with a solid ColorDrawable of the given ARGB color int.
 */
package app.ui.handler;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowBackgroundHelper {
    public static void setBackgroundColor(int i, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(i));
    }
}
