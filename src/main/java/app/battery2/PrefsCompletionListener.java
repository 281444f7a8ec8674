/*
 * Writes the numeric result of a finished task into SharedPreferences and does nothing when the
 * task fails. For ad clicks, it updates static counters on AdClickLimiter and mirrors them into
 * preferences. It then compares them with two Remote Config values, max_ad_click_num and
 * min_ad_click_time. The count and the window start are shared statics, so every instance that
 * runs the ad-click path changes the same counters.
 */
package app.battery2;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import me.melmera.batterymaster.ui.activity.LoadingActivity;

// Type 0 stores the first-open timestamp; any other type counts an ad click and applies the click limit.
public final class PrefsCompletionListener implements com.google.android.gms.tasks.OnCompleteListener {
	public final int type;
	public final SharedPreferences sharedPreferences;

	public PrefsCompletionListener(SharedPreferences sharedPreferences, int type) {
		this.type = type;
		this.sharedPreferences = sharedPreferences;
	}

	@Override
	public final void onComplete(com.google.android.gms.tasks.Task task) {
		switch (this.type) {
			case 0: {
				SharedPreferences appSharedPref = this.sharedPreferences;
				int marker = LoadingActivity.INITIAL_VALUE;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appSharedPref, "$appSharedPref");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
				// Nothing is stored unless task.isSuccessful() holds.
				if (task.isSuccessful()) {
					// The task result must be a Number; it is stored as a long.
					appSharedPref.edit().putLong("FIRST_OPEN_APP_TIMESTAMP", ((Number) task.getResult()).longValue()).apply();
					return;
				}
				return;
			}
			default: {
				SharedPreferences appSharedPref2 = this.sharedPreferences;
				AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appSharedPref2, "$appSharedPref");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
				if (task.isSuccessful()) {
					// Only a click made while the count is zero records its time as the start of
					// the click window.
					if (AdClickLimiter.clickCount == 0) {
						adClickLimiter.setFirstAdClickTime(((Number) task.getResult()).longValue(), appSharedPref2);
					}
					AdClickLimiter.clickCount = AdClickLimiter.clickCount + 1;
					// Stored after each increment, so the saved count always matches the static
					// counter.
					appSharedPref2.edit().putInt("KEY_AD_CLICKED_NUM", AdClickLimiter.clickCount).apply();

					// The cap is reached and the window is older than min_ad_click_time, so the
					// count restarts and this click starts a new window. Example: cap 3, min
					// 60000, first click at 0, third click at 90000; 90000 - 0 > 60000, so the
					// count goes back to 0.
					if (AdClickLimiter.clickCount >= com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(com.google.firebase.ktx.Firebase.INSTANCE).getLong("max_ad_click_num")) {
						if (((Number) task.getResult()).longValue() - AdClickLimiter.firstAdClickTime > com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(com.google.firebase.ktx.Firebase.INSTANCE).getLong("min_ad_click_time")) {
							AdClickLimiter.clickCount = 0;
							appSharedPref2.edit().putInt("KEY_AD_CLICKED_NUM", AdClickLimiter.clickCount).apply();
							adClickLimiter.observeAdClickLimit(appSharedPref2);
							adClickLimiter.setFirstAdClickTime(((Number) task.getResult()).longValue(), appSharedPref2);
						}
					}
					// This runs after the reset above, so a count that was just reset to 0 fails
					// this test whenever the cap is positive.
					if (AdClickLimiter.clickCount >= com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(com.google.firebase.ktx.Firebase.INSTANCE).getLong("max_ad_click_num")) {
						// The cap is reached inside min_ad_click_time, so the limit begins at this
						// click's time. Example: cap 3, min 60000, first click at 0, third click
						// at 30000; 30000 < 60000, so the begin time is 30000 and the limited flag
						// is set. A gap exactly equal to the minimum fails both tests, and the
						// count stays at the cap.
						if (((Number) task.getResult()).longValue() - AdClickLimiter.firstAdClickTime < com.google.firebase.remoteconfig.ktx.RemoteConfigKt.getRemoteConfig(com.google.firebase.ktx.Firebase.INSTANCE).getLong("min_ad_click_time")) {
							AdClickLimiter.adClickLimitBeginTime = ((Number) task.getResult()).longValue();
							appSharedPref2.edit().putLong("KEY_BEGIN_TIME_AD_CLICK_LIMIT",
									AdClickLimiter.adClickLimitBeginTime).apply();
							adClickLimiter.setAdLimited(true, appSharedPref2);
						}
					}
					return;
				}
				return;
			}
		}
	}
}
