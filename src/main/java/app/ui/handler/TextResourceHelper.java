/*
 * Static helper that looks up a string resource through the hibernation fragment's resources and
 * sets it on the given text view.
 */
package app.ui.handler;

import android.widget.TextView;

import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;

public final class TextResourceHelper {
    public static void setTextFromResource(SettingHibernationFragment settingHibernationFragment, int i,
                                           TextView textView) {
        textView.setText(settingHibernationFragment.getResources().getString(i));
    }
}
