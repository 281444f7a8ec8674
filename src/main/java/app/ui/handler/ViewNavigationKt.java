/*
 * Null-checks view and anchor under the given names, then pops the back stack of target's
 * NavController.
 */
package app.ui.handler;

import android.view.View;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class ViewNavigationKt {
    public static void navigateUp(View view, String name, View anchor, String anchorName, View target) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        Intrinsics.checkNotNull(anchor, anchorName);
        Navigation.findNavController(target).navigateUp();
    }
}
