package app.battery2;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;

import me.melmera.batterymaster.ui.activity.LoadingActivity;

// Type 0 stores the first-open timestamp; any other type counts an ad click and applies the click limit.
public final class PrefsCompletionListener implements k5.d_2 {
	public final int type;
	public final SharedPreferences sharedPreferences;

	public PrefsCompletionListener(SharedPreferences sharedPreferences, int type) {
		this.type = type;
		this.sharedPreferences = sharedPreferences;
	}

	@Override
	public final void g(k5.i_2 task) {
		switch (this.type) {
			case 0: {
				SharedPreferences appSharedPref = this.sharedPreferences;
				int marker = LoadingActivity.COMPANION_MARKER;
				v4.xy1.f(appSharedPref, "$appSharedPref");
				v4.xy1.f(task, "task");
				// Nothing is stored unless task.n() holds.
				if (task.n()) {
					appSharedPref.edit().putLong("FIRST_OPEN_APP_TIMESTAMP", ((Number) task.j()).longValue()).apply();
					return;
				}
				return;
			}
			default: {
				SharedPreferences appSharedPref2 = this.sharedPreferences;
				AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
				v4.xy1.f(appSharedPref2, "$appSharedPref");
				v4.xy1.f(task, "task");
				if (task.n()) {
					// The first counted click of a window records that window's start time.
					if (AdClickLimiter.clickCount == 0) {
						adClickLimiter.setFirstAdClickTime(((Number) task.j()).longValue(), appSharedPref2);
					}
					AdClickLimiter.clickCount = AdClickLimiter.clickCount + 1;
					appSharedPref2.edit().putInt("KEY_AD_CLICKED_NUM", AdClickLimiter.clickCount).apply();

					// Limit reached after more than min_ad_click_time: the count restarts at zero
					// from this click. Example: max 3, min 60000, third click 90000 after the
					// first.
					if (AdClickLimiter.clickCount >= i.a_2.f(p8.a_2.a).d("max_ad_click_num")) {
						if (((Number) task.j()).longValue() - AdClickLimiter.firstAdClickTime > i.a_2.f(p8.a_2.a).d("min_ad_click_time")) {
							AdClickLimiter.clickCount = 0;
							appSharedPref2.edit().putInt("KEY_AD_CLICKED_NUM", AdClickLimiter.clickCount).apply();
							adClickLimiter.observeAdClickLimit(appSharedPref2);
							adClickLimiter.setFirstAdClickTime(((Number) task.j()).longValue(), appSharedPref2);
						}
					}
					// Limit reached within min_ad_click_time, such as a third click 30000 after
					// the first, starts the limit. An elapsed time exactly equal to it matches
					// neither branch.
					if (AdClickLimiter.clickCount >= i.a_2.f(p8.a_2.a).d("max_ad_click_num")) {
						if (((Number) task.j()).longValue() - AdClickLimiter.firstAdClickTime < i.a_2.f(p8.a_2.a).d("min_ad_click_time")) {
							AdClickLimiter.adClickLimitBeginTime = ((Number) task.j()).longValue();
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
