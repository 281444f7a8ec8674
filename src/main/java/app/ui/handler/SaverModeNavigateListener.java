/*
 * Stateless click listener that passes the clicked view to ViewNavigationKt.navigateUp.
 */
package app.ui.handler;

import android.view.View;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

public final class SaverModeNavigateListener implements View.OnClickListener {

    /**
     * One shared instance suffices because the listener holds no state.
     */
    public final static SaverModeNavigateListener INSTANCE = new SaverModeNavigateListener();

    @Override
    public final void onClick(final View view) {
        final int zero = CustomSaverModeFragment.zero;
        ViewNavigationKt.navigateUp(view, "it", view, "$this$findNavController", view);
    }
}
