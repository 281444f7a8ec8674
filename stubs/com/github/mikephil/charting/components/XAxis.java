// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack only):
// components.XAxis, the horizontal axis (drawn along the bottom of the chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
