/*
 * Reacts to each Battery value it receives as an androidx Observer, in one of two modes fixed by
 * the constructor used. In fragment mode it refreshes the monitor screen: the level gauge, the
 * charge-type icon and three remaining-time texts, redrawing a view only when its value differs
 * from the one the fragment last cached. In service mode, while the screen is interactive, it
 * rebuilds the persistent notification from shared preferences. It uses either a standard text
 * notification or a compact custom RemoteViews layout, picks a small icon by drawable name from
 * the current, level or temperature, and sets a timestamp that orders the notification in the
 * shade. It then forwards the last message to clients and posts the notification under id 1,
 * cancelling it first when the high-priority setting has changed. The cached texts, notification
 * builders and layout are fields of the target object, which this class reads and writes directly.
 */
package battery.notification;

import android.app.NotificationManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.lifecycle.Observer;

import app.battery.Battery;
import app.battery.ui.AbstractBatteryOptimizeBinding;
import app.settings.DurationFormatter;
import app.settings.NotificationIcons;
import app.settings.SystemUtil;
import app.ui.handler.BatteryStateObserver;
import app.ui.handler.MonitorFragment;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.service.BatteryService;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two observers; mode selects the branch in onChanged, and target and helper are
 * cast back to the types that matched the constructor used.
 */
public final class BatteryUpdateObserver implements Observer {

	/**
	 * Set to 1 by the MonitorFragment constructor and to 0 by the BatteryService one; onChanged
	 * takes the fragment branch for any nonzero value.
	 */
	public final int mode;
	/**
	 * The MonitorFragment or BatteryService whose fields are read and updated on every change.
	 */
	public final Object target;
	/**
	 * A Ref.IntRef holding the last charge icon state in fragment mode, or the NotificationManager
	 * used for every cancel and notify in service mode.
	 */
	public final Object helper;
	/**
	 * Remembers the observer this instance last registered on SystemUtil.backgroundProcessCount,
	 * so it can be removed before a new one is added and at most one from this instance stays
	 * registered.
	 */
	private BatteryStateObserver levelStateObserver;
	
	/**
	 * lastPlugged keeps the last charge icon state (1, 2 or -1) from one update to the next.
	 */
	public BatteryUpdateObserver(final MonitorFragment target, final Ref.IntRef helper) {
		this.mode = 1;
		this.target = target;
		this.helper = helper;
	}
	
	public BatteryUpdateObserver(final BatteryService target, final NotificationManager helper) {
		this.mode = 0;
		this.target = target;
		this.helper = helper;
	}

	@Override
	public final void onChanged(final Object o) {
		if (this.mode != 0) {
			final MonitorFragment target = (MonitorFragment)this.target;
			// The IntRef is shared across calls, so the icon state survives between updates
			// without needing a field on this class.
			final Ref.IntRef lastPlugged = (Ref.IntRef)this.helper;
			final Battery data = (Battery)o;
			final int n = MonitorFragment.DEFAULT_TEMP_UNIT;
			// Both checks throw if the fragment or the IntRef is null, before any view is touched.
			Intrinsics.checkNotNullParameter(target, "this$0");
			Intrinsics.checkNotNullParameter(lastPlugged, "$lastPlugged");
			// cachedPlugType holds the last level drawn. The level views are redrawn, and a new
			// BatteryStateObserver replaces its earlier one on SystemUtil.backgroundProcessCount,
			// only when the level changes.
			if (target.cachedPlugType != data.level) {
				final AbstractBatteryOptimizeBinding binding = target.binding;
				// A null binding calls the throw helper and then throws. Every binding
				// check in this method does the same.
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				// cachedPlugType is updated only after all four level views are set, so if a
				// missing binding throws, the cache keeps its old value and the next update tries
				// the redraw again.
				binding.batteryInfo.levelProgress.setProgress(data.level);
				final AbstractBatteryOptimizeBinding binding2 = target.binding;
				if (binding2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding2.batteryInfo.tvLevel.setText(target.numberFormat.format(Integer.valueOf(data.level)));
				final AbstractBatteryOptimizeBinding binding3 = target.binding;
				if (binding3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding3.batteryInfo.tvLevelUnit.setText("%");
				final AbstractBatteryOptimizeBinding binding4 = target.binding;
				if (binding4 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				binding4.batteryInfo.levelIndicator.setProgressValue(data.level);
				target.cachedPlugType = data.level;
				final SystemUtil systemUtil = SystemUtil.INSTANCE;
				if (this.levelStateObserver != null) {
					SystemUtil.backgroundProcessCount.removeObserver(this.levelStateObserver);
				}
				// The new observer is constructed with the fragment and 3 and bound to
				// getViewLifecycleOwner, which throws if the fragment has no view, so this path
				// must run only while the view exists.
				this.levelStateObserver = new BatteryStateObserver(target, 3);
				SystemUtil.backgroundProcessCount.observe(target.getViewLifecycleOwner(), this.levelStateObserver);
			}

			final int plugged = data.plugged;
			// A value of 1 shows the AC icon and 2 the USB icon. Any other value, including 4,
			// hides it (8 is View.GONE). lastPlugged avoids reloading the drawable when the
			// value repeats.
			if (plugged != 1) {
				// Example: the sequence 2, 2, 1 loads the USB drawable once, does nothing on the
				// second update, then swaps to the AC drawable.
				if (plugged == 2) {
					if (lastPlugged.element != 2) {
						lastPlugged.element = 2;
						final AbstractBatteryOptimizeBinding binding5 = target.binding;
						if (binding5 != null) {
							final Resources resources = target.getResourcesCompat();
							binding5.batteryInfo.ivChargeType.setImageDrawable(resources.getDrawable(R.drawable.ic_usb_charge, null));
							final AbstractBatteryOptimizeBinding binding6 = target.binding;
							if (binding6 != null) {
								binding6.batteryInfo.ivChargeType.setVisibility(0);
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("binding");
								throw null;
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					}
				} else if (lastPlugged.element != -1) {
					lastPlugged.element = -1;
					final AbstractBatteryOptimizeBinding binding7 = target.binding;
					if (binding7 != null) {
						binding7.batteryInfo.ivChargeType.setVisibility(8);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				}
			} else if (lastPlugged.element != 1) {
				lastPlugged.element = 1;
				final AbstractBatteryOptimizeBinding binding8 = target.binding;
				if (binding8 != null) {
					final Resources resources = target.getResourcesCompat();
					binding8.batteryInfo.ivChargeType.setImageDrawable(resources.getDrawable(R.drawable.ic_ac_charge, null));
					final AbstractBatteryOptimizeBinding binding9 = target.binding;
					if (binding9 != null) {
						binding9.batteryInfo.ivChargeType.setVisibility(0);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}

			final int offScreenRemainingHours = data.offScreenRemainingHours;
			final int onScreenRemainingHours = data.onScreenRemainingHours;
			// Off-screen time is never shown below on-screen time. For example, off 3 h 10 min and
			// on 5 h 20 min makes off 5 h 20 min. This writes into the Battery object itself, so
			// any other holder of the same instance sees the raised values.
			if (offScreenRemainingHours < onScreenRemainingHours) {
				data.offScreenRemainingHours = onScreenRemainingHours;
				data.offScreenRemainingMinutes = data.onScreenRemainingMinutes;
			}
			// Both results are stored on the fragment so the cache comparisons below can read
			// them.
			target.onScreen = target.formatDuration(data.onScreenRemainingHours, data.onScreenRemainingMinutes, 0.55f);
			target.offScreen = target.formatDuration(data.offScreenRemainingHours, data.offScreenRemainingMinutes, 0.55f);
			// Text is set only when its string form differs from the cached one. cachedStatusText
			// tracks onScreen and cachedChargeText tracks offScreen.
			if (!Intrinsics.areEqual(target.cachedStatusText.toString(), target.onScreen.toString())) {
				final AbstractBatteryOptimizeBinding binding10 = target.binding;
				if (binding10 != null) {
					binding10.batteryInfo.tvOnScreen.setText(target.onScreen);
					target.cachedStatusText = target.onScreen;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}
			if (!Intrinsics.areEqual(target.cachedChargeText.toString(), target.offScreen.toString())) {
				final AbstractBatteryOptimizeBinding binding11 = target.binding;
				if (binding11 != null) {
					binding11.batteryInfo.tvOffScreen.setText(target.offScreen);
					target.cachedChargeText = target.offScreen;
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}
			final int avgCurrentOnScreen = data.avgCurrentOnScreen;
			final int avgCurrentOffScreen;
			// The combined estimate needs both averages; -1 in either marks it unknown, and
			// formatDuration then gets -1 for hours and minutes.
			if (avgCurrentOnScreen != -1 && (avgCurrentOffScreen = data.avgCurrentOffScreen) != -1) {
				// The mean uses integer division, which truncates toward zero, so -301 and -200
				// give -250. The divisor below takes its absolute value, so the sign of the
				// current does not flip the estimate.
				final int n3 = (avgCurrentOnScreen + avgCurrentOffScreen) / 2;
				// Example: chargeCounter 1500 and mean 600 give 2.5, so n5 is 2 hours and n6 is
				// 0.5 × 60 = 30 minutes.
				final float n4 = data.chargeCounter / Math.abs((float)n3);
				final int n5 = (int)n4;
				final int n6 = (int)((n4 - n5) * 60);
				target.combined = target.formatDuration(n5, n6, 0.35f);
			}
			else {
				target.combined = target.formatDuration(-1, -1, 0.35f);
			}
			// This return skips only the combined-text redraw; every step above has already run
			// for this update.
			if (Intrinsics.areEqual(target.cachedDischargeText.toString(), target.combined.toString())) {
				return;
			}
			final AbstractBatteryOptimizeBinding binding12 = target.binding;
			if (binding12 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			binding12.batteryInfo.tvCombined.setText(target.combined);
			target.cachedDischargeText = target.combined;
		}
		else {
			final BatteryService service = (BatteryService) this.target;
			final NotificationManager notificationManager = (NotificationManager) this.helper;
			final Battery battery = (Battery) o;
			final int i = BatteryService.NO_FLAGS;
			Intrinsics.checkNotNullParameter(service, "this$0");
			Intrinsics.checkNotNullParameter(notificationManager, "$notificationManager");
			// The notification is rebuilt only while the device is interactive. On a
			// non-interactive screen or a null Battery nothing is rebuilt, posted or forwarded.
			final PowerManager powerManager2 = service.powerManager;
			if (powerManager2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("powerManager");
				throw null;
			}
			if (!powerManager2.isInteractive() || battery == null) {
				return;
			}
			// The notification type chooses between the standard text notification and the compact
			// custom layout. An unrecognised type falls to default and leaves service.notification
			// unchanged, so the steps after the switch keep using the previous builder.
			final String string2 = service.getSharedPref().getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_TYPE_MINI");
			if (string2 != null) {
				switch (string2) {
					case "NOTIFICATION_TYPE_NORMAL": {
						// Temperature is in tenths of a degree: 325 becomes 32.5 °C, or 32.5 × 1.8
						// + 32 = 90.5 °F. A unit value other than C or F leaves lastCurrentUnit as
						// it was, and -1 shows "-".
						if (battery.temperature != -1) {
							final String temperatureUnit = service.getSharedPref().getString("KEY_TEMPERATURE", "TEMPERATURE_C");
							if (Intrinsics.areEqual(temperatureUnit, "TEMPERATURE_C")) {
								service.lastCurrentUnit = service.numberFormat.format(Float.valueOf(battery.temperature / 10.0f)) + " °C";
							} else if (Intrinsics.areEqual(temperatureUnit, "TEMPERATURE_F")) {
								service.lastCurrentUnit = service.numberFormat.format(battery.temperature / 10.0f * 1.8 + 32) + " °F";
							}
						}
						else {
							service.lastCurrentUnit = "-";
						}
						String s;
						// The level text goes into lastTemperatureUnit: -1 shows "-", and a level
						// of 57 shows 57% through the locale number format.
						if (battery.level == -1) {
							s = "-";
						}
						else {
							s = service.numberFormat.format(Integer.valueOf(battery.level)) + '%';
						}
						service.lastTemperatureUnit = s;
						NotificationCompat.Builder builder;
						Uri customSoundUri;
						// The mini type attaches custom views to these same two builders, so both
						// views are cleared here to let the plain title and text show again after
						// a switch of type.
						if (service.getSharedPref().getBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", false)) {
							builder = service.highPriorityNotificationBuilder;
							if (builder == null) {
								Intrinsics.throwUninitializedPropertyAccessException("highPriorityNotificationBuilder");
								throw null;
							}
							builder.setContentText(service.getResources().getString(R.string.now) + ": " + service.numberFormat.format(Integer.valueOf(battery.current)) + " mA · " + service.lastCurrentUnit + " · " + service.lastTemperatureUnit);
							builder.setCustomContentView(null);
							builder.setCustomBigContentView(null);
							// customSoundUri must already be set on the service, otherwise this
							// throws.
							customSoundUri = service.customSoundUri;
							if (customSoundUri == null) {
								Intrinsics.throwUninitializedPropertyAccessException("customSoundUri");
								throw null;
							}
						}
						else {
							builder = service.lowPriorityNotificationBuilder;
							if (builder == null) {
								Intrinsics.throwUninitializedPropertyAccessException("lowPriorityNotificationBuilder");
								throw null;
							}
							builder.setContentText(service.getResources().getString(R.string.now) + ": " + service.numberFormat.format(Integer.valueOf(battery.current)) + " mA · " + service.lastCurrentUnit + " · " + service.lastTemperatureUnit);
							builder.setCustomContentView(null);
							builder.setCustomBigContentView(null);
							customSoundUri = service.customSoundUri;
							if (customSoundUri == null) {
								Intrinsics.throwUninitializedPropertyAccessException("customSoundUri");
								throw null;
							}
						}
						
						// The sound is attached, but setSilent(true) keeps each rebuild from
						// alerting the user.
						builder.setSound(customSoundUri);
						builder.setSilent(true);
						// From here on every step configures service.notification rather than the
						// local builder.
						service.notification = builder;
						final int plugged3 = battery.plugged;
						final String title;
						// Plugged values 1, 2 or 4 get the charging title; other values call
						// updateNotificationText and use notificationText. The builder is read
						// again from service.notification after that call, so the title goes to
						// whatever builder the field holds at that point.
						if (plugged3 != 1 && plugged3 != 2 && plugged3 != 4) {
							service.updateNotificationText();
							builder = service.notification;
							if (builder == null) {
								Intrinsics.throwUninitializedPropertyAccessException("notification");
								throw null;
							}
							title = service.notificationText;
						}
						else {
							title = service.getResources().getString(R.string.charging) + "...";
						}
						builder.setContentTitle(title);
						// Resources.getColor(int, Theme) exists from API 23; older releases use
						// the one-argument form.
						if (Build.VERSION.SDK_INT >= 23) {
							final NotificationCompat.Builder notification = service.notification;
							if (notification == null) {
								Intrinsics.throwUninitializedPropertyAccessException("notification");
								throw null;
							}
							notification.setColor(service.getResources().getColor(R.color.colorAccentDark, null));
						}
						else {
							final NotificationCompat.Builder notification2 = service.notification;
							if (notification2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("notification");
								throw null;
							}
							notification2.setColor(service.getResources().getColor(R.color.colorAccentDark));
						}
						break;
					}
					case "NOTIFICATION_TYPE_MINI": {
						// A new RemoteViews is created on every update and stored on the service,
						// so any view not set below shows the layout's own default rather than the
						// value from the previous update.
						final RemoteViews collapsedLayout = service.collapsedLayout = new RemoteViews(service.getPackageName(), R.layout.notification_small);
						final DurationFormatter instance4 = DurationFormatter.INSTANCE;
						// The wrapper's layout direction follows DurationFormatter.locale, so
						// right-to-left locales mirror the row.
						collapsedLayout.setInt(R.id.s_notification_wrapper, "setLayoutDirection", TextUtils.getLayoutDirectionFromLocale(DurationFormatter.locale));
						final RemoteViews collapsedLayout2 = service.collapsedLayout;
						if (collapsedLayout2 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so notificationSubtextSize is
						// applied as raw pixels to each of the seven text views.
						collapsedLayout2.setTextViewTextSize(R.id.tv_s_notification_app_name, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout3 = service.collapsedLayout;
						if (collapsedLayout3 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout3.setTextViewTextSize(R.id.tv_s_notification_current, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout4 = service.collapsedLayout;
						if (collapsedLayout4 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout4.setTextViewTextSize(R.id.tv_s_notification_current_unit, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout5 = service.collapsedLayout;
						if (collapsedLayout5 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout5.setTextViewTextSize(R.id.tv_s_notification_temperature, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout6 = service.collapsedLayout;
						if (collapsedLayout6 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout6.setTextViewTextSize(R.id.tv_s_notification_temperature_unit, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout7 = service.collapsedLayout;
						if (collapsedLayout7 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout7.setTextViewTextSize(R.id.tv_s_notification_level, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout8 = service.collapsedLayout;
						if (collapsedLayout8 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout8.setTextViewTextSize(R.id.tv_s_notification_level_unit, 0, service.notificationSubtextSize);
						final RemoteViews collapsedLayout9 = service.collapsedLayout;
						if (collapsedLayout9 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						final int notificationContentMarginStart = service.notificationContentMarginStart;
						final Resources resources = service.getResources();
						Intrinsics.checkNotNullExpressionValue(resources, "resources");
						// Unit 1 is COMPLEX_UNIT_DIP: 5 dp at density 2.625 gives 13.125, which is
						// cast to 13 px. The padding arguments are left, top, right and bottom,
						// with notificationContentMarginStart on both horizontal sides.
						final int n7 = (int)TypedValue.applyDimension(1, 5.0f, resources.getDisplayMetrics());
						final int notificationContentMarginStart2 = service.notificationContentMarginStart;
						final Resources resources2 = service.getResources();
						Intrinsics.checkNotNullExpressionValue(resources2, "resources");
						collapsedLayout9.setViewPadding(R.id.s_notification_wrapper, notificationContentMarginStart, n7, notificationContentMarginStart2, (int)TypedValue.applyDimension(1, 5.0f, resources2.getDisplayMetrics()));
						final RemoteViews collapsedLayout10 = service.collapsedLayout;
						if (collapsedLayout10 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout10.setImageViewResource(R.id.s_notification_icon, NotificationIcons.INSTANCE.getIconRes(battery.plugged));
						final RemoteViews collapsedLayout11 = service.collapsedLayout;
						if (collapsedLayout11 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						// Light mode uses a white background with the system accent, dark mode the reverse
						if ((service.getResources().getConfiguration().uiMode & 0x30) == 16) {
							collapsedLayout11.setInt(R.id.s_notification_wrapper, "setBackgroundColor", Color.parseColor("#FFFFFF"));
							// accentColor is kept on the service and applied below to every text
							// view, the three dots and the icon tint.
							service.accentColor = DurationFormatter.getColorByName("system_notification_accent_color");
						}
						else {
							collapsedLayout11.setInt(R.id.s_notification_wrapper, "setBackgroundColor", Color.parseColor("#252525"));
							service.accentColor = Color.parseColor("#FFFFFF");
						}
						
						final RemoteViews collapsedLayout12 = service.collapsedLayout;
						if (collapsedLayout12 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout12.setTextColor(R.id.tv_s_notification_app_name, service.accentColor);
						final RemoteViews collapsedLayout13 = service.collapsedLayout;
						if (collapsedLayout13 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout13.setTextColor(R.id.tv_s_notification_current, service.accentColor);
						final RemoteViews collapsedLayout14 = service.collapsedLayout;
						if (collapsedLayout14 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout14.setTextColor(R.id.tv_s_notification_current_unit, service.accentColor);
						final RemoteViews collapsedLayout15 = service.collapsedLayout;
						if (collapsedLayout15 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout15.setTextColor(R.id.tv_s_notification_temperature, service.accentColor);
						final RemoteViews collapsedLayout16 = service.collapsedLayout;
						if (collapsedLayout16 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout16.setTextColor(R.id.tv_s_notification_temperature_unit, service.accentColor);
						final RemoteViews collapsedLayout16b = service.collapsedLayout;
						if (collapsedLayout16b == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout16b.setTextColor(R.id.tv_s_notification_level, service.accentColor);
						final RemoteViews collapsedLayout16c = service.collapsedLayout;
						if (collapsedLayout16c == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout16c.setTextColor(R.id.tv_s_notification_level_unit, service.accentColor);
						final RemoteViews collapsedLayout17 = service.collapsedLayout;
						if (collapsedLayout17 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout17.setTextColor(R.id.dot_1, service.accentColor);
						final RemoteViews collapsedLayout18 = service.collapsedLayout;
						if (collapsedLayout18 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout18.setTextColor(R.id.dot_2, service.accentColor);
						final RemoteViews collapsedLayout19 = service.collapsedLayout;
						if (collapsedLayout19 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						collapsedLayout19.setTextColor(R.id.dot_3, service.accentColor);
						final RemoteViews collapsedLayout20 = service.collapsedLayout;
						if (collapsedLayout20 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
							throw null;
						}
						// setColorFilter tints the plug-state icon with the same accent as the
						// text.
						collapsedLayout20.setInt(R.id.s_notification_icon, "setColorFilter", service.accentColor);
						final int current = battery.current;
						// Integer.MIN_VALUE marks an unknown current, and the current and unit
						// views then keep the layout defaults.
						if (current != Integer.MIN_VALUE) {
							final RemoteViews collapsedLayout21 = service.collapsedLayout;
							if (collapsedLayout21 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							collapsedLayout21.setTextViewText(R.id.tv_s_notification_current, service.numberFormat.format(Integer.valueOf(current)));
							final RemoteViews collapsedLayout22 = service.collapsedLayout;
							if (collapsedLayout22 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							collapsedLayout22.setTextViewText(R.id.tv_s_notification_current_unit, "mA");
						}
						final int temperature = battery.temperature;
						// This uses the same tenths conversion as the standard type, so 325 gives
						// 32.5 °C or 90.5 °F, but the unit goes into its own view; -1 or an
						// unknown unit value sets neither view.
						if (temperature != -1) {
							final String string3 = service.getSharedPref().getString("KEY_TEMPERATURE", "TEMPERATURE_C");
							if (Intrinsics.areEqual(string3, "TEMPERATURE_C")) {
								final RemoteViews collapsedLayout23 = service.collapsedLayout;
								if (collapsedLayout23 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
									throw null;
								}
								collapsedLayout23.setTextViewText(R.id.tv_s_notification_temperature, service.numberFormat.format(Float.valueOf(temperature / 10.0f)));
								final RemoteViews collapsedLayout24 = service.collapsedLayout;
								if (collapsedLayout24 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
									throw null;
								}
								collapsedLayout24.setTextViewText(R.id.tv_s_notification_temperature_unit, "°C");
							}
							else if (Intrinsics.areEqual(string3, "TEMPERATURE_F")) {
								final RemoteViews collapsedLayout25 = service.collapsedLayout;
								if (collapsedLayout25 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
									throw null;
								}
								collapsedLayout25.setTextViewText(R.id.tv_s_notification_temperature, service.numberFormat.format(temperature / 10.0f * 1.8 + 32));
								final RemoteViews collapsedLayout26 = service.collapsedLayout;
								if (collapsedLayout26 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
									throw null;
								}
								collapsedLayout26.setTextViewText(R.id.tv_s_notification_temperature_unit, "°F");
							}
						}
						
						final int level3 = battery.level;
						// A level of -1 shows "-" with an empty unit, so no % sign is left next to
						// the dash.
						if (level3 != -1) {
							final RemoteViews collapsedLayout27 = service.collapsedLayout;
							if (collapsedLayout27 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							collapsedLayout27.setTextViewText(R.id.tv_s_notification_level, service.numberFormat.format(Integer.valueOf(level3)));
							final RemoteViews collapsedLayout28 = service.collapsedLayout;
							if (collapsedLayout28 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							collapsedLayout28.setTextViewText(R.id.tv_s_notification_level_unit, "%");
						}
						else {
							final RemoteViews collapsedLayout29 = service.collapsedLayout;
							if (collapsedLayout29 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							collapsedLayout29.setTextViewText(R.id.tv_s_notification_level, "-");
							final RemoteViews collapsedLayout30 = service.collapsedLayout;
							if (collapsedLayout30 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							collapsedLayout30.setTextViewText(R.id.tv_s_notification_level_unit, "");
						}
						NotificationCompat.Builder l_3;
						Uri customSoundUri2;
						// The same layout is used for the collapsed and expanded views, so
						// expanding the notification shows nothing extra.
						if (service.getSharedPref().getBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", false)) {
							l_3 = service.highPriorityNotificationBuilder;
							if (l_3 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("highPriorityNotificationBuilder");
								throw null;
							}
							final RemoteViews collapsedLayout31 = service.collapsedLayout;
							if (collapsedLayout31 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							l_3.setCustomContentView(collapsedLayout31);
							l_3.setCustomBigContentView(collapsedLayout31);
							customSoundUri2 = service.customSoundUri;
							if (customSoundUri2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("customSoundUri");
								throw null;
							}
						}
						else {
							l_3 = service.lowPriorityNotificationBuilder;
							if (l_3 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("lowPriorityNotificationBuilder");
								throw null;
							}
							final RemoteViews collapsedLayout32 = service.collapsedLayout;
							if (collapsedLayout32 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("collapsedLayout");
								throw null;
							}
							l_3.setCustomContentView(collapsedLayout32);
							l_3.setCustomBigContentView(collapsedLayout32);
							customSoundUri2 = service.customSoundUri;
							if (customSoundUri2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("customSoundUri");
								throw null;
							}
						}
						
						l_3.setSound(customSoundUri2);
						l_3.setSilent(true);
						service.notification = l_3;
						final int plugged4 = battery.plugged;
						// Charging states add the charging string as content text. Otherwise no
						// content text is set here, so text set earlier on the same builder by the
						// standard type stays on it.
						if (plugged4 == 1 || plugged4 == 2 || plugged4 == 4) {
							l_3.setContentText(service.getResources().getString(R.string.charging));
						}
						break;
					}
					default:
						break;
				}
			}
			// The indicator type chooses the small status-bar icon by building a drawable name and
			// resolving it with getIdentifier, which returns 0 when no such drawable exists. Each
			// case then substitutes a fixed drawable for 0. break iconChosen jumps to the shared
			// setSmallIcon(iconRes); break setIcon skips that call.
			final String string4 = service.getSharedPref().getString("KEY_INDICATOR_TYPE", "INDICATOR_TYPE_CURRENT");
			int whenMultiplier = 100;
			setIcon: {
				int iconRes;
				NotificationCompat.Builder l_4;
				iconChosen: {
					if (string4 != null) {
						switch (string4) {
							case "INDICATOR_TYPE_JUST_PERCENTAGE": {
								final NotificationIcons instance5 = NotificationIcons.INSTANCE;
								final int level4 = battery.level;
								// Levels 1 to 100 map to level_just_<level>, so 57 looks up
								// level_just_57; 0 and -1 fall back to level_just_100.
								if (level4 != -1 && level4 > 0 && level4 <= 100) {
									iconRes = service.getResources().getIdentifier("level_just_" + level4, "drawable", service.getPackageName());
								}
								else {
									iconRes = service.getResources().getIdentifier("level_just_100", "drawable", service.getPackageName());
								}
								l_4 = service.notification;
								if (l_4 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("notification");
									throw null;
								}
								if (iconRes == 0) {
									iconRes = R.drawable.level_just_100;
								}
								break iconChosen;
							}
							case "INDICATOR_TYPE_TEMPERATURE": {
								final String string5 = service.getSharedPref().getString("KEY_TEMPERATURE", "TEMPERATURE_C");
								if (string5 != null && string5.equals("TEMPERATURE_C")) {
									final NotificationIcons instance6 = NotificationIcons.INSTANCE;
									// Tenths are divided and truncated toward zero, so 325 gives
									// temperature_c_32; values outside 0 to 100 use
									// temperature_c_30. Any other unit value, including null,
									// takes the Fahrenheit path.
									final int n9 = (int)(battery.temperature / 10.0f);
									if (n9 != -1 && n9 >= 0 && n9 <= 100) {
										iconRes = service.getResources().getIdentifier("temperature_c_" + n9, "drawable", service.getPackageName());
									}
									else {
										iconRes = service.getResources().getIdentifier("temperature_c_30", "drawable", service.getPackageName());
									}
								}
								else {
									final NotificationIcons instance7 = NotificationIcons.INSTANCE;
									// Example: 325 gives 32 + 58.5 = 90.5, truncated to 90, so
									// temperature_f_90; results outside 32 to 212 use
									// temperature_f_86. If the drawable is missing, both units
									// fall back to temperature_c_30.
									final int n10 = (int)(32 + battery.temperature / 10.0f * 1.8);
									if (n10 != -1 && n10 >= 32 && n10 <= 212) {
										iconRes = service.getResources().getIdentifier("temperature_f_" + n10, "drawable", service.getPackageName());
									}
									else {
										iconRes = service.getResources().getIdentifier("temperature_f_86", "drawable", service.getPackageName());
									}
								}
								l_4 = service.notification;
								if (l_4 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("notification");
									throw null;
								}
								if (iconRes == 0) {
									iconRes = R.drawable.temperature_c_30;
								}
								break iconChosen;
							}
							case "INDICATOR_TYPE_PERCENTAGE_CIRCLE": {
								final NotificationIcons instance8 = NotificationIcons.INSTANCE;
								final int level5 = battery.level;
								// Same rule as the plain percentage, with level_<level> names and
								// level_100 as the fallback.
								if (level5 != -1 && level5 > 0 && level5 <= 100) {
									iconRes = service.getResources().getIdentifier("level_" + level5, "drawable", service.getPackageName());
								}
								else {
									iconRes = service.getResources().getIdentifier("level_100", "drawable", service.getPackageName());
								}
								l_4 = service.notification;
								if (l_4 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("notification");
									throw null;
								}
								if (iconRes == 0) {
									iconRes = R.drawable.level_100;
								}
								break iconChosen;
							}
							case "INDICATOR_TYPE_CURRENT": {
								final NotificationIcons instance9 = NotificationIcons.INSTANCE;
								final int current2 = battery.current;
								final DecimalFormat iconFormat = NotificationIcons.numberFormat;
								// This changes the pattern and rounding mode of the shared
								// NotificationIcons.numberFormat, and the change stays in place
								// for any other user of it. With "#.0" and DOWN, one decimal is
								// kept and never rounded up.
								iconFormat.applyPattern("#.0");
								iconFormat.setRoundingMode(RoundingMode.DOWN);
								// Drawable names encode the current: "ma<n>" below 1000 mA, "a<x>_<y>" in amperes above
								if (current2 == Integer.MIN_VALUE) {
									iconRes = service.getResources().getIdentifier("ma0", "drawable", service.getPackageName());
								}
								else if (current2 <= -10000) {
									iconRes = service.getResources().getIdentifier("negative_a10_0", "drawable", service.getPackageName());
								}
								else if (current2 <= -1000) {
									// Example: -2567 gives 2.567 A, formatted as 2.5, and then
									// dots or commas become underscores, giving negative_a2_5.
									// Replacing commas covers locales whose decimal separator is a
									// comma.
									final String amperes = StringsKt.replace(StringsKt.replace(iconFormat.format(Float.valueOf(Math.abs(current2 / 1000.0f))).toString(), ".", "_", false), ",", "_", false);
									iconRes = service.getResources().getIdentifier("negative_a" + amperes, "drawable", service.getPackageName());
								}
								else if (current2 < 0) {
									iconRes = service.getResources().getIdentifier("negative_ma" + Math.abs(current2), "drawable", service.getPackageName());
								}
								else if (current2 < 1000) {
									// Values 0 to 999 use the raw number, so 450 gives ma450;
									// values -999 to -1 use negative_ma with the magnitude, so -30
									// gives negative_ma30.
									iconRes = service.getResources().getIdentifier("ma" + current2, "drawable", service.getPackageName());
								}
								else if (current2 < 10000) {
									// Example: 9999 gives 9.999, cut down to 9.9, so a9_9; 10000
									// and above use a10_0.
									final String amperes2 = StringsKt.replace(StringsKt.replace(iconFormat.format(Float.valueOf(Math.abs(current2 / 1000.0f))).toString(), ".", "_", false), ",", "_", false);
									iconRes = service.getResources().getIdentifier("a" + amperes2, "drawable", service.getPackageName());
								}
								else {
									iconRes = service.getResources().getIdentifier("a10_0", "drawable", service.getPackageName());
								}
								l_4 = service.notification;
								if (l_4 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("notification");
									throw null;
								}
								if (iconRes == 0) {
									iconRes = R.drawable.ma0;
								}
								break iconChosen;
							}
							default:
								break;
						}
					}
					// When no indicator case matched, the icon comes from the plug state; a 0
					// result sets the eco icon and breaks out of setIcon, which skips the shared
					// setSmallIcon.
					iconRes = NotificationIcons.INSTANCE.getIconRes(battery.plugged);
					if (iconRes == 0) {
						final NotificationCompat.Builder notification3 = service.notification;
						if (notification3 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("notification");
							throw null;
						}
						notification3.setSmallIcon(R.drawable.ic_notification_eco);
						break setIcon;
					}
					l_4 = service.notification;
					if (l_4 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("notification");
						throw null;
					}
				}
				l_4.setSmallIcon(iconRes);
			}
			// A missing or empty KEY_CURRENT_UNIT replaces whatever icon was chosen above with the
			// eco icon, so this check has to stay after the indicator block.
			if (Intrinsics.areEqual(service.getSharedPref().getString("KEY_CURRENT_UNIT", ""), "")) {
				final NotificationCompat.Builder notification4 = service.notification;
				if (notification4 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("notification");
					throw null;
				}
				notification4.setSmallIcon(R.drawable.ic_notification_eco);
			}
			NotificationCompat.Builder l_5;
			long currentTimeMillis;
			// Both branches take the current time, and only the factor differs: 100 by default,
			// and -100 when the indicator high-priority setting (default true) is off.
			if (service.getSharedPref().getBoolean("KEY_INDICATOR_HIGH_PRIORITY_ENABLE", true)) {
				l_5 = service.notification;
				if (l_5 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("notification");
					throw null;
				}
				currentTimeMillis = System.currentTimeMillis();
			}
			else {
				l_5 = service.notification;
				if (l_5 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("notification");
					throw null;
				}
				currentTimeMillis = System.currentTimeMillis();
				whenMultiplier = -100;
			}
			// The scaled timestamp moves the notification to the top or the bottom of the shade
			l_5.setWhen(currentTimeMillis * whenMultiplier);
			// The forward to clients is wrapped so that a failing send cannot stop the
			// notification from being posted below.
			final Message lastMessage = service.lastMessage;
			if (lastMessage != null) {
				try {
					service.sendBatteryToClients(lastMessage);
				}
				catch (Exception ex) {}
			}
			// isForeground holds the last high-priority setting seen. When the setting differs,
			// the notification with id 1 is cancelled so the one built from the other builder
			// replaces it. isForeground is updated first so the next call does not cancel again.
			if (service.getSharedPref().getBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", false) != service.isForeground) {
				service.isForeground = service.getSharedPref().getBoolean("KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", false);
				try {
					notificationManager.cancel(1);
				}
				catch (Exception ex2) {}
			}
			// Posting reuses id 1, so each update replaces the previous notification. Any
			// exception from build or notify is swallowed, including the one thrown for an unset
			// notification field.
			try {
				final NotificationCompat.Builder notification6 = service.notification;
				if (notification6 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("notification");
					throw null;
				}
				notificationManager.notify(1, notification6.build());
			}
			catch (Exception ex3) {}
		}
	}
}
