// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack only):
// components.Description. When enabled, LineChart draws its text at the bottom right.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private final String text = "Description Label";

    public String getText() {
        return text;
    }
}
