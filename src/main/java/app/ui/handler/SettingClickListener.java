/*
 * Handles two settings-screen clicks chosen by action: 0 only navigates back, and any other value
 * navigates back and then inverts the shared whitelistEnabled value held by SystemUtil.
 */
package app.ui.handler;

import android.view.View;

import androidx.navigation.Navigation;

import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment;
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment;
import app.settings.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
	/**
	 * Shared instances, so one listener object can be set on several views.
	 */
	public static final SettingClickListener NAVIGATE_UP = new SettingClickListener(0);
	public static final SettingClickListener TOGGLE_WHITELIST = new SettingClickListener(1);

	public final int action;

	public SettingClickListener(int action) {
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0: {
				int num = SettingIndicatorFragment.DEFAULT_VALUE;
				// Throws when view is null, since the nav controller is found from that view.
				Intrinsics.checkNotNullExpressionValue(view, "it");
				Navigation.findNavController(view).popBackStack();
				break;
			}
			default: {
				int num = SettingWhitelistFragment.REQUEST_CODE;
				Intrinsics.checkNotNullExpressionValue(view, "it");
				Navigation.findNavController(view).popBackStack();
				SystemUtil instance = SystemUtil.INSTANCE;
				Boolean whitelist = SystemUtil.whitelistEnabled.getValue();
				// A null value is left as it is, so the toggle has no effect until some value has
				// been set.
				if (whitelist != null) {
					SystemUtil.whitelistEnabled.setValue(!whitelist);
				}
				break;
			}
		}
	}
}
