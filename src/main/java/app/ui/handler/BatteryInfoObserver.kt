/*
 * Observes Battery snapshots, scales the chart's right axis to match large current readings, and
 * updates the status texts. It uses the fragment's lastTimestamp and cached fields as shared
 * state. A reading whose magnitude is above 800 widens the axis and records the time. Once 60
 * seconds pass without such a reading, the axis returns to ±900. Each text group is rewritten only
 * when its value differs from the matching cached field, which is then refreshed. The cached
 * fields are paired by code, not by name: cachedVoltage holds design capacity, cachedLevel the
 * average current, cachedHealth the charge counter, and cachedStatus the voltage.
 */
package app.ui.handler

import android.os.Build
import androidx.lifecycle.Observer
import app.battery.Battery
import app.whitelist.TextViewFormatter
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The refs are held outside this observer; each large reading overwrites them. After such a
 * reading, current holds the rounded axis bound and unit holds the last two decimal digits of the
 * raw magnitude.
 */
class BatteryInfoObserver(
    private val fragment: MonitorFragment,
    private val current: Ref.IntRef,
    private val unit: Ref.ObjectRef<String>,
) : Observer<Battery> {

    override fun onChanged(value: Battery) {

        // A magnitude of exactly 800 matches neither this test nor the one below, so it neither
        // widens the axis nor counts toward the reset.
        if (abs(value.current) > 800) {
            // Time of the latest large reading, compared against the 60 second limit below.
            fragment.lastTimestamp = System.currentTimeMillis()
            current.element = abs(value.current)
            // Takes the last two characters of the decimal string, e.g. 1234 gives "34". A value
            // above 800 always has at least three digits, so the substring start is never
            // negative.
            unit.element = current.element.toString().substring(
                current.element.toString().length - 2
            )
            // Drops the last two digits and adds half as headroom for the chart axis
            current.element = unit.element.toInt().let { current.element - it }
            // Worked example: 1234 minus 34 is 1200, plus half gives an axis range of ±1800.
            current.element += (current.element * 0.5f).toInt()
            fragment.chart.axisRight.axisMaximum = current.element.toFloat()
            fragment.chart.axisRight.axisMinimum = -current.element.toFloat()

            // Both labels show the axis bounds, not the raw reading.
            TextViewFormatter
                .setFormattedNumber(
                    current.element,
                    fragment.numberFormat,
                    fragment.binding.scanStatusBinding.currentValue
                )

            fragment.binding.scanStatusBinding.currentUnit.text = "mA"

            TextViewFormatter
                .setFormattedNumber(
                    -current.element,
                    fragment.numberFormat,
                    fragment.binding.scanStatusBinding.negativeCurrentValue
                )

            fragment.binding.scanStatusBinding.negativeCurrentUnit.text = "mA"
        }

        // Runs only after a large reading has set a timestamp; -1 marks the reset state.
        if ((abs(value.current) < 800) && fragment.lastTimestamp != -1L) {
            if (System.currentTimeMillis() - fragment.lastTimestamp > 60000) {
                // Setting -1 here also makes the check below skip work, because the axis is
                // already at 900.
                fragment.lastTimestamp = -1L
                fragment.chart.axisRight.axisMaximum = 900.0f
                fragment.chart.axisRight.axisMinimum = -900.0f

                fragment.binding.scanStatusBinding.currentValue.text = fragment.numberFormat.format(900L)
                fragment.binding.scanStatusBinding.currentUnit.text = "mA"

                fragment.binding.scanStatusBinding.negativeCurrentValue.text = fragment.numberFormat.format(-900L)
                fragment.binding.scanStatusBinding.negativeCurrentUnit.text = "mA"
            }
        }

        // Covers updates that arrive before any large reading. Comparing against 900 first keeps
        // the labels from being rewritten on every update.
        if (fragment.lastTimestamp == -1L) {
            if (fragment.chart.axisRight.axisMaximum != 900.0f) {
                fragment.chart.axisRight.axisMaximum = 900.0f
                fragment.chart.axisRight.axisMinimum = -900.0f

                fragment.binding.scanStatusBinding.currentValue.text = fragment.numberFormat.format(900L)
                fragment.binding.scanStatusBinding.currentUnit.text = "mA"

                fragment.binding.scanStatusBinding.negativeCurrentValue.text = fragment.numberFormat.format(-900L)
                fragment.binding.scanStatusBinding.negativeCurrentUnit.text = "mA"
            }
        }

        // A design capacity of -1 is shown as a dash with no unit.
        if (fragment.cachedVoltage != value.designCapacity) {
            if (value.designCapacity != -1) {
                TextViewFormatter.setFormattedNumber(
                    value.designCapacity,
                    fragment.numberFormat,
                    fragment.binding.scanStatusBinding.chargeValue
                )

                fragment.binding.scanStatusBinding.chargeUnit.text = "mAh"

            } else {
                fragment.binding.scanStatusBinding.chargeValue.text = "-"
                fragment.binding.scanStatusBinding.chargeUnit.text = ""
            }

            // The cache is updated even for -1, so the dash is not rewritten on later updates.
            fragment.cachedVoltage = value.designCapacity
        }

        if (fragment.cachedCurrent != value.current) {
            // Below Android P, a current of 0 is treated as missing. From P on, Integer.MIN_VALUE
            // is treated as missing, which matches what BatteryManager returns for an unsupported
            // property.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                if (value.current == 0) {

                    fragment.binding.scanStatusBinding.currentAmount.text = "-"

                    fragment.binding.scanStatusBinding.currentAmountUnit.text = ""

                } else {

                    TextViewFormatter.setFormattedNumber(
                        value.current,
                        fragment.numberFormat,
                        fragment.binding.scanStatusBinding.currentAmount
                    )

                    fragment.binding.scanStatusBinding.currentAmountUnit.text = "mA"
                }
            } else {

                if (value.current == Integer.MIN_VALUE) {

                    fragment.binding.scanStatusBinding.currentAmount.text = "-"

                    fragment.binding.scanStatusBinding.currentAmountUnit.text = ""

                } else {

                    TextViewFormatter.setFormattedNumber(
                        value.current,
                        fragment.numberFormat,
                        fragment.binding.scanStatusBinding.currentAmount
                    )

                    fragment.binding.scanStatusBinding.currentAmountUnit.text = "mA"
                }
            }

            fragment.cachedCurrent = value.current
        }

        // The average uses integer division, which truncates toward zero, e.g. 300 and 301 average
        // to 300. Change detection uses the same truncated value that is shown.
        if (fragment.cachedLevel != ((value.avgCurrentOnScreen + value.avgCurrentOffScreen) / 2)) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                TextViewFormatter.setFormattedNumber(
                    (value.avgCurrentOnScreen + value.avgCurrentOffScreen) / 2,
                    fragment.numberFormat,
                    fragment.binding.scanStatusBinding.avgCurrentValue
                )
                fragment.binding.scanStatusBinding.avgCurrentUnit.text = "mA"
            } else {

                TextViewFormatter.setFormattedNumber(
                    (value.avgCurrentOnScreen + value.avgCurrentOffScreen) / 2,
                    fragment.numberFormat,
                    fragment.binding.scanStatusBinding.avgCurrentValue
                )
                fragment.binding.scanStatusBinding.avgCurrentUnit.text = "mA"
            }

            fragment.cachedLevel = (value.avgCurrentOnScreen + value.avgCurrentOffScreen) / 2

        }

        if (fragment.cachedHealth != value.chargeCounter) {

            // A charge counter of 0 is shown as a dash, not as 0 mAh.
            if (value.chargeCounter != 0) {

                TextViewFormatter.setFormattedNumber(
                    value.chargeCounter,
                    fragment.numberFormat,
                    fragment.binding.scanStatusBinding.counterValue
                )

                fragment.binding.scanStatusBinding.counterUnit.text = "mAh"
            } else {

                fragment.binding.scanStatusBinding.counterValue.text = "-"

                fragment.binding.scanStatusBinding.counterUnit.text = ""
            }

            fragment.cachedHealth = value.chargeCounter
        }


        // Temperature arrives in tenths of a degree Celsius, e.g. 315 is 31.5 °C. A temperature of
        // 0 is always shown as a dash.
        if (fragment.cachedTemperature != value.temperature) {

            when (fragment.temperatureUnit) {

                "TEMPERATURE_C" -> {

                    if (value.temperature == 0) {

                        fragment.binding.scanStatusBinding.temperatureValue.text = "-"
                        fragment.binding.scanStatusBinding.temperatureUnit.text = ""
                    } else {
                        fragment.binding.scanStatusBinding.temperatureValue.text =
                            fragment.numberFormat.format((value.temperature / 10.0f))
                        fragment.binding.scanStatusBinding.temperatureUnit.text = "\u00b0C"
                    }
                }

                "TEMPERATURE_F" -> {

                    if (value.temperature == 0) {

                        fragment.binding.scanStatusBinding.temperatureValue.text = "-"
                        fragment.binding.scanStatusBinding.temperatureUnit.text = ""
                    } else {
                        fragment.binding.scanStatusBinding.temperatureValue.text =
                            fragment.numberFormat.format(
                                (((value.temperature / 10.0f) * 1.8) + 32)
                            )

                        fragment.binding.scanStatusBinding.temperatureUnit.text = "\u00b0F"
                    }
                }

                else -> {
                    if (value.temperature == 0) {

                        fragment.binding.scanStatusBinding.temperatureValue.text = "-"
                        fragment.binding.scanStatusBinding.temperatureUnit.text = ""
                    } else {
                        fragment.binding.scanStatusBinding.temperatureValue.text =
                            fragment.numberFormat.format((value.temperature / 10.0f))
                        fragment.binding.scanStatusBinding.temperatureUnit.text = "\u00b0C"
                    }
                }
            }

            fragment.cachedTemperature = value.temperature
        }


        // Voltage is divided by 1000 and shown in volts, e.g. 3850 gives 3.85 V. A voltage of 0 is
        // shown as a dash.
        if (fragment.cachedStatus != value.voltage) {

            if (value.voltage != 0) {
                fragment.binding.scanStatusBinding.voltageValue.text =
                    fragment.numberFormat.format((value.voltage / 1000.0f))
                fragment.binding.scanStatusBinding.voltageUnit.text = "V"
            } else {
                fragment.binding.scanStatusBinding.voltageValue.text = "-"
                fragment.binding.scanStatusBinding.voltageUnit.text = ""
            }

            fragment.cachedStatus = value.voltage
        }
    }

}
