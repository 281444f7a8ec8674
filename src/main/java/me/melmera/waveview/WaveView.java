package me.melmera.waveview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Battery level drawn as water: the view fills from the bottom up to the progress value (0–100)
 * with a sine wave in the wave colour over a second, shifted wave in the wave background colour.
 * animatorSet moves the waves while the view is attached; callers pause and resume it.
 */
public class WaveView extends View {
    public final AnimatorSet animatorSet = new AnimatorSet();
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waveBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progressValue = 50;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF26A69A);
        waveBgPaint.setColor(0xFF00796B);
        ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
        shift.setDuration(2000L);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setInterpolator(new LinearInterpolator());
        shift.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animatorSet.play(shift);
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setWaveBgColor(int color) {
        waveBgPaint.setColor(color);
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, waveBgPaint, phase + 0.5f);
        drawWave(canvas, wavePaint, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, float shift) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0f || height <= 0f) {
            return;
        }
        float level = height * (1f - progressValue / 100f);
        float amplitude = height * 0.04f;
        path.reset();
        path.moveTo(0f, height);
        for (float x = 0f; x <= width; x += 4f) {
            double angle = 2 * Math.PI * (x / width + shift);
            path.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
