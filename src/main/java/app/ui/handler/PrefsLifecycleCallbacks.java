package app.ui.handler;

import android.content.SharedPreferences;

import app.settings.AdClickLimiter;
import t3.b_2;
import v4.xy1;

public final class PrefsLifecycleCallbacks extends b_2 {
    public final SettingFragment fragment;

    public PrefsLifecycleCallbacks(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    /**
     * appSharedPref must be assigned before this runs. Otherwise xy1.j is called, followed by
     * throw null.
     */
    @Override
    public void H() {
        AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
        SharedPreferences sharedPreferences = this.fragment.appSharedPref;
        if (sharedPreferences != null) {
            adClickLimiter.observeAdClickLimit(sharedPreferences);
        } else {
            xy1.j("appSharedPref");
            throw null;
        }
    }

    /**
     * The limit observer is attached only when rootView exists, and it uses the view lifecycle
     * owner.
     */
    @Override
    public void f() {
        SettingFragment settingFragment = this.fragment;
        int initialIndex = SettingFragment.INITIAL_INDEX;
        if (settingFragment.rootView != null) {
            AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
            AdClickLimiter.adLimitedData.e(settingFragment.getViewLifecycleOwner(), new SettingsObserver(settingFragment, 1));
        }
    }
}
