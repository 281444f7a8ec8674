/*
 * Shared stateless click listener that navigates up by handing the clicked view to
 * ViewNavigationKt.navigateUp.
 */
package app.ui.handler;

import android.view.View;

public final class FindNavControllerClickListener implements View.OnClickListener {
    public static final FindNavControllerClickListener INSTANCE = new FindNavControllerClickListener();

    @Override
    public void onClick(View view) {
        ViewNavigationKt.navigateUp(view, "it", view, "$this$findNavController", view);
    }
}
