/*
 * Callback contract that receives a SettingLanguageFragment for the caller to act on.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.SettingLanguageFragment;

public interface LanguageFragmentConsumer {
    void accept(SettingLanguageFragment fragment);
}
