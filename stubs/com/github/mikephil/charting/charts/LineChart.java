// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, on JitPack only):
// charts.LineChart, a small working replacement. It keeps its LineData and, in onDraw, draws each
// data set as a line scaled to its Y axis range (setAxisMinimum/Maximum when set, otherwise the
// data's range plus 10 %) over the visible X window (at most setVisibleXRangeMaximum wide, its
// left edge moved with moveViewToX and kept inside the data). Grid lines, axis lines, zero line,
// axis labels, border, legend and description are drawn as their flags, colours and widths say.
// Touch, drag, scale and pinch flags are only kept: this view takes no gestures.
// invalidate() and notifyDataSetChanged() redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Extends View directly, so only the members written here exist; MPAndroidChart's LineChart comes
 * through BarLineChartBase and Chart, with many more methods and its own gesture handling.
 */
public class LineChart extends View {
    private static final float DEFAULT_OFFSET_DP = 15f;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final DataRenderer mRenderer = new DataRenderer();

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mDrawBorders = false;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoomEnabled = false;

    private boolean mCustomViewPort = false;
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;

    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewLeftX = Float.NaN;

    private final String mNoDataText = "No chart data available.";

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mRenderer.getPaintRender().setStyle(Paint.Style.STROKE);
        mRenderer.getPaintRender().setStrokeJoin(Paint.Join.ROUND);
    }

    // ---- settings ----

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
        invalidate();
    }

    /** Fixed distances in pixels between the view's edges and the area the data is drawn in. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPort = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    /** Recomputes the axis ranges from the data and redraws. */
    public void notifyDataSetChanged() {
        calculateAxes();
        invalidate();
    }

    /** At most this many X units are shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the left edge of the visible X window to xValue (kept inside the data). */
    public void moveViewToX(float xValue) {
        mViewLeftX = xValue;
        invalidate();
    }

    // ---- drawing ----

    private void calculateAxes() {
        if (mData == null) {
            return;
        }
        float leftMin = mData.getYMin(YAxis.AxisDependency.LEFT);
        float leftMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT);
        float rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        // An axis without data sets of its own follows the other one.
        if (leftMin > leftMax) {
            leftMin = rightMin;
            leftMax = rightMax;
        }
        if (rightMin > rightMax) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        if (leftMin > leftMax) {
            leftMin = leftMax = rightMin = rightMax = 0f;
        }
        mAxisLeft.calculate(leftMin, leftMax);
        mAxisRight.calculate(rightMin, rightMax);
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMin > xMax) {
            xMin = xMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calculateAxes();

        RectF content;
        if (mCustomViewPort) {
            content = new RectF(mOffsetLeft, mOffsetTop, getWidth() - mOffsetRight, getHeight() - mOffsetBottom);
        } else {
            // Without setViewPortOffsets each side is a fixed 15 dp here; MPAndroidChart instead
            // works the offsets out from the axis labels and legend, keeping at least its 15 dp
            // minimum.
            float offset = Utils.convertDpToPixel(DEFAULT_OFFSET_DP);
            content = new RectF(offset, offset, getWidth() - offset, getHeight() - offset);
        }
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }

        // The visible X window.
        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        float visibleRange = Math.min(xMax - xMin, mVisibleXRangeMaximum);
        float left = Float.isNaN(mViewLeftX) ? xMin : mViewLeftX;
        left = Math.max(xMin, Math.min(left, xMax - visibleRange));
        Window window = new Window(content, left, visibleRange);

        drawXGrid(canvas, window);
        drawYGrid(canvas, window, mAxisLeft);
        drawYGrid(canvas, window, mAxisRight);
        drawZeroLine(canvas, window, mAxisLeft);
        drawZeroLine(canvas, window, mAxisRight);

        canvas.save();
        canvas.clipRect(content);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, window, mData.getDataSetByIndex(i));
        }
        canvas.restore();

        drawAxisLines(canvas, content);
        drawAxisLabels(canvas, window);
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
        drawDescription(canvas, content);
        drawLegend(canvas);
    }

    /** Maps data values to pixels for the current content area and X window. */
    private static final class Window {
        final RectF content;
        final float left;
        final float range;

        Window(RectF content, float left, float range) {
            this.content = content;
            this.left = left;
            this.range = range;
        }

        float x(float value) {
            if (range <= 0f) {
                return content.left;
            }
            return content.left + (value - left) / range * content.width();
        }

        float y(float value, AxisBase axis) {
            float min = axis.getAxisMinimum();
            float max = axis.getAxisMaximum();
            if (max <= min) {
                return content.bottom;
            }
            return content.bottom - (value - min) / (max - min) * content.height();
        }
    }

    private void drawXGrid(Canvas canvas, Window w) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setColor(mXAxis.getGridColor());
        mLinePaint.setStrokeWidth(mXAxis.getGridLineWidth());
        int count = mXAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float x = w.content.left + w.content.width() * i / (count - 1);
            canvas.drawLine(x, w.content.top, x, w.content.bottom, mLinePaint);
        }
    }

    private void drawYGrid(Canvas canvas, Window w, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(axis.getGridLineWidth());
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float y = w.content.bottom - w.content.height() * i / (count - 1);
            canvas.drawLine(w.content.left, y, w.content.right, y, mLinePaint);
        }
    }

    private void drawZeroLine(Canvas canvas, Window w, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawZeroLineEnabled()
                || axis.getAxisMinimum() > 0f || axis.getAxisMaximum() < 0f) {
            return;
        }
        mLinePaint.setColor(axis.getZeroLineColor());
        mLinePaint.setStrokeWidth(axis.getZeroLineWidth());
        float y = w.y(0f, axis);
        canvas.drawLine(w.content.left, y, w.content.right, y, mLinePaint);
    }

    private void drawDataSet(Canvas canvas, Window w, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = w.x(e.getX());
            ys[i] = w.y(e.getY(), axis);
        }

        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            LineDataSet.Mode mode = set.getMode();
            if (mode == LineDataSet.Mode.STEPPED) {
                line.lineTo(xs[i], ys[i - 1]);
                line.lineTo(xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float cx = xs[i - 1] + (xs[i] - xs[i - 1]) / 2f;
                line.cubicTo(cx, ys[i - 1], cx, ys[i], xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                line.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k,
                        xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
            }
        }

        Paint paint = mRenderer.getPaintRender();
        if (set.isDrawFilledEnabled()) {
            // Filled down (or up) to zero, or to the axis edge when zero is out of range.
            float level = Math.max(axis.getAxisMinimum(), Math.min(axis.getAxisMaximum(), 0f));
            float fillY = w.y(level, axis);
            Path fill = new Path(line);
            fill.lineTo(xs[count - 1], fillY);
            fill.lineTo(xs[0], fillY);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            canvas.drawPath(fill, paint);
        }
        if (set.getLineWidth() > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
        }
        if (set.isDrawCirclesEnabled()) {
            mCirclePaint.setColor(set.getColor());
            // Circles use a fixed 4 dp radius and the line's colour in this stub, unlike
            // MPAndroidChart, which takes the radius and colours set on the data set and by
            // default draws a hole.
            float radius = Utils.convertDpToPixel(4f);
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(xs[i], ys[i], radius, mCirclePaint);
            }
        }
        if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lift = Utils.convertDpToPixel(5f);
            for (int i = 0; i < count; i++) {
                // Values are written with this class's own format, unlike MPAndroidChart, which
                // uses the data set's value formatter.
                canvas.drawText(format(set.getEntryForIndex(i).getY()), xs[i], ys[i] - lift, mTextPaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas, RectF content) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            setAxisLinePaint(mXAxis);
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            setAxisLinePaint(mAxisLeft);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            setAxisLinePaint(mAxisRight);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mLinePaint);
        }
    }

    private void setAxisLinePaint(AxisBase axis) {
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
    }

    /** Labels sit outside the content area: below it for X, beside it for Y. */
    private void drawAxisLabels(Canvas canvas, Window w) {
        float gap = Utils.convertDpToPixel(2f);
        // X labels always go below the content area in this stub, unlike MPAndroidChart, where the
        // X axis puts them at the top unless its position is changed.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            setTextPaint(mXAxis, Paint.Align.CENTER);
            int count = mXAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = w.left + w.range * i / (count - 1);
                canvas.drawText(format(value), w.x(value), w.content.bottom + gap + mXAxis.getTextSize(), mTextPaint);
            }
        }
        drawYLabels(canvas, w, mAxisLeft, Paint.Align.RIGHT, w.content.left - gap);
        drawYLabels(canvas, w, mAxisRight, Paint.Align.LEFT, w.content.right + gap);
    }

    private void drawYLabels(Canvas canvas, Window w, YAxis axis, Paint.Align align, float x) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        setTextPaint(axis, align);
        int count = axis.getLabelCount();
        float min = axis.getAxisMinimum();
        // Labels here are evenly spaced from axis minimum to maximum, unlike MPAndroidChart, which
        // rounds the step to a readable interval and labels its multiples unless the label count
        // is forced.
        float step = (axis.getAxisMaximum() - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            float value = min + step * i;
            canvas.drawText(format(value), x, w.y(value, axis) + axis.getTextSize() / 2f, mTextPaint);
        }
    }

    private void setTextPaint(AxisBase axis, Paint.Align align) {
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTextAlign(align);
    }

    private void drawDescription(Canvas canvas, RectF content) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) {
            return;
        }
        float gap = Utils.convertDpToPixel(5f);
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, content.right - gap, content.bottom - gap, mTextPaint);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float gap = Utils.convertDpToPixel(5f);
        float size = mLegend.getTextSize();
        float x = gap;
        float baseline = getHeight() - gap;
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextSize(size);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null) {
                continue;
            }
            mCirclePaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, mCirclePaint);
            x += size + gap;
            canvas.drawText(label, x, baseline, mTextPaint);
            x += mTextPaint.measureText(label) + 2 * gap;
        }
    }

    private static String format(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return Integer.toString((int) value);
        }
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
