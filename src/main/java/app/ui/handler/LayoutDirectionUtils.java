package app.ui.handler;

import android.content.Context;

public final class LayoutDirectionUtils {

    /**
     * Retrieves the layout direction of the given context's configuration.
     */
    public static int getLayoutDirection(Context context) {
        // Returns View.LAYOUT_DIRECTION_LTR or RTL from the current resource configuration.
        return context.getResources().getConfiguration().getLayoutDirection();
    }
}
