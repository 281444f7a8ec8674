/*
 * Draws a circular progress indicator in one of three styles: a ring of radial ticks, a filled pie
 * sector or a stroked arc, with optional gradient, blur and centred text. The constructor reads
 * XML attributes into fields and configures the paints. Every setter stores its value, updates the
 * paint or shader where needed and calls invalidate. onSizeChanged derives the centre, radius and
 * both rectangles from the padded view area; updateShader uses those values, so it reruns when
 * size, stroke width or colours change. onDraw rotates the canvas by startDegree, draws the style,
 * restores it, then draws the formatter's text upright. Only progress is kept across
 * instance-state save and restore.
 */
package me.melmera.circleprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

import progressbar.CircleProgressBarStyleable;

import kotlin.jvm.internal.Intrinsics;

public final class CircleProgressBar extends View {
    public interface ProgressFormatter {
        /**
         * Called from onDraw with (progress, max) in that order; null or empty text means nothing
         * is drawn.
         */
        CharSequence format(int arg1, int arg2);
    }

    public static final class PercentFormatter implements ProgressFormatter {
        @Override
        public CharSequence format(int progress, int max) {
            // The ratio is truncated, not rounded: progress 37 of max 200 gives 18.5, shown as
            // "18%". Progress above max gives more than 100%.
            String format = String.format("%d%%", Arrays.copyOf(new Object[]{((int)(((((float)progress)) / ((float)max)) * 100.0f))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            return format;
        }
    }

    public static final class SavedState extends BaseSavedState {
        public int progress;
        /**
         * createFromParcel uses the Parcel constructor, which reads the superclass state and then
         * progress in the same order writeToParcel writes them.
         */
        public static final Parcelable.Creator<me.melmera.circleprogressbar.CircleProgressBar.SavedState> CREATOR = new Parcelable.Creator() {
            @Override
            public me.melmera.circleprogressbar.CircleProgressBar.SavedState createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new me.melmera.circleprogressbar.CircleProgressBar.SavedState(in, null);
            }

            @Override
            public java.lang.Object[] newArray(int size) {
                return new me.melmera.circleprogressbar.CircleProgressBar.SavedState[size];
            }
        };

        public SavedState(Parcel in, DefaultConstructorMarker marker) {
            super(in);
            this.progress = in.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override  // android.view.View$BaseSavedState
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            super.writeToParcel(out, flags);
            out.writeInt(this.progress);
        }
    }

    /**
     * The divisor in every sweep and tick calculation.
     */
    public int max = 100;
    /**
     * Canvas rotation in degrees, clockwise, applied before drawing the progress shape; the
     * constructor's default of -90 moves the 0° start from three o'clock to twelve o'clock.
     */
    public int startDegree;
    public ProgressFormatter formatter;
    /**
     * Length of each tick, measured inward from `radius`.
     */
    public float lineWidth;
    public int lineCount;
    /**
     * The padded view area inset by half the stroke width, so a stroke centred on its edge stays
     * inside the padding.
     */
    public final RectF progressBounds;
    public final RectF viewBounds;
    public final Rect textBounds;
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    /**
     * When true, the background covers only the part of the circle that the progress has not
     * reached.
     */
    public boolean drawBackgroundOutside;
    public float radius;
    public float centerX;
    public float centerY;
    public final Paint textPaint;
    public Cap cap;
    /**
     * 0 gives ticks, 1 a filled sector, 2 a stroked arc; any other value also draws ticks.
     */
    public int style;
    public int backgroundColor;
    public float strokeWidth;
    public float textSize;
    public int startColor;
    public int endColor;
    /**
     * 0 gives a linear gradient, 1 radial, 2 sweep; any other value gives no shader.
     */
    public int shaderType;
    public int textColor;
    public BlurMaskFilter.Blur blurStyle;
    public int blurRadius;
    public int progress;

    public final int getMax() {
        return this.max;
    }

    public final void setMax(int max) {
        this.max = max;
        this.invalidate();
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Not clamped: progress above max gives sweeps past 360° and fills every tick.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    @Override  // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewBounds.left = ((float)this.getPaddingLeft());
        this.viewBounds.top = ((float)this.getPaddingTop());
        this.viewBounds.right = ((float)(w - this.getPaddingRight()));
        this.viewBounds.bottom = ((float)(h - this.getPaddingBottom()));
        this.centerX = this.viewBounds.centerX();
        this.centerY = this.viewBounds.centerY();
        // Half of the smaller side, e.g. a padded area of 300×200 gives radius 100.
        this.radius = Math.min(this.viewBounds.width(), this.viewBounds.height()) / ((float)2);
        this.progressBounds.set(this.viewBounds);
        // updateShader runs before the inset, so gradients are laid out on the full padded area
        // while arcs use the inset one. A stroke of 8 insets each side by 4.
        this.updateShader();
        this.progressBounds.inset(this.strokeWidth / ((float)2), this.strokeWidth / ((float)2));
    }

    @Override  // android.view.View
    public void onDraw(Canvas canvas) {
        float f;
        float f1;
        float f2;
        float f3;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.save();
        // The pivot is the centre, so the start of every arc and the first tick move around the
        // circle.
        canvas.rotate(((float)this.startDegree), this.centerX, this.centerY);
        switch(this.style) {
            case 0: {
                this.drawLines(canvas);
                break;
            }
            case 1: {
                RectF rectF0;
                if(this.drawBackgroundOutside) {
                    // Progress 25 of max 100 gives 90°, so the background starts at 90° and sweeps
                    // the remaining 270°.
                    f3 = ((float)this.progress) * 360.0f / ((float)this.max);
                    f1 = 360.0f - f3;
                    f2 = f3;
                    rectF0 = this.progressBounds;
                }
                else {
                    rectF0 = this.progressBounds;
                    f1 = 360.0f;
                    f2 = 0.0f;
                }

                // useCenter true makes pie wedges. The background is drawn first so the progress
                // wedge paints over it.
                canvas.drawArc(rectF0, f2, f1, true, this.backgroundPaint);
                canvas.drawArc(this.progressBounds, 0.0f, ((float)this.progress) * 360.0f / ((float)this.max), true, this.progressPaint);
                break;
            }
            case 2: {
                RectF rectF1;
                if(this.drawBackgroundOutside) {
                    f3 = ((float)this.progress) * 360.0f / ((float)this.max);
                    f = 360.0f - f3;
                    rectF1 = this.progressBounds;
                }
                else {
                    rectF1 = this.progressBounds;
                    f = 360.0f;
                    f3 = 0.0f;
                }

                // useCenter false draws open arcs with the stroke paints.
                canvas.drawArc(rectF1, f3, f, false, this.backgroundPaint);
                canvas.drawArc(this.progressBounds, 0.0f, ((float)this.progress) * 360.0f / ((float)this.max), false, this.progressPaint);
                break;
            }
            default: {
                this.drawLines(canvas);
            }
        }

        // Restored before the text so the label is not rotated with the progress shape.
        canvas.restore();
        ProgressFormatter progressFormatter0 = this.formatter;
        if(progressFormatter0 != null) {
            Intrinsics.checkNotNull(progressFormatter0);
            CharSequence text = progressFormatter0.format(this.progress, this.max);
            if(!TextUtils.isEmpty(text)) {
                this.textPaint.setTextSize(this.textSize);
                this.textPaint.setColor(this.textColor);
                this.textPaint.getTextBounds(text.toString(), 0, text.length(), this.textBounds);
                // The baseline sits half the measured text height below the centre, which centres
                // the text vertically. Horizontal centring comes from Align.CENTER, set in the
                // constructor.
                canvas.drawText(text, 0, text.length(), this.centerX, this.centerY + ((float)(this.textBounds.height() / 2)), this.textPaint);
            }
        }
    }

    public final void drawLines(Canvas canvas) {
        int v2;
        int v;
        // Angle between ticks in radians: 45 lines gives 2π/45, about 8°.
        float f = (float)(6.283185307179586 / ((double)this.lineCount));
        float f1 = this.radius;
        float f2 = f1 - this.lineWidth;
        // The filled-tick count is truncated: progress 50 of 100 with 45 lines gives 22.5, so 22
        // ticks are filled.
        int v1 = ((int)(((float)this.progress) / ((float)this.max) * ((float)this.lineCount)));
        if(this.lineCount > 0) {
            v = 0;
            do {
                v2 = v + 1;
                // The angle is negated and y is subtracted from the centre, so ticks run clockwise
                // on screen from three o'clock, before the canvas rotation.
                float f4 = -((float)v) * f;
                // Each tick runs from the inner radius out to the full radius
                float f5 = (f2 * ((float)Math.cos(((double)f4)))) + this.centerX;
                float f6 = this.centerY - ((f2 * ((float)Math.sin(((double)f4)))));
                float f7 = (f1 * ((float)Math.cos(((double)f4)))) + this.centerX;
                f4 = this.centerY - ((f1 * ((float)Math.sin(((double)f4)))));
                // Unfilled ticks always get the background paint; filled ticks also get it
                // underneath unless drawBackgroundOutside is set.
                if((!this.drawBackgroundOutside || v >= v1)) {
                    canvas.drawLine(f5, f6, f7, f4, this.backgroundPaint);
                }
                if(v < v1) {
                    canvas.drawLine(f5, f6, f7, f4, this.progressPaint);
                }

                // Stops after lineCount ticks. A lineCount of 0 or less skips the loop, so nothing
                // is drawn.
                if(v2 >= this.lineCount) {
                    break;
                }

                v = v2;
            }
            while(true);
        }
    }

    @Override  // android.view.View
    public void onRestoreInstanceState(Parcelable state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The cast expects the object produced by onSaveInstanceState. setProgress also
        // invalidates, so the restored value is redrawn.
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.setProgress(ss.progress);
    }

    @Override  // android.view.View
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.progress = this.progress;
        return ss;
    }

    public final int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 11 dp at density 1.5
        // is 16.5, then 17 px.
        return (int)((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public final void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        this.invalidate();
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        this.invalidate();
    }

    public final void setStyle(int style) {
        this.style = style;
        Paint paint0 = this.progressPaint;
        // Only the sector style fills; ticks and arcs are stroked.
        paint0.setStyle((this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE));
        Paint paint1 = this.backgroundPaint;
        paint1.setStyle((this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE));
        this.invalidate();
    }

    public final void setShader(int shader) {
        this.shaderType = shader;
        this.updateShader();
        this.invalidate();
    }

    public final void setCap(Cap cap) {
        this.cap = cap;
        this.progressPaint.setStrokeCap(this.cap);
        this.backgroundPaint.setStrokeCap(this.cap);
        this.invalidate();
    }

    public final void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        this.invalidate();
    }

    public final void setProgressStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        // Repeats onSizeChanged's order: reset the bounds, rebuild the shader on the uninset area,
        // then inset by the new half-width. Before the first layout viewBounds is empty.
        this.progressBounds.set(this.viewBounds);
        this.updateShader();
        this.progressBounds.inset(this.strokeWidth / ((float)2), this.strokeWidth / ((float)2));
        this.invalidate();
    }

    public final void setProgressStartColor(int color) {
        this.startColor = color;
        this.updateShader();
        this.invalidate();
    }

    public final void setProgressEndColor(int color) {
        this.endColor = color;
        this.updateShader();
        this.invalidate();
    }

    public final void setProgressTextSize(float size) {
        this.textSize = size;
        this.invalidate();
    }

    public final void setProgressTextColor(int color) {
        this.textColor = color;
        this.invalidate();
    }

    public final void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
        this.backgroundPaint.setColor(color);
        this.invalidate();
    }

    public final void setDrawBackgroundOutsideProgress(boolean isDrawBackgroundOutsideProgress) {
        this.drawBackgroundOutside = isDrawBackgroundOutsideProgress;
        this.invalidate();
    }

    public final void setBlurStyle(BlurMaskFilter.Blur blurStyle) {
        this.blurStyle = blurStyle;
        this.updateBlurFilter();
        this.invalidate();
    }

    public final void setBlurRadius(int radius) {
        this.blurRadius = radius;
        this.updateBlurFilter();
        this.invalidate();
    }

    public final void setStartDegree(int degrees) {
        this.startDegree = degrees;
        this.invalidate();
    }

    public final void updateBlurFilter() {
        BlurMaskFilter blurMaskFilter;
        // A null style or a radius of 0 or less removes the mask filter. A software layer set by
        // an earlier call stays in place.
        if(this.blurStyle == null || this.blurRadius <= 0) {
            blurMaskFilter = null;
        }
        else {
            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, with the progress paint used for the
            // layer.
            this.setLayerType(1, this.progressPaint);
            blurMaskFilter = new BlurMaskFilter(((float)this.blurRadius), this.blurStyle);
        }

        this.progressPaint.setMaskFilter(blurMaskFilter);
    }

    public final void updateShader() {
        Shader shader1;
        // Equal colours skip any gradient and draw solid. The constructor's defaults make start
        // and end equal unless attributes differ.
        if(this.startColor == this.endColor) {
            this.progressPaint.setShader(null);
            this.progressPaint.setColor(this.startColor);
            return;
        }
        switch(this.shaderType) {
            case 0: {
                // A vertical gradient from the top to the bottom of progressBounds, turned 90°
                // about the centre so the colour changes horizontally.
                shader1 = new LinearGradient(this.progressBounds.left, this.progressBounds.top, this.progressBounds.left, this.progressBounds.bottom, this.startColor, this.endColor, Shader.TileMode.CLAMP);
                Matrix matrix0 = new Matrix();
                matrix0.setRotate(90.0f, this.centerX, this.centerY);
                shader1.setLocalMatrix(matrix0);
                break;
            }
            case 1: {
                // startColor at the centre blends to endColor at `radius`; CLAMP holds endColor
                // beyond it.
                shader1 = new RadialGradient(this.centerX, this.centerY, this.radius, this.startColor, this.endColor, Shader.TileMode.CLAMP);
                break;
            }
            case 2: {
                // 2·strokeWidth/(π·radius) radians: stroke 10 and radius 100 give about 0.0637
                // rad, about 3.65°.
                float degree = (float)(((double)this.strokeWidth) / 3.141592653589793 * ((double)2.0f) / ((double)this.radius));
                // The rotation is 0 only for butt caps on the stroked-arc style. Otherwise the
                // sweep is turned back by that angle, so its start falls slightly before the 0°
                // line.
                Number rot = ((this.cap != Cap.BUTT || this.style != 2) ? ((float)Math.toDegrees(((double)degree))) : 0);
                // The sweep runs clockwise from three o'clock, startColor to endColor over one
                // full turn, and turns with the canvas rotation in onDraw.
                shader1 = new SweepGradient(this.centerX, this.centerY, new int[]{this.startColor, this.endColor}, new float[]{0.0f, 1.0f});
                Matrix matrix1 = new Matrix();
                matrix1.setRotate(-rot.floatValue(), this.centerX, this.centerY);
                shader1.setLocalMatrix(matrix1);
                break;
            }
            default: {
                // With no shader the progress paint falls back to its plain colour.
                shader1 = null;
            }
        }

        this.progressPaint.setShader(shader1);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int v7;
        this.progressBounds = new RectF();
        this.viewBounds = new RectF();
        this.textBounds = new Rect();
        this.progressPaint = new Paint(1);
        this.backgroundPaint = new Paint(1);
        this.textPaint = new TextPaint(1);
        this.formatter = new PercentFormatter();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray ta = context.obtainStyledAttributes(attrs, CircleProgressBarStyleable.ATTRS);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr\u2026leable.CircleProgressBar)");
        // Attribute indices index CircleProgressBarStyleable.ATTRS. Defaults are 45 ticks, the
        // tick style and the linear shader.
        this.lineCount = ta.getInt(1, 45);
        this.style = ta.getInt(12, 0);
        this.shaderType = ta.getInt(7, 0);
        // The attribute value is used as an ordinal of Paint.Cap (BUTT, ROUND, SQUARE); without it
        // the cap is BUTT.
        this.cap = (ta.hasValue(10) ? Cap.values()[ta.getInt(10, 0)] : Cap.BUTT);
        Context context2 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        // Dimension defaults are given in dp and converted with dpToPx: 4 dp tick length, 11 dp
        // text, 1 dp stroke.
        this.lineWidth = ((float)ta.getDimensionPixelSize(2, this.dpToPx(context2, 4.0f)));
        Context context3 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext()");
        this.textSize = ((float)ta.getDimensionPixelSize(14, this.dpToPx(context3, 11.0f)));
        Context context4 = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext()");
        this.strokeWidth = ((float)ta.getDimensionPixelSize(11, this.dpToPx(context4, 1.0f)));
        // Start, end and text colours share one default, so without attributes the progress draws
        // in a single solid colour.
        this.startColor = ta.getColor(8, 0xFFF2A670);
        this.endColor = ta.getColor(6, 0xFFF2A670);
        this.textColor = ta.getColor(13, 0xFFF2A670);
        this.backgroundColor = ta.getColor(3, 0xFFE3E3E5);
        // 0xFFFFFFA6 read as an int is -90.
        this.startDegree = ta.getInt(9, 0xFFFFFFA6);
        this.drawBackgroundOutside = ta.getBoolean(0, false);
        this.blurRadius = ta.getDimensionPixelSize(4, 0);
        // Maps attribute values 0–3 through v7 - 1 onto Blur ordinals 0–3 (NORMAL, SOLID, OUTER,
        // INNER). blurStyle is therefore never null, and blurring depends only on blurRadius.
        switch(ta.getInt(5, 0)) {
            case 1: {
                v7 = 2;
                break;
            }
            case 2: {
                v7 = 3;
                break;
            }
            case 3: {
                v7 = 4;
                break;
            }
            default: {
                v7 = 1;
            }
        }

        this.blurStyle = BlurMaskFilter.Blur.values()[v7 - 1];
        ta.recycle();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.textSize);
        Paint paint0 = this.progressPaint;
        paint0.setStyle((this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE));
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(this.startColor);
        this.progressPaint.setStrokeCap(this.cap);
        // The shader is not built here; until onSizeChanged calls updateShader, the progress paint
        // draws in startColor.
        this.updateBlurFilter();
        Paint paint1 = this.backgroundPaint;
        paint1.setStyle((this.style == 1 ? Paint.Style.FILL : Paint.Style.STROKE));
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStrokeCap(this.cap);
    }
}
