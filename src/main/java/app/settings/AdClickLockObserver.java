/*
 * Watches a LiveData of time values and lifts the ad click limit once enough time has passed since
 * it began. Lifting resets the limit start time, the first click time and the click count, both in
 * AdClickLimiter's static fields and in SharedPreferences. It then clears the limited flag and
 * stops observing.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

public final class AdClickLockObserver implements Observer {
    public final SharedPreferences prefs;
    public final MutableLiveData<Long> adClickLimitData;

    // Lifts the ad click limit once the configured lock duration has passed.
    @Override
    public void onChanged(Object obj) {
        Number l = (Long) obj;
        if (l == null) {
            return;
        }
        LiveData liveData = this.adClickLimitData;
        SharedPreferences sharedPrefs = this.prefs;
        long j = l.longValue();
        // With no limit period running there is nothing to lift, so the value is ignored.
        if (AdClickLimiter.adClickLimitBeginTime == -1L) {
            return;
        }
        // The comparison is strict: with a begin time of 1000 and a duration of 500, a value of
        // 1500 keeps the lock and 1501 lifts it.
        if (j - AdClickLimiter.adClickLimitBeginTime > RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getLong("ad_click_lock_duration")) {
            // Removed first so that later values do not run the reset again.
            liveData.removeObserver(this);
            AdClickLimiter limiter = AdClickLimiter.INSTANCE;
            AdClickLimiter.adClickLimitBeginTime = -1L;
            sharedPrefs.edit().putLong("KEY_BEGIN_TIME_AD_CLICK_LIMIT", -1L).apply();
            limiter.setFirstAdClickTime(-1L, sharedPrefs);
            AdClickLimiter.clickCount = 0;
            sharedPrefs.edit().putInt("KEY_AD_CLICKED_NUM", 0).apply();
            limiter.setAdLimited(false, sharedPrefs);
        }
    }

    public AdClickLockObserver(MutableLiveData<Long> adClickLimitData, SharedPreferences prefs) {
        this.adClickLimitData = adClickLimitData;
        this.prefs = prefs;
    }

}
