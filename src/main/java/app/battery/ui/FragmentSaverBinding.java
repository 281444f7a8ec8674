package app.battery.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of fragment_saver: the root is the ViewPager2 itself, so both fields hold the same view.
 */
public final class FragmentSaverBinding {
    public final ViewPager2 root;
    public final ViewPager2 viewPager;

    public FragmentSaverBinding(final ViewPager2 root, final ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    /** The root must be a ViewPager2, or the cast throws. */
    public static FragmentSaverBinding bind(final View root) {
        return new FragmentSaverBinding((ViewPager2) root, (ViewPager2) root);
    }
}
