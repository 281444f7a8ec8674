/*
 * Single-method callback; implementers are handed a SettingResetFragment through onSettingReset.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingResetFragment;

public interface SettingResetListener {
    void onSettingReset(SettingResetFragment settingResetFragment);
}
