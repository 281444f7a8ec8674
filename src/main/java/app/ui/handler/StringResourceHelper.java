/*
 * Sets a TextView's text from a string resource resolved through the given fragment's resources.
 */
package app.ui.handler;

import android.widget.TextView;

public final class StringResourceHelper {
    public static void setTextFromResource(SaverModeFragment2 miscSettingFragment, int i, TextView textView) {
        textView.setText(miscSettingFragment.getResources().getString(i));
    }
}
