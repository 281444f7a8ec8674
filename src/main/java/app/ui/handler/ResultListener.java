/*
 * Single-method callback that hands a SettingFragment to its implementer.
 */
package app.ui.handler;

public interface ResultListener {
    void onResult(SettingFragment fragment);
}
