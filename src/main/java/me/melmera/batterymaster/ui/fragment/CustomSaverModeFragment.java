package me.melmera.batterymaster.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.NumberFormat;

import app.battery.ui.CustomSaverModeBinding;
import app.battery.ui.DialogCustomSaverBinding;
import app.callbacks.DispatchCallback;
import app.settings.AdClickLimiter;
import app.settings.SystemUtil;
import app.ui.handler.CustomSaverModeSetup;
import app.ui.handler.HiltCustomSaverModeFragmentBase;
import app.ui.handler.SaverModeClickListener3;
import app.ui.handler.SaverModeNavigateListener;
import me.melmera.batterymaster.R;

/**
 * The custom saver mode editor, opened from the saver mode page. It edits the screen brightness
 * (-1 = automatic) and timeout (ms) through dialogs and five switches; Apply writes them to the
 * system and stores them as the custom mode (SaverModeClickListener3 action 0).
 */
public final class CustomSaverModeFragment extends HiltCustomSaverModeFragmentBase {
    public static final int zero = 0;
    public static final int defaultValue = 0;
    public SharedPreferences appSharedPref;
    public CustomSaverModeBinding binding;
    public PackageManager packageManager;
    public final NumberFormat numberFormat = NumberFormat.getInstance(SystemUtil.INSTANCE.getLocale());
    public int screenBrightness;
    public int screenTimeout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSharedPref = requireContext().getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE);
        screenBrightness = appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", -1);
        screenTimeout = appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT", 60000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomSaverModeBinding.inflate(inflater, container, false);
        ViewGroup.LayoutParams layoutParams = binding.statusBarBg.getLayoutParams();
        layoutParams.height = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
        binding.statusBarBg.setLayoutParams(layoutParams);
        binding.vibrateSwitch.setChecked(appSharedPref.getBoolean("SAVER_CUSTOM_MODE_VIBRATE", true));
        binding.bluetoothSwitch.setChecked(appSharedPref.getBoolean("SAVER_CUSTOM_MODE_BLUETOOTH", false));
        binding.syncSwitch.setChecked(appSharedPref.getBoolean("SAVER_CUSTOM_MODE_SYNC", false));
        binding.hapticSwitch.setChecked(appSharedPref.getBoolean("SAVER_CUSTOM_MODE_HAPTIC_FEEDBACK", false));
        binding.autoRotateSwitch.setChecked(appSharedPref.getBoolean("SAVER_CUSTOM_MODE_SCREEN_AUTO_ROTATE", false));
        updateBrightnessText();
        updateTimeoutText();
        binding.back.setOnClickListener(SaverModeNavigateListener.INSTANCE);
        binding.applyBtn.setOnClickListener(new SaverModeClickListener3(this, 0));
        binding.brightnessSetting.setOnClickListener(new SaverModeClickListener3(this, 1));
        binding.timeoutSetting.setOnClickListener(new SaverModeClickListener3(this, 2));
        return binding.getRoot();
    }

    /**
     * Loads the native ad once the first-open delay has passed, while ads are not limited and the
     * remote config enables them for this page.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        long sinceFirstOpen = System.currentTimeMillis() - appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L);
        if (SystemUtil.INSTANCE.canShowAds(context) && sinceFirstOpen > remoteConfig.getLong("first_open_app_show_ad_duration")
                && Boolean.FALSE.equals(AdClickLimiter.adLimitedData.getValue())
                && remoteConfig.getBoolean("display_ad_enabled") && remoteConfig.getBoolean("custom_saver_mode_ad_enabled")) {
            AdLoader adLoader = new AdLoader.Builder(context, remoteConfig.getString("custom_saver_mode_ad_unit_id"))
                    .forNativeAd(new DispatchCallback(this))
                    .withAdListener(new CustomSaverModeSetup(this))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.templateView.destroyNativeAd();
    }

    public void updateBrightnessText() {
        binding.brightnessText.setText(screenBrightness == -1 ? getString(R.string.auto)
                : numberFormat.format(screenBrightness) + "%");
    }

    public void updateTimeoutText() {
        binding.timeoutText.setText(SystemUtil.INSTANCE.formatTimeout(requireContext(), screenTimeout));
    }

    /** Hides every check mark of the timeout dialog. */
    public void hideAllViews(DialogCustomSaverBinding dialogBinding) {
        dialogBinding.check15Seconds.setVisibility(View.GONE);
        dialogBinding.check30Seconds.setVisibility(View.GONE);
        dialogBinding.check45Seconds.setVisibility(View.GONE);
        dialogBinding.check1Minute.setVisibility(View.GONE);
        dialogBinding.check2Minutes.setVisibility(View.GONE);
        dialogBinding.check5Minutes.setVisibility(View.GONE);
        dialogBinding.check10Minutes.setVisibility(View.GONE);
    }
}
