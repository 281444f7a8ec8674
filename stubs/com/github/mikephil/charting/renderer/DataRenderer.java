// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack only):
// renderer.DataRenderer, reduced to the paint the data is drawn with. LineChart strokes and fills
// every data set with getPaintRender(), so a shader set on it (the app sets a gradient) applies.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class DataRenderer {
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaintRender() {
        return mRenderPaint;
    }
}
