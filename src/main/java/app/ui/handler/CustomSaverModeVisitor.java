/*
 * Single-method interface through which callers act on a CustomSaverModeFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

public interface CustomSaverModeVisitor {
    void applyCustomSaverMode(CustomSaverModeFragment fragment);
}
