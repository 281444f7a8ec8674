/*
 * Sets the text view to the string resource with id i, read through the fragment's resources.
 */
package app.ui.handler;

import android.widget.TextView;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

public final class AnalyzeTextBinder {
    public static void setAnalyzeText(AnalyzeFragment analyzeFragment, int i, TextView textView) {
        textView.setText(analyzeFragment.getResources().getString(i));
    }
}
