package me.melmera.batterymaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import me.melmera.batterymaster.R;

/**
 * View binding of activity_loading: the loading animation and the text under it.
 */
public final class ActivityLoadingBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final LottieAnimationView loading;
    public final TextView tvLoading;

    private ActivityLoadingBinding(ConstraintLayout rootView, LottieAnimationView loading, TextView tvLoading) {
        this.rootView = rootView;
        this.loading = loading;
        this.tvLoading = tvLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoadingBinding bind(View rootView) {
        int resId = R.id.loading;
        LottieAnimationView loading = ViewBindings.findChildViewById(rootView, resId);
        if (loading != null) {
            resId = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, resId);
            if (tvLoading != null) {
                return new ActivityLoadingBinding((ConstraintLayout) rootView, loading, tvLoading);
            }
        }
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
