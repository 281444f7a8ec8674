package app.ui.handler;

import android.view.View;

import androidx.navigation.r_2;

import v4.xy1;

public final class ViewNavigationKt {
    /**
     * Checks view and anchor against their names first, then makes the call on target.
     */
    public static void navigateUp(View view, String name, View anchor, String anchorName, View target) {
        xy1.e(view, name);
        xy1.g(anchor, anchorName);
        r_2.a(target).e();
    }
}
