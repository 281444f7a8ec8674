// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack only):
// components.Legend. When enabled, LineChart draws a colour mark and the label of each labelled
// data set along the bottom left.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
