/*
 * Gives static helpers that look up framework colour and dimension resources by name and that
 * format a remaining duration as localized text. Numbers are formatted for the locale captured
 * when the class loads, and unit suffixes come from plural resources.
 */
package app.settings;

import android.content.res.Resources;
import android.os.Build;

import java.text.NumberFormat;
import java.util.Locale;

import me.melmera.batterymaster.R;

public final class DurationFormatter {
    public static final DurationFormatter INSTANCE = null;

    public static Locale locale;
    public static NumberFormat numberFormat;

    static {
        Locale defaultLocale = Locale.getDefault();
        locale = defaultLocale;
        numberFormat = NumberFormat.getInstance(locale);
    }

    public static final int getColorByName(String str) {
        // getIdentifier returns 0 for an unknown name; looking up id 0 throws
        // Resources.NotFoundException, which is caught below and turned into 0.
        int id = Resources.getSystem().getIdentifier(str, "color", "android");
        try {
            // The overload that takes a theme was added in API 23; older releases use the
            // single-argument form.
            return Build.VERSION.SDK_INT >= 23 ? Resources.getSystem().getColor(id, null) : Resources.getSystem().getColor(id);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static final int getDimenByName(String str) {
        try {
            int dimension = Resources.getSystem().getIdentifier(str, "dimen", "android");
            // The dimension is converted to pixels and then truncated toward zero by the int cast.
            return (int) Resources.getSystem().getDimension(dimension);
        } catch (Exception unused) {
            return 0;
        }
    }

    public static final String formatRemainingTime(int remainingHours, int remainingMinutes, Resources resources) {
        // Rebuilt on each call, but always from the locale stored at class load, not the current
        // default.
        numberFormat = NumberFormat.getInstance(locale);
        // Above 24 hours, the time is shown as days plus leftover hours and the minutes are
        // dropped: 50 hours gives 2 days and 2 hours. Exactly 24 hours goes to the
        // hours-and-minutes branch.
        if (remainingHours > 24) {
            float average = remainingHours / 24.0f;
            int remainingDays = (int) average;
            int newRemainingHours = remainingHours - remainingDays * 24;
            String dayString = resources.getQuantityString(R.plurals.d, remainingDays);
            String hourString = resources.getQuantityString(R.plurals.h, newRemainingHours);
            return numberFormat.format(Integer.valueOf(remainingDays)) + dayString + ' ' + numberFormat.format(Integer.valueOf(newRemainingHours)) + hourString;
        } else if (remainingHours <= 0 && remainingMinutes <= 0) {
            return "-";
        } else {
            String hourString2 = resources.getQuantityString(R.plurals.h, remainingHours);
            String minuteString = resources.getQuantityString(R.plurals.m, remainingMinutes);
            return numberFormat.format(Integer.valueOf(remainingHours)) + hourString2 + ' ' + numberFormat.format(Integer.valueOf(remainingMinutes)) + minuteString;
        }
    }
}
