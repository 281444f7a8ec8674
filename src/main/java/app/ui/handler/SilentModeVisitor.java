/*
 * Single-method interface through which callers act on a SettingSilentModeFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment;

public interface SilentModeVisitor {
    void applySilentMode(SettingSilentModeFragment fragment);
}
