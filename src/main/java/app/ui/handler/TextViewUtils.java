/*
 * Sets a TextView's text to three strings joined, so "a", "b", "c" shows "abc".
 */
package app.ui.handler;

import android.widget.TextView;

public final class TextViewUtils
{
    public static void setTextJoined(final String s, final String s2, final String s3, final TextView textView) {
        textView.setText(s + s2 + s3);
    }
}
