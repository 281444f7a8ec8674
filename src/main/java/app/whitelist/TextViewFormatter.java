/*
 * Shows an int in a TextView after formatting it with the given NumberFormat, boxed as an Integer.
 */
package app.whitelist;

import android.widget.TextView;

import java.text.NumberFormat;

public final class TextViewFormatter {

    public static void setFormattedNumber(int number, NumberFormat format, TextView textView) {
        textView.setText(format.format(Integer.valueOf(number)));
    }
}
