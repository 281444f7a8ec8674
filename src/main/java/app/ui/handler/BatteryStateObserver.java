/*
 * Updates a MonitorFragment's battery monitor screen from LiveData emissions, with one class
 * serving several observed streams. The constructor fixes a kind, and onChanged switches on it to
 * treat the emitted object as a Battery, a Boolean or an Integer. The Battery branches compare
 * each value with a cache field on the owner and touch a view only when the value changed, then
 * write the new value back. The owner's binding, resources, numberFormat and cache fields are
 * therefore shared, mutable state between this observer and its fragment. The binding must be
 * assigned before an emission reaches any view access, or that access throws
 * UninitializedPropertyAccessException.
 */
package app.ui.handler;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.battery.Battery;
import app.battery.ui.AbstractBatteryOptimizeBinding;
import app.settings.SystemUtil;
import me.melmera.batterymaster.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw androidx Observer, so onChanged receives a plain Object and each branch casts
 * it itself. Pairing a kind with a stream of the wrong type fails with ClassCastException at that
 * cast, before any view is touched.
 */
public final class BatteryStateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 and 1 expect a Battery, 2 expects a Boolean, and any
     * other value expects an Integer. It is final, so an instance never changes which branch it
     * runs.
     */
    public final int kind;
    /**
     * The fragment whose views and cache fields the branches read and write; the observer keeps no
     * state of its own apart from kind.
     */
    public final MonitorFragment owner;

    /**
     * Nothing is checked here, so a null fragment is only caught later, when onChanged runs
     * checkNotNullParameter on it.
     */
    public BatteryStateObserver(MonitorFragment monitorFragment, int kind) {
        this.kind = kind;
        this.owner = monitorFragment;
    }

    // kind 0: health, technology and status texts; 1: capacity and health estimate;
    // 2: ad limit flag; otherwise: wave colors by battery level
    @Override
    public final void onChanged(Object obj) {
        // Each case ends in return, so control never falls through from one kind into the next.
        switch (this.kind) {
            case 0: {
                MonitorFragment monitorFragment = this.owner;
                Battery battery = (Battery) obj;
                int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
                // Throws if owner is null, before any cache field or view is read.
                Intrinsics.checkNotNullParameter(monitorFragment, "this$0");
                // cachedTrend holds the health code that was last rendered. The whole health
                // switch is skipped when the code is unchanged, so a second emission with health 2
                // does no view work at all.
                if (monitorFragment.cachedTrend != battery.health) {
                    // Read once before the switch so each case can compare its label with the
                    // current text. A null binding does not skip the update; it throws inside
                    // whichever case runs.
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    // Health codes 1 to 7 map in order to the unknown, good, overheat, dead,
                    // over_voltage, unspecified_failure and cool strings. Any other code,
                    // including 0 or a negative value, shows a dash.
                    switch (battery.health) {
                        case 1:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // setText runs only when the displayed text is not already equal to
                            // the target string under areEqual, so an unchanged label leaves the
                            // TextView alone.
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.unknown))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.unknown));
                            }
                            break;
                        case 2:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.good))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.good));
                            }
                            break;
                        case 3:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.overheat))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.overheat));
                            }
                            break;
                        case 4:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.dead))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.dead));
                            }
                            break;
                        case 5:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.over_voltage))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.over_voltage));
                            }
                            break;
                        case 6:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.unspecified_failure))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.unspecified_failure));
                            }
                            break;
                        case 7:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), monitorFragment.getResources().getString(R.string.cool))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText(monitorFragment.getResources().getString(R.string.cool));
                            }
                            break;
                        default:
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The dash is a literal, not a resource, so it is the same in every
                            // locale.
                            if (!Intrinsics.areEqual(binding.batteryStatus.healthValue.getText(), "-")) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.healthValue.setText("-");
                            }
                            break;
                    }
                    // The cache is updated after the switch whichever case ran. This holds even
                    // when setText was skipped because the text already matched, so the next
                    // emission with the same code skips the block.
                    monitorFragment.cachedTrend = battery.health;
                }
                // A null technology leaves the previous text and the cache untouched. Only a
                // non-null string that differs from cachedUnit is written, so the same string
                // emitted twice updates the view once.
                String technology = battery.technology;
                if (technology != null && !Intrinsics.areEqual(monitorFragment.cachedUnit, technology)) {
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryStatus.technologyValue.setText(battery.technology);
                    String newTechnology = battery.technology;
                    // The field is read again and asserted non-null before caching. The outer test
                    // already excluded null for the value held in technology.
                    Intrinsics.checkNotNull(newTechnology);
                    monitorFragment.cachedUnit = newTechnology;
                }
                // cachedAlarm holds the status code that was last rendered. It follows the same
                // skip-when-equal rule as health.
                if (monitorFragment.cachedAlarm != battery.status) {
                    AbstractBatteryOptimizeBinding binding;
                    // Status codes 1 to 5 map in order to unknown, charging, discharging,
                    // not_charging and full; any other code shows a dash.
                    switch (battery.status) {
                        case 1:
                            binding = monitorFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.statusValue.getText(), monitorFragment.getResources().getString(R.string.unknown))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.statusValue.setText(monitorFragment.getResources().getString(R.string.unknown));
                            }
                            break;
                        case 2:
                            binding = monitorFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.statusValue.getText(), monitorFragment.getResources().getString(R.string.charging))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.statusValue.setText(monitorFragment.getResources().getString(R.string.charging));
                            }
                            break;
                        case 3:
                            binding = monitorFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.statusValue.getText(), monitorFragment.getResources().getString(R.string.discharging))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.statusValue.setText(monitorFragment.getResources().getString(R.string.discharging));
                            }
                            break;
                        case 4:
                            binding = monitorFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.statusValue.getText(), monitorFragment.getResources().getString(R.string.not_charging))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.statusValue.setText(monitorFragment.getResources().getString(R.string.not_charging));
                            }
                            break;
                        case 5:
                            binding = monitorFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.statusValue.getText(), monitorFragment.getResources().getString(R.string.full))) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.statusValue.setText(monitorFragment.getResources().getString(R.string.full));
                            }
                            break;
                        default:
                            binding = monitorFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(binding.batteryStatus.statusValue.getText(), "-")) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryStatus.statusValue.setText("-");
                            }
                            break;
                    }
                    // Stored whichever case ran, as with health above.
                    monitorFragment.cachedAlarm = battery.status;
                }
                return;
            }
            case 1: {
                MonitorFragment monitorFragment = this.owner;
                Battery battery = (Battery) obj;
                int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
                Intrinsics.checkNotNullParameter(monitorFragment, "this$0");
                // The completed-session count gates every step below except the design capacity
                // line. With zero sessions, no capacity, percent or description is derived from
                // the estimate.
                int completedSessions = battery.totalCompletedSession;
                int estimated;
                // Placeholder block for when there are no completed sessions or the estimate is 0
                // or -1. Because of short-circuit evaluation, estimated is only assigned when
                // there is at least one session. It resets the capacity text, the percent text,
                // the progress bar and the description without touching any cache, so it runs
                // again on every emission that meets the condition.
                if (completedSessions < 1 || (estimated = battery.estimatedCapacity) == 0 || estimated == -1) {
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.estimatedCapacityValue.setText("-");
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.healthPercentValue.setText("");
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A progress of 100 draws a full bar while no estimate exists, rather than an
                    // empty one.
                    binding.batteryHealth.healthProgress.setProgress(100);
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.healthDescription.setText(monitorFragment.getResources().getString(R.string.battery_health_desc));
                }
                // The capacity is redrawn only when three things hold: the estimate is known (not
                // -1), it differs from cachedCapacity, and at least one session exists. An
                // estimate of 0 passes this test and gets its own branch below.
                int estimatedCapacity = battery.estimatedCapacity;
                if (estimatedCapacity != -1 && monitorFragment.cachedCapacity != estimatedCapacity && completedSessions > 0) {
                    int designCapacity = battery.designCapacity;
                    AbstractBatteryOptimizeBinding binding;
                    // An estimate above the design capacity is shown as the design value. For
                    // example, an estimate of 4200 with a design of 4000 displays 4000, formatted
                    // by numberFormat.
                    if (estimatedCapacity > designCapacity) {
                        binding = monitorFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.batteryHealth.estimatedCapacityValue.setText(monitorFragment.numberFormat.format(Integer.valueOf(designCapacity)));
                        binding = monitorFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.batteryHealth.estimatedCapacityUnit.setText("mAh");
                    } else if (estimatedCapacity == 0) {
                        // A zero estimate shows a dash with an empty unit, matching the
                        // placeholder block above.
                        binding = monitorFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.batteryHealth.estimatedCapacityValue.setText("-");
                        binding = monitorFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.batteryHealth.estimatedCapacityUnit.setText("");
                    } else {
                        // Normal case: an estimate from 1 up to the design capacity is shown
                        // unchanged, with the mAh unit.
                        binding = monitorFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.batteryHealth.estimatedCapacityValue.setText(monitorFragment.numberFormat.format(Integer.valueOf(estimatedCapacity)));
                        binding = monitorFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.batteryHealth.estimatedCapacityUnit.setText("mAh");
                    }
                    // Caches the raw estimate, not the number displayed. An estimate of 4200 that
                    // was shown as 4000 is cached as 4200 and is not redrawn until the estimate
                    // itself changes.
                    monitorFragment.cachedCapacity = battery.estimatedCapacity;
                }
                // Design capacity is shown whatever the session count; -1 leaves the old text in
                // place. The value is cached in cachedCycles.
                int designCapacity = battery.designCapacity;
                if (designCapacity != -1 && monitorFragment.cachedCycles != designCapacity) {
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.designCapacityValue.setText(monitorFragment.numberFormat.format(Integer.valueOf(designCapacity)));
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.designCapacityUnit.setText("mAh");
                    monitorFragment.cachedCycles = battery.designCapacity;
                }
                int currentEstimate = battery.estimatedCapacity;
                int currentDesign = battery.designCapacity;
                // Health percent is estimate divided by design in float, times 100, truncated
                // toward zero by the int cast. For example, 3600 and 4000 give about 90.0, so 90,
                // while 3999 and 4000 give 99.975, so 99. An estimate of -1 gives a small negative
                // ratio that truncates to 0. A design of 0 gives a float infinity or NaN, which
                // the cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
                int healthPercent = (int) (((float) currentEstimate) / currentDesign * 100);
                // maxChartPoints takes the raw percent on every emission, before the gate below,
                // and is clamped only when that gate opens.
                monitorFragment.maxChartPoints = healthPercent;
                // Gate: both capacities are known, the raw percent differs from cachedPower, and
                // at least one session exists. cachedPower is compared with the raw percent but
                // stores the clamped one. A raw 105 is therefore cached as 100, still differs from
                // it, and passes this gate again on the next emission.
                if (currentEstimate != -1 && currentDesign != -1 && monitorFragment.cachedPower != healthPercent && battery.totalCompletedSession > 0) {
                    // A percent above 100, or exactly 0, is shown as 100. For example, 4200 over
                    // 4000 gives 105, which is displayed as 100%. Values from 1 to 100 pass
                    // unchanged.
                    if (healthPercent > 100 || healthPercent == 0) {
                        monitorFragment.maxChartPoints = 100;
                    }
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.healthPercentValue.setText(monitorFragment.numberFormat.format(Integer.valueOf(monitorFragment.maxChartPoints)));
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.healthPercentUnit.setText("%");
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The bar and the percent text both use the clamped value, so they always
                    // agree.
                    binding.batteryHealth.healthProgress.setProgress(monitorFragment.maxChartPoints);
                    monitorFragment.cachedPower = monitorFragment.maxChartPoints;
                }
                // The description is rebuilt only when three things hold: the session count
                // differs from cachedRemaining, the count is positive, and the estimate is
                // positive. A zero estimate keeps the placeholder description set above.
                int sessions = battery.totalCompletedSession;
                if (monitorFragment.cachedRemaining != sessions && sessions > 0 && battery.estimatedCapacity > 0) {
                    // The three highlighted numbers are stored on the fragment as
                    // SpannableStrings, each formatted by numberFormat: the session count, the
                    // total level change with a percent sign, and the total current with " mAh".
                    // For example, 3, 240 and 9000 give 3, 240% and 9000 mAh, with grouping as the
                    // formatter's locale applies it.
                    monitorFragment.session = new SpannableString(monitorFragment.numberFormat.format(Integer.valueOf(battery.totalCompletedSession)));
                    monitorFragment.totalChangedLevel = new SpannableString(monitorFragment.numberFormat.format(Integer.valueOf(battery.totalChangedLevel)) + "%");
                    monitorFragment.totalChangedCurrent = new SpannableString(monitorFragment.numberFormat.format(Integer.valueOf(battery.totalChangedCurrent)) + " mAh");
                    // Colour spans need a Context. When the fragment has none, they are skipped,
                    // but the bold spans and the sentence are still applied.
                    Context context = monitorFragment.getContextOrNull();
                    if (context != null) {
                        SpannableString sessionSpan = monitorFragment.session;
                        if (sessionSpan == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the colour covers
                        // exactly the whole string and does not spread to text joined at either
                        // edge.
                        sessionSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, sessionSpan.toString().length(), 33);
                        SpannableString levelSpan = monitorFragment.totalChangedLevel;
                        if (levelSpan == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("totalChangedLevel");
                            throw null;
                        }
                        levelSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, levelSpan.toString().length(), 33);
                        SpannableString currentSpan = monitorFragment.totalChangedCurrent;
                        if (currentSpan == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("totalChangedCurrent");
                            throw null;
                        }
                        currentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, currentSpan.toString().length(), 33);
                    }
                    SpannableString sessionSpan = monitorFragment.session;
                    if (sessionSpan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    // StyleSpan(1) is Typeface.BOLD, laid over the same full range as the colour
                    // span.
                    sessionSpan.setSpan(new StyleSpan(1), 0, sessionSpan.toString().length(), 33);
                    SpannableString levelSpan = monitorFragment.totalChangedLevel;
                    if (levelSpan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("totalChangedLevel");
                        throw null;
                    }
                    levelSpan.setSpan(new StyleSpan(1), 0, levelSpan.toString().length(), 33);
                    SpannableString currentSpan = monitorFragment.totalChangedCurrent;
                    if (currentSpan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("totalChangedCurrent");
                        throw null;
                    }
                    currentSpan.setSpan(new StyleSpan(1), 0, currentSpan.toString().length(), 33);
                    // The sentence is assembled left to right. It starts with the based_on text
                    // plus a space and the session count, then adds a plural word, the level
                    // total, a fixed label and the current total. TextUtils.concat keeps the spans
                    // of spanned parts, so the numbers stay coloured and bold within plain text.
                    String basedOn = monitorFragment.getResources().getString(R.string.based_on) + " ";
                    SpannableString sessionText = monitorFragment.session;
                    if (sessionText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    CharSequence withSession = TextUtils.concat(new CharSequence[]{basedOn, sessionText});
                    Intrinsics.checkNotNullExpressionValue(withSession, "concat(resources.getStri\u2026based_on) + \" \", session)");
                    // getQuantityString picks the session_with form matching
                    // totalCompletedSession, so 1 session and 3 sessions can read differently.
                    // Both sides are padded with spaces to separate it from the numbers.
                    CharSequence withSessionCount = TextUtils.concat(new CharSequence[]{withSession, " " + monitorFragment.getResources().getQuantityString(R.plurals.session_with, battery.totalCompletedSession) + " "});
                    Intrinsics.checkNotNullExpressionValue(withSessionCount, "concat(detail, \" \" + res\u2026lCompletedSession) + \" \")");
                    SpannableString levelText = monitorFragment.totalChangedLevel;
                    if (levelText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("totalChangedLevel");
                        throw null;
                    }
                    CharSequence withLevel = TextUtils.concat(new CharSequence[]{withSessionCount, levelText});
                    Intrinsics.checkNotNullExpressionValue(withLevel, "concat(detail, totalChangedLevel)");
                    CharSequence withTotalLabel = TextUtils.concat(new CharSequence[]{withLevel, " " + monitorFragment.getResources().getString(R.string.battery_level_charged_and_discharged_for_a_total_of) + " "});
                    Intrinsics.checkNotNullExpressionValue(withTotalLabel, "concat(detail, \" \" + res\u2026ed_for_a_total_of) + \" \")");
                    SpannableString currentText = monitorFragment.totalChangedCurrent;
                    if (currentText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("totalChangedCurrent");
                        throw null;
                    }
                    // detail is the finished sentence. For 3 sessions it reads as the based_on
                    // text, 3, the plural word, 240%, the label and 9000 mAh, joined by single
                    // spaces.
                    CharSequence detail = TextUtils.concat(new CharSequence[]{withTotalLabel, currentText});
                    Intrinsics.checkNotNullExpressionValue(detail, "concat(detail, totalChangedCurrent)");
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.batteryHealth.healthDescription.setText(detail);
                    // Only the session count is cached. A change in the level or current totals
                    // alone does not rebuild the sentence until the session count also changes.
                    monitorFragment.cachedRemaining = battery.totalCompletedSession;
                }
                return;
            }
            case 2: {
                MonitorFragment monitorFragment = this.owner;
                Boolean bool = (Boolean) obj;
                int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
                Intrinsics.checkNotNullParameter(monitorFragment, "this$0");
                // A null Boolean throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(bool, "isLimited");
                // Only true acts. False leaves the ad layout as it is, so an ad that was already
                // hidden is not shown again.
                if (bool.booleanValue()) {
                    AbstractBatteryOptimizeBinding binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.adLayout.destroyNativeAd();
                    binding = monitorFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 is View.GONE, so after its native ad is destroyed, the ad layout also
                    // gives up its space in the layout.
                    binding.adLayout.setVisibility(8);
                }
                return;
            }
            default: {
                MonitorFragment monitorFragment = this.owner;
                // A null Integer does nothing; otherwise the value is only compared with
                // SystemUtil.baseLevel.
                Integer number = (Integer) obj;
                int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
                Intrinsics.checkNotNullParameter(monitorFragment, "this$0");
                if (number != null) {
                    int intValue = number.intValue();
                    SystemUtil systemUtil = SystemUtil.INSTANCE;
                    // The wave colors change only when the emitted value minus
                    // SystemUtil.baseLevel is below 5.
                    if (intValue - SystemUtil.baseLevel < 5) {
                        // The colour band comes from cachedPlugType on the fragment, not from the
                        // emitted number. That number only decides whether recolouring happens.
                        int level = monitorFragment.cachedPlugType;
                        AbstractBatteryOptimizeBinding binding;
                        // Bands are 60 to 100 for accent, 30 to 59 for orange and 0 to 29 for red,
                        // each with a darker background colour. For example, a cachedPlugType of
                        // 45 selects orange.
                        if (60 <= level && level <= 100) {
                            // Resources.getColor(int, Theme) exists from API 23. Older versions
                            // call the one-argument form; newer ones pass a null theme, so no
                            // theme is applied in either path.
                            if (Build.VERSION.SDK_INT < 23) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveColor(monitorFragment.getResources().getColor(R.color.colorAccent));
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveBgColor(monitorFragment.getResources().getColor(R.color.color_battery_dark_accent));
                            } else {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveColor(monitorFragment.getResources().getColor(R.color.colorAccent, null));
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveBgColor(monitorFragment.getResources().getColor(R.color.color_battery_dark_accent, null));
                            }
                        } else if (30 <= level && level <= 59) {
                            if (Build.VERSION.SDK_INT < 23) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveColor(monitorFragment.getResources().getColor(R.color.color_battery_orange));
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveBgColor(monitorFragment.getResources().getColor(R.color.color_battery_dark_orange));
                            } else {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveColor(monitorFragment.getResources().getColor(R.color.color_battery_orange, null));
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveBgColor(monitorFragment.getResources().getColor(R.color.color_battery_dark_orange, null));
                            }
                        } else if (level >= 0 && level <= 29) {
                            if (Build.VERSION.SDK_INT < 23) {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveColor(monitorFragment.getResources().getColor(R.color.color_battery_red));
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveBgColor(monitorFragment.getResources().getColor(R.color.color_battery_dark_red));
                            } else {
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveColor(monitorFragment.getResources().getColor(R.color.color_battery_red, null));
                                binding = monitorFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.batteryWave.waveView.setWaveBgColor(monitorFragment.getResources().getColor(R.color.color_battery_dark_red, null));
                            }
                        } else {
                            // Values below 0 or above 100 return without changing either wave
                            // colour.
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}
