/*
 * Keeps the root layout and the button of one of several button layouts, together with which
 * variant was bound.
 */
package app.battery.ui;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ButtonLayoutHolder {

    // Which of the layouts sharing this holder was bound.
    public final int layoutVariant;
    public final ConstraintLayout root;
    public final AppCompatButton button;

    /**
     * Of the six views passed in, only root and button are stored. Both branches below assign the
     * same two fields, so layoutVariant is the only value that differs between variants.
     */
    public ButtonLayoutHolder(final ConstraintLayout root, final ConstraintLayout rootView, final AppCompatImageView imageView, final LottieAnimationView layout, final AppCompatButton button, final TextView progressView, final int layoutVariant) {
        this.layoutVariant = layoutVariant;
        if (layoutVariant != 1) {
            this.root = root;
            this.button = button;
            return;
        }
        this.root = root;
        this.button = button;
    }

}
