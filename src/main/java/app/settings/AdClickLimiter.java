/*
 * Holds the ad click limit state in static fields plus a LiveData flag and writes each change
 * through to SharedPreferences. observeAdClickLimit calls the "getTime" HTTPS callable and hands
 * the completed task to a PrefsCompletionListener built with the preferences.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.battery2.PrefsCompletionListener;

import com.google.firebase.functions.ktx.FunctionsKt;
import com.google.firebase.ktx.Firebase;

import task.result.LongTaskResult;

public final class AdClickLimiter {
    public static final AdClickLimiter INSTANCE = new AdClickLimiter();

    public static MutableLiveData<Boolean> adLimitedData = new MutableLiveData<>();
    /**
     * A value of -1 means no limit period is running; AdClickLockObserver checks for it and resets
     * the field to it.
     */
    public static long adClickLimitBeginTime = -1;
    public static long firstAdClickTime = -1;
    public static int clickCount = 0;

    public final void observeAdClickLimit(SharedPreferences prefs) {
        SystemUtil.INSTANCE.fetchData(FunctionsKt.getFunctions(Firebase.INSTANCE).getHttpsCallable("getTime").call().continueWith(LongTaskResult.ZERO_KIND)).addOnCompleteListener(new PrefsCompletionListener(prefs, 1));
    }

    public final void setAdLimited(boolean limited, SharedPreferences prefs) {
        adLimitedData.setValue(limited);
        prefs.edit().putBoolean("KEY_AD_LIMITED", limited).apply();
    }

    public final void setFirstAdClickTime(long j, SharedPreferences prefs) {
        firstAdClickTime = j;
        prefs.edit().putLong("KEY_BEGIN_TIME_FIRST_AD_CLICK", j).apply();
    }

}
