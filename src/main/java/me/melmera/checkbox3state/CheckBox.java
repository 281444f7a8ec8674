/*
 * Draws a clickable tri-state check box: an accent-tinted icon chosen from `state`, with a circle
 * drawn over it whose radius and fill alpha are meant to be animated. `state` holds 1 for
 * unchecked, 2 for indeterminate and 3 for checked. `checked` changes only through applyState.
 * onSizeChanged builds both animators from the current width, so any animated state change needs
 * at least one size change first. A click moves indeterminate or unchecked to checked and checked
 * to unchecked.
 */
package me.melmera.checkbox3state;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import ui.animation.AnimationUpdateListener;
import checkbox.CheckBoxStyleable;

import me.melmera.batterymaster.R;

import checkstate.CheckStateHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBox extends View {
    public static final int DEFAULT_STATE;
    public final Paint fillPaint;
    public Drawable icon;
    /**
     * Starts at 1, matching `checked` being false.
     */
    public int state = 1;
    public boolean checked;
    public ValueAnimator growAnimator;
    public ValueAnimator growDownAnimator;
    /**
     * Radius of the circle drawn over the icon in onDraw; at 0 the circle covers nothing.
     */
    public float radius;
    /**
     * Read from the view's XML attributes; when true, clicks change the state without starting the
     * grow animation.
     */
    public boolean animateReverse;

    static {
        DEFAULT_STATE = 0;
    }

    public CheckBox(Context context, AttributeSet set) {
        super(context, set, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Resources res = this.getResources();
        this.icon = res.getDrawable(R.drawable.ic_checkbox_0, null);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        this.setClickable(true);
        this.fillPaint.setColor(Color.parseColor("#40000000"));
        Drawable icon;
        // Resources.getColor(int, Theme) exists from API 23; older releases use the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= 23) {
            icon = this.icon;
            if(icon != null) {
                icon.setTint(this.getResources().getColor(R.color.colorAccent, null));
            }
        }
        else {
            icon = this.icon;
            if(icon != null) {
                icon.setTint(this.getResources().getColor(R.color.colorAccent));
            }
        }

        // Attribute index 0 of CheckBoxStyleable.ATTRS feeds animateReverse; the TypedArray is
        // recycled as soon as that value is read.
        TypedArray a = context.obtainStyledAttributes(set, CheckBoxStyleable.ATTRS, 0, 0);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)");
        this.animateReverse = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * The state comes only from `checked`, so an indeterminate state is replaced. With animate
     * true this throws if onSizeChanged has not yet created growAnimator. The new drawable gets
     * its tint in the next onDraw.
     */
    public final void applyState(boolean checked, boolean animate) {
        this.checked = checked;
        this.state = this.checked ? 3 : 1;
        Resources res = this.getResources();
        int v = CheckStateHelper.getDrawableRes(this.state);
        this.icon = res.getDrawable(v, null);
        this.invalidate();
        if(animate) {
            ValueAnimator valueAnimator = this.growAnimator;
            if(valueAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("growAnimator");
            }
            valueAnimator.start();
        }
    }

    /**
     * The `checked` flag; the indeterminate state does not change it.
     */
    public final boolean getChecked() {
        return this.checked;
    }

    /**
     * Leaves `checked` unchanged, so getChecked still reports the last checked or unchecked value,
     * and starts no animation.
     */
    public final void applyIndeterminate() {
        this.state = 2;
        Resources res = this.getResources();
        int v = CheckStateHelper.getDrawableRes(this.state);
        this.icon = res.getDrawable(v, null);
        this.invalidate();
    }

    @Override  // android.view.View
    public boolean performClick() {
        boolean animate = !this.animateReverse;
        // The switch leaves state at 3 for case 0 and the default, and at 1 for case 2.
        switch(CheckStateHelper.indexOf(this.state)) {
            case 0: {
                this.state = 3;
                break;
            }
            case 2: {
                this.state = 1;
                break;
            }
            default: {
                this.state = 3;
            }
        }

        // Exactly one of these two branches runs. applyState then sets state again from the flag
        // it is given.
        if(this.state == 3) {
            this.applyState(true, animate);
        }
        if(this.state == 1) {
            this.applyState(false, animate);
        }
        // The superclass call fires any registered OnClickListener and supplies the return value.
        return super.performClick();
    }

    @Override  // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // applyState and applyIndeterminate swap in a fresh drawable without tinting it, so the
        // tint is set again before each draw.
        if(canvas != null) {
            Drawable icon;
            int v = R.color.colorAccent;
            if(Build.VERSION.SDK_INT >= 23) {
                icon = this.icon;
                if(icon != null) {
                    icon.setTint(this.getResources().getColor(v, null));
                }
            }
            else {
                icon = this.icon;
                if(icon != null) {
                    icon.setTint(this.getResources().getColor(v));
                }
            }

            Drawable drawable0 = this.icon;
            if(drawable0 != null) {
                // Each side is inset by 22% of the size: a 100×100 view gives bounds (22, 22, 78,
                // 78).
                drawable0.setBounds(((int)(0.0 + ((double)this.getWidth()) * 0.22)), ((int)(0.0 + ((double)this.getHeight()) * 0.22)), ((int)(((double)this.getWidth()) - ((double)this.getWidth()) * 0.22)), ((int)(((double)this.getHeight()) - ((double)this.getHeight()) * 0.22)));
            }

            Drawable icon1 = this.icon;
            if(icon1 != null) {
                icon1.draw(canvas);
            }
        }
        if(canvas != null) {
            // Drawn after the icon, so the circle sits on top of it, centred in the view.
            canvas.drawCircle(((float)this.getWidth()) / 2.0f, ((float)this.getHeight()) / 2.0f, this.radius, this.fillPaint);
        }
    }

    @Override  // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable icon;
        int v = R.color.colorAccent;
        if(Build.VERSION.SDK_INT >= 23) {
            icon = this.icon;
            if(icon != null) {
                icon.setTint(this.getResources().getColor(v, null));
            }
        }
        else {
            icon = this.icon;
            if(icon != null) {
                icon.setTint(this.getResources().getColor(v));
            }
        }

        // Built again on every size change, so the grow range follows the new width. A
        // 96-pixel-wide view grows from 0 to 48 over 250 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, ((float)this.getWidth()) / 2.0f});
        Intrinsics.checkNotNullExpressionValue(valueAnimator, "ofFloat(0f, width / 2f)");
        this.growAnimator = valueAnimator;
        valueAnimator.setDuration(250L);
        ValueAnimator valueAnimator2 = this.growAnimator;
        if(valueAnimator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("growAnimator");
        }
        valueAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator valueAnimator3 = this.growAnimator;
        if(valueAnimator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("growAnimator");
        }
        valueAnimator3.addListener(new Animator.AnimatorListener() {
            @Override  // android.animation.Animator$AnimatorListener
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Every grow run starts with fill alpha 63, the same value growDownAnimator starts
                // from.
                CheckBox.this.fillPaint.setAlpha(63);
            }

            @Override  // android.animation.Animator$AnimatorListener
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override  // android.animation.Animator$AnimatorListener
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override  // android.animation.Animator$AnimatorListener
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });
        ValueAnimator valueAnimator4 = this.growAnimator;
        if(valueAnimator4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("growAnimator");
        }
        valueAnimator4.addUpdateListener(new AnimationUpdateListener(this, 0));
        // Counts down from 63 to 0 over 300 ms. It is built here but is not started anywhere in
        // this class.
        ValueAnimator valueAnimator5 = ValueAnimator.ofInt(new int[]{0x3F, 0});
        Intrinsics.checkNotNullExpressionValue(valueAnimator5, "ofInt(63, 0)");
        this.growDownAnimator = valueAnimator5;
        valueAnimator5.setDuration(300L);
        ValueAnimator valueAnimator6 = this.growDownAnimator;
        if(valueAnimator6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("growDownAnimator");
        }
        valueAnimator6.setInterpolator(new AccelerateDecelerateInterpolator());
        ValueAnimator valueAnimator7 = this.growDownAnimator;
        if(valueAnimator7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("growDownAnimator");
        }
        valueAnimator7.addUpdateListener(new AnimationUpdateListener(this, 1));
    }
}
