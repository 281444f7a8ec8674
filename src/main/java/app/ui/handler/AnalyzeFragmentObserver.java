package app.ui.handler;

import androidx.fragment.app.FragmentActivity;

import app.settings.SystemUtil;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

/**
 * Takes the emitted loader, stores it on the fragment and registers the callback. show(activity)
 * is reached only when ads are enabled, an activity exists, and isAdded() and isResumed() hold.
 */
public final class AnalyzeFragmentObserver extends InterstitialAdLoadCallback {

    public final AnalyzeFragment fragment;

    @Override
    public void onAdLoaded(InterstitialAd o) {
        InterstitialAd adLoader = o;
        // Stored before the callback is registered, so the later read of fragment1.adLoader gets
        // this same loader.
        fragment.adLoader = adLoader;
        adLoader.setFullScreenContentCallback(new AnalyzeFragmentCallback(fragment));
        if (SystemUtil.adEnabled) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                AnalyzeFragment fragment1 = fragment;
                if (fragment1.isAdded() && fragment1.isResumed()) {
                    InterstitialAd adLoader1 = fragment1.adLoader;
                    if (adLoader1 != null) {
                        adLoader1.show(activity);
                    }
                }
            }
        }
    }

    public AnalyzeFragmentObserver(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }
}
