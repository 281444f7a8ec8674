// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack only): utils.Utils,
// here just the dp-to-pixel conversion the chart setters use (system display density).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
