/*
 * Single-method interface through which callers act on a SettingTemperatureFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingTemperatureFragment;

public interface TemperatureVisitor {
    void applyTemperature(SettingTemperatureFragment fragment);
}
