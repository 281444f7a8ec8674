/*
 * Builds the settings tab and keeps its labels and ad in step with shared state. onCreateView
 * inflates the binding, sizes the status bar strip and gives each menu row a click listener that
 * carries the row's index. onViewCreated seeds whitelistEnabled before observing it. It then
 * decides, from the first-open timestamp in appSharedPref, the ad limiter and remote config flags,
 * whether to request a native ad. appSharedPref has to be opened in onCreate, because
 * onViewCreated reads it. The ad shown in the template is released in onDestroyView.
 */
package app.ui.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.battery.ui.SettingsFragmentBinding;
import app.callbacks.DispatchCallback;
import app.settings.AdClickLimiter;
import app.settings.SystemUtil;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import me.melmera.batterymaster.ui.viewmodel.MainViewModel;

/**
 * The settings tab of the main pager: one row per settings screen (MainMenuClickListener), the
 * current value of each shown beside it (SettingsObserver kind 0, refreshed whenever
 * SystemUtil.whitelistEnabled flips on the way back from a settings screen), the overheating alert
 * switch and a native ad.
 */
public final class SettingFragment extends HiltFragmentBase2 {
    public static final int INITIAL_INDEX = 0;
    public static final int DEFAULT_INDEX = 0;
    public SharedPreferences sharedPref;
    public SharedPreferences appSharedPref;
    public PackageManager packageManager;
    public SettingsFragmentBinding binding;
    /**
     * Resolved only on the first getValue(); both the owner lambda and the factory lambda receive
     * this fragment.
     */
    public final Lazy<MainViewModel> viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreOwnerLambda(this), new ViewModelFactoryLambda(this));

    public SharedPreferences getSharedPref() {
        return sharedPref;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here because onCreate runs before onViewCreated, which reads
        // FIRST_OPEN_APP_TIMESTAMP from this file.
        appSharedPref = requireContext().getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsFragmentBinding.inflate(inflater, container, false);
        ViewGroup.LayoutParams layoutParams = binding.statusBarBg.getLayoutParams();
        // Matches the strip's height to the system status bar height, which getSystemDimension
        // looks up by resource name.
        layoutParams.height = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
        binding.statusBarBg.setLayoutParams(layoutParams);
        // The index of each row in menuRows is the kind passed to its listener, so reordering the
        // array changes which screen each row opens.
        for (int kind = 0; kind < binding.menuRows.length; kind++) {
            binding.menuRows[kind].setOnClickListener(new MainMenuClickListener(this, kind));
        }
        binding.overheatingSwitch.setOnClickListener(new CustomModeClickListener(this, new Bundle()));
        return binding.getRoot();
    }

    /**
     * Fills the labels now and on every flip of whitelistEnabled, and loads the native ad once the
     * first-open delay has passed, while ads are not limited and the remote config enables them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // LiveData hands its current value to a new observer only if one has been set, so seeding
        // FALSE makes SettingsObserver fill the labels at once instead of waiting for the first
        // flip.
        if (SystemUtil.whitelistEnabled.getValue() == null) {
            SystemUtil.whitelistEnabled.setValue(Boolean.FALSE);
        }
        SystemUtil.whitelistEnabled.observe(getViewLifecycleOwner(), new SettingsObserver(this, 0));
        Context context = requireContext();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A missing timestamp reads as 0, which makes sinceFirstOpen the whole epoch time and
        // passes the delay check; with a timestamp 600000 ms ago and a configured delay of 300000,
        // 600000 > 300000 also passes.
        long sinceFirstOpen = System.currentTimeMillis() - appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L);
        // Boolean.FALSE.equals is false both for TRUE and for a limiter value that was never set,
        // so no ad is requested until the limiter has reported FALSE.
        if (SystemUtil.INSTANCE.canShowAds(context) && sinceFirstOpen > remoteConfig.getLong("first_open_app_show_ad_duration")
                && Boolean.FALSE.equals(AdClickLimiter.adLimitedData.getValue())
                && remoteConfig.getBoolean("display_ad_enabled") && remoteConfig.getBoolean("setting_ad_enabled")) {
            // DispatchCallback receives the loaded native ad and PrefsLifecycleCallbacks receives
            // the ad events for this request.
            AdLoader adLoader = new AdLoader.Builder(context, remoteConfig.getString("setting_ad_unit_id"))
                    .forNativeAd(new DispatchCallback(this))
                    .withAdListener(new PrefsLifecycleCallbacks(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native ad held by the template when the view goes away.
        binding.templateView.destroyNativeAd();
    }
}
