/*
 * Runs a paced battery analysis inside a coroutine and drives an analysis fragment's screen while
 * it works. It first scans the fragment's installed packages against the supplied usage stats,
 * then checks five device settings one after another: brightness, screen timeout, Bluetooth, auto
 * sync and auto rotate. Each finding becomes a BatteryIssue in one of three fragment lists, and
 * each finding raises the shared totalIssue counter. Progress lives in caller-owned Ref holders,
 * so the caller can read the percentage and the last step index while the method is suspended in
 * its delays. At the end the method either lays out the results for selection or, when nothing was
 * found, marks the analysis resolved and opens the completed screen.
 */
package app.ui.handler

import android.animation.ValueAnimator
import android.app.usage.UsageStats
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.battery.BatteryIssue
import app.settings.SystemUtil
import app.ui.handler.TextViewUtils.setTextJoined
import kotlin.jvm.internal.Ref
import kotlin.math.round
import kotlinx.coroutines.delay
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

/**
 * The class is open with a single open suspend method. Because that method writes to views between
 * delays, it has to run in a coroutine on the main thread.
 */
open class BatteryAnalysisCoroutine {

    /**
     * The caller owns progress, stepDelay and i and can observe them; progress is read and raised
     * here, stepDelay is read before each package step, and i receives the index of the last step
     * taken. The valueAnimator is only started here, never stopped.
     */
    open suspend fun analyze(fragment: AnalyzeFragment, usageStats: List<UsageStats>, progress: Ref.IntRef, stepDelay: Ref.LongRef, i: Ref.IntRef, valueAnimator: ValueAnimator){
        val level = SystemUtil.backgroundProcessCount.value
        // The animator starts only when the shared count is known and at least 5; a null value
        // leaves it idle.
        if (level != null && level >= 5) {
            valueAnimator.start()
        }
        // The first spinner stays visible for the whole package scan and is swapped for a check
        // mark once the scan ends.
        fragment.binding.layoutAnalyze.circleLoading1.visibility = View.VISIBLE
        // Every index produces one step for pacing and progress, but only entries with a package
        // name that are not system apps are matched against usage stats.
        for (idx in 0 until fragment.packages.size) {
            if (null != fragment.packages[idx].packageName && !SystemUtil.isSystemApp(fragment.packages[idx])) {
                setTextJoined(
                    fragment.resources.getString(R.string.analyzing),
                    ": ",
                    fragment.packages[idx].packageName,
                    fragment.binding.layoutAnalyze.tvStatus
                )

                // Each usage entry whose package name matches adds its own issue, so a package
                // that appears in several entries is added once per entry.
                for (index in usageStats.indices) {
                    if (fragment.packages[idx].packageName == usageStats[index].packageName) {
                        // Any exception while building or counting an issue is swallowed, which
                        // skips the rest of that match's updates and moves on to the next entry.
                        try {
                            // Package issues carry the app's uid, icon and label with no
                            // background drawable, and lastTimeUsed is passed as the timestamp
                            // that the post-scan sort orders by.
                            fragment.bgProcessBatteryIssue.add(
                                BatteryIssue(
                                    fragment.packages[idx].uid,
                                    fragment.packages[idx].packageName,
                                    fragment.packages[idx].loadIcon(fragment.packageManager),
                                    null,
                                    fragment.packages[idx].loadLabel(fragment.packageManager).toString(),
                                    fragment.resources.getString(R.string.advice_stop),
                                    usageStats[index].lastTimeUsed, true, 0
                                )
                            )
                            // bgProcessIssueCount counts background-process issues, shown in
                            // tvTotalBgProcessIssue at the end. As a Short it wraps past 32767.
                            fragment.bgProcessIssueCount = (fragment.bgProcessIssueCount + 1).toShort()
                            // totalIssue is shared by all three categories, so this on-screen
                            // number keeps growing across the setting checks that follow.
                            fragment.totalIssue += 1
                            // The count and its plural label are refreshed on every hit, so the
                            // user sees the total rise live.
                            fragment.binding.layoutAnalyze.tvIssueCount.text =
                                fragment.numberFormat.format(fragment.totalIssue)
                            fragment.binding.layoutAnalyze.tvIssueLabel.text = fragment.resources.getQuantityText(
                                R.plurals.battery_issue, fragment.totalIssue
                            )
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            // Advance the progress roughly once per percent of all analysis steps
            if (idx.toFloat() % round((fragment.packages.size + 6) / 100f).coerceAtLeast(1f) == 0f) {
                // Per-step ticks stop at 98, which leaves room for the two unconditional bumps
                // later on. For 244 packages, (244 + 6) / 100 is 2.5, which round sends to the
                // even value 2, so every second index ticks.
                if (progress.element < 98) {
                    progress.element += 1
                    fragment.binding.loadingButton.progress = progress.element
                    fragment.binding.loadingButton.text =
                        fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                            progress.element
                        ) + "%"
                }
            }
            // The delay is read from the ref on every step, so a change the caller makes takes
            // effect on the next package.
            delay(stepDelay.element)
            // After the loop this holds size − 1, and the setting steps keep counting on from it.
            // With no packages the loop never runs and the caller's value is kept.
            i.element = idx
        }
        // The list is sorted newest first by timestamp so that the most recently used apps are
        // listed on top.
        if (fragment.bgProcessBatteryIssue.size > 1) fragment.bgProcessBatteryIssue.sortWith(compareByDescending { it.lastTimeStamp })
        // The background list is handed to its adapter as soon as the scan ends, before any
        // setting check runs.
        fragment.bgProcessResultListAdapter.submitList(fragment.bgProcessBatteryIssue)
        fragment.binding.layoutAnalyze.circleLoading1.visibility = View.GONE
        fragment.binding.layoutAnalyze.checkMark1.visibility = View.VISIBLE
        // Each setting step follows the same rhythm: status text and spinner, an 800 ms wait, a
        // progress tick, the check mark, a 1000 ms wait, and only then the actual check.
        delay(1000)
        setTextJoined(
            fragment.resources.getString(R.string.analyzing),
            ": ",
            fragment.resources.getString(R.string.analyze_screen_brightness),
            fragment.binding.layoutAnalyze.tvStatus
        )
        // The spinner for step two appears before the check runs, so it reflects pacing rather
        // than work in progress.
        fragment.binding.layoutAnalyze.circleLoading2.visibility = View.VISIBLE
        delay(800)
        // The five setting checks are the extra steps behind the "+ 6". For 194 packages,
        // round(200 / 100f) is 2, so every second step ticks. When packages.size + 6 is 50 or
        // less, round gives 0; the divisor is then raised to 1, so every step ticks.
        i.element++
        if (i.element.toFloat() % round((fragment.packages.size + 6) / 100f).coerceAtLeast(1f) == 0f) {
            // Same 98 cap as the package loop, applied to the index that continues past the last
            // package.
            if (progress.element < 98) {
                progress.element += 1
                fragment.binding.loadingButton.progress = progress.element
                fragment.binding.loadingButton.text =
                    fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                        progress.element
                    ) + "%"
            }
        }
        fragment.binding.layoutAnalyze.circleLoading2.visibility = View.GONE
        fragment.binding.layoutAnalyze.checkMark2.visibility = View.VISIBLE
        delay(1000)
        // With the fragment detached from its context, the brightness check is skipped entirely
        // and no issue is recorded.
        fragment.context?.let {
            // Setting issues have no uid and use a fixed identifier in the package-name slot, plus
            // an icon and a coloured circle background.
            if (SystemUtil.isBrightnessTooHigh(
                    it,
                    fragment.appSharedPref
                )
            ) {
                // Screen issues set hasScreenSettingIssue and count in screenSettingIssueCount.
                // Data-connection issues use hasDataConnectionIssue and dataConnectionIssueCount.
                fragment.screenSettingBatteryIssue.add(
                    BatteryIssue(
                        null,
                        "PACKAGE_NAME_SCREEN_BRIGHTNESS",
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_brightness,
                            null
                        ),
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.bg_yellow_circle,
                            null
                        ),
                        fragment.resources.getString(R.string.screen_brightness_is_too_high),
                        fragment.resources.getString(R.string.advice_adjust_screen_brightness),
                        null, true, 0
                    )
                )
                // The flag later decides whether the screen-setting section is shown and expanded.
                fragment.hasScreenSettingIssue = true
                fragment.totalIssue +=  1
                fragment.screenSettingIssueCount = (fragment.screenSettingIssueCount + 1).toShort()
                fragment.binding.layoutAnalyze.tvIssueCount.text =
                    fragment.numberFormat.format(fragment.totalIssue)
                fragment.binding.layoutAnalyze.tvIssueLabel.text = fragment.resources.getQuantityText(
                    R.plurals.battery_issue,
                    fragment.totalIssue
                )
            }
        }
        setTextJoined(
            fragment.resources.getString(R.string.analyzing),
            ": ",
            fragment.resources.getString(R.string.analyze_screen_timeout),
            fragment.binding.layoutAnalyze.tvStatus
        )
        // Step three covers the screen timeout and uses the same tick rule on the next index.
        fragment.binding.layoutAnalyze.circleLoading3.visibility = View.VISIBLE
        delay(800)
        i.element++
        if (i.element.toFloat() % round((fragment.packages.size + 6) / 100f).coerceAtLeast(1f) == 0f) {
            if (progress.element < 98) {
                progress.element += 1
                fragment.binding.loadingButton.progress = progress.element
                fragment.binding.loadingButton.text =
                    fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                        progress.element
                    ) + "%"
            }
        }
        fragment.binding.layoutAnalyze.circleLoading3.visibility = View.GONE
        fragment.binding.layoutAnalyze.checkMark3.visibility = View.VISIBLE
        delay(1000)
        // A missing context skips the timeout check, just as it does for brightness.
        fragment.context?.let {
            if (SystemUtil.isScreenTimeoutTooLong(
                    it,
                    fragment.appSharedPref
                )
            ) {
                // Timeout findings go into the same screen-setting list as brightness and
                // rotation.
                fragment.screenSettingBatteryIssue.add(
                    BatteryIssue(
                        null,
                        "PACKAGE_NAME_SCREEN_TIMEOUT",
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.ic_screen_timeout,
                            null
                        ),
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.bg_green_circle,
                            null
                        ),
                        fragment.resources.getString(R.string.screen_timeout_is_too_long),
                        fragment.resources.getString(R.string.advice_set_screen_timeout_based_on),
                        null, true, 0
                    )
                )
                fragment.hasScreenSettingIssue = true
                fragment.totalIssue += 1
                fragment.screenSettingIssueCount = (fragment.screenSettingIssueCount + 1).toShort()
                fragment.binding.layoutAnalyze.tvIssueCount.text =
                    fragment.numberFormat.format(fragment.totalIssue)
                fragment.binding.layoutAnalyze.tvIssueLabel.text = fragment.resources.getQuantityText(
                    R.plurals.battery_issue,
                    fragment.totalIssue
                )
            }
        }
        // Step four covers Bluetooth.
        setTextJoined(
            fragment.resources.getString(R.string.analyzing),
            ": ",
            fragment.resources.getString(R.string.bluetooth_connection),
            fragment.binding.layoutAnalyze.tvStatus
        )
        // The fourth spinner follows the same show, wait and tick sequence.
        fragment.binding.layoutAnalyze.circleLoading4.visibility = View.VISIBLE
        delay(800)
        i.element++
        if (i.element.toFloat() % round((fragment.packages.size + 6) / 100f).coerceAtLeast(1f) == 0f) {
            if (progress.element < 98) {
                progress.element += 1
                fragment.binding.loadingButton.progress = progress.element
                fragment.binding.loadingButton.text =
                    fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                        progress.element
                    ) + "%"
            }
        }
        // This bump ignores the tick rule and stops at 99 instead of 98, so progress at 98 moves
        // to 99 and progress at 99 stays put.
        if (progress.element < 99) {
            progress.element += 1
            fragment.binding.loadingButton.progress = progress.element
            fragment.binding.loadingButton.text =
                fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                    progress.element
                ) + "%"
        }
        fragment.binding.layoutAnalyze.circleLoading4.visibility = View.GONE
        fragment.binding.layoutAnalyze.checkMark4.visibility = View.VISIBLE
        delay(1000)
        // This check needs only the package manager and preferences, so it runs even when the
        // fragment has no context.
        if (SystemUtil.isBluetoothEnabled(fragment.packageManager, fragment.appSharedPref)) {
            fragment.dataConnectionBatteryIssue.add(
                BatteryIssue(
                    null,
                    "PACKAGE_NAME_BLUETOOTH",
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_bluetooth,
                        null
                    ),
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.bg_pink_circle,
                        null
                    ),
                    fragment.resources.getString(R.string.bluetooth_connection_is_on),
                    fragment.resources.getString(R.string.advice_turn_off_bluetooth_connection),
                    null, true, 0
                )
            )
            // Bluetooth and auto sync share the data-connection list, flag and counter.
            fragment.hasDataConnectionIssue = true
            fragment.totalIssue += 1
            fragment.dataConnectionIssueCount =
                (fragment.dataConnectionIssueCount + 1).toShort()
            fragment.binding.layoutAnalyze.tvIssueCount.text =
                fragment.numberFormat.format(fragment.totalIssue)
            fragment.binding.layoutAnalyze.tvIssueLabel.text = fragment.resources.getQuantityText(
                R.plurals.battery_issue,
                fragment.totalIssue
            )
        }
        // Step five covers auto sync.
        setTextJoined(
            fragment.resources.getString(R.string.analyzing),
            ": ",
            fragment.resources.getString(R.string.auto_sync),
            fragment.binding.layoutAnalyze.tvStatus
        )
        fragment.binding.layoutAnalyze.circleLoading5.visibility = View.VISIBLE
        delay(800)
        i.element++
        if (i.element.toFloat() % round((fragment.packages.size + 6) / 100f).coerceAtLeast(1f) == 0f) {
            if (progress.element < 98) {
                progress.element += 1
                fragment.binding.loadingButton.progress = progress.element
                fragment.binding.loadingButton.text =
                    fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                        progress.element
                    ) + "%"
            }
        }
        fragment.binding.layoutAnalyze.circleLoading5.visibility = View.GONE
        fragment.binding.layoutAnalyze.checkMark5.visibility = View.VISIBLE
        delay(1000)
        // Auto sync is judged from preferences alone, with no context or package manager.
        if (SystemUtil.isAutoSyncEnabled(fragment.appSharedPref)) {
            fragment.dataConnectionBatteryIssue.add(
                BatteryIssue(
                    null,
                    "PACKAGE_NAME_SYNC",
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_sync,
                        null
                    ),
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.bg_orange_circle,
                        null
                    ),
                    fragment.resources.getString(R.string.auto_sync_is_on),
                    fragment.resources.getString(R.string.advice_turn_off_auto_sync),
                    null, true, 0
                )
            )
            // The flag later decides whether the data-connection section is shown and expanded.
            fragment.hasDataConnectionIssue = true
            fragment.totalIssue += 1
            fragment.dataConnectionIssueCount =
                (fragment.dataConnectionIssueCount + 1).toShort()
            fragment.binding.layoutAnalyze.tvIssueCount.text =
                fragment.numberFormat.format(fragment.totalIssue)
            fragment.binding.layoutAnalyze.tvIssueLabel.text = fragment.resources.getQuantityText(
                R.plurals.battery_issue,
                fragment.totalIssue
            )
        }
        // Step six covers screen auto rotate.
        setTextJoined(
            fragment.resources.getString(R.string.analyzing),
            ": ",
            fragment.resources.getString(R.string.screen_auto_rotate),
            fragment.binding.layoutAnalyze.tvStatus
        )
        fragment.binding.layoutAnalyze.circleLoading6.visibility = View.VISIBLE
        delay(800)
        i.element++
        if (i.element.toFloat() % round((fragment.packages.size + 6) / 100f).coerceAtLeast(1f) == 0f) {
            if (progress.element < 98) {
                progress.element += 1
                fragment.binding.loadingButton.progress = progress.element
                fragment.binding.loadingButton.text =
                    fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                        progress.element
                    ) + "%"
            }
        }
        // This is the second unconditional bump, capped at 99 like the first; together the two let
        // progress pass the per-step cap of 98.
        if (progress.element < 99) {
            progress.element += 1
            fragment.binding.loadingButton.progress = progress.element
            fragment.binding.loadingButton.text =
                fragment.resources.getString(R.string.analyzing) + " " + fragment.numberFormat.format(
                    progress.element
                ) + "%"
        }
        fragment.binding.layoutAnalyze.circleLoading6.visibility = View.GONE
        fragment.binding.layoutAnalyze.checkMark6.visibility = View.VISIBLE
        delay(1000)
        // A missing context skips the rotation check.
        fragment.context?.let {
            if (SystemUtil.isScreenRotateOn(
                    it,
                    fragment.appSharedPref
                )
            ) {
                // Rotation findings complete the screen-setting list before it is submitted.
                fragment.screenSettingBatteryIssue.add(
                    BatteryIssue(
                        null,
                        "PACKAGE_NAME_SCREEN_ROTATE",
                        ResourcesCompat.getDrawable(
                            fragment.resources, R.drawable.ic_screen_rotate,
                            null
                        ),
                        ResourcesCompat.getDrawable(
                            fragment.resources,
                            R.drawable.bg_brown_circle,
                            null
                        ),
                        fragment.resources.getString(R.string.screen_auto_rotate_is_on),
                        fragment.resources.getString(R.string.advice_turn_off_screen_auto_rotate),
                        null, true, 0
                    )
                )
                fragment.hasScreenSettingIssue = true
                fragment.totalIssue += 1
                fragment.screenSettingIssueCount = (fragment.screenSettingIssueCount + 1).toShort()
                fragment.binding.layoutAnalyze.tvIssueCount.text =
                    fragment.numberFormat.format(fragment.totalIssue)
                fragment.binding.layoutAnalyze.tvIssueLabel.text = fragment.resources.getQuantityText(
                    R.plurals.battery_issue,
                    fragment.totalIssue
                )
            }
        }
        // Both setting lists are submitted only after all five checks, so their adapters get each
        // list once, fully built.
        fragment.screenSettingResultListAdapter.submitList(fragment.screenSettingBatteryIssue)
        fragment.dataConnectionResultListAdapter.submitList(fragment.dataConnectionBatteryIssue)
        AnalyzeTextBinder.setAnalyzeText(fragment, R.string.completed, fragment.binding.layoutAnalyze.tvStatus)
        // The analyzing and analyzed flags are flipped before the layout change, so any code
        // reading them sees the finished state.
        SystemUtil.isAnalyzing = false
        SystemUtil.isAnalyzed = true
        // totalIssue serves as both the plural quantity and the format argument. The button text
        // is upper-cased with SystemUtil.locale, while the optimize button keeps the original
        // case.
        fragment.binding.loadingButton.completeText = (
            fragment.resources.getQuantityString(
                R.plurals.resolve_n_issues,
                fragment.totalIssue,
                fragment.totalIssue
            ).uppercase(
                SystemUtil.locale
            )
        )
        fragment.binding.btnOptimize.setText(
            fragment.resources.getQuantityString(
                R.plurals.resolve_n_issues,
                fragment.totalIssue,
                fragment.totalIssue
            )
        )
        // The Short counter is written straight into the background-section total.
        fragment.binding.layoutAnalyze.tvTotalBgProcessIssue.text = fragment.bgProcessIssueCount.toString()
        // An exception from finishing the loading button is ignored so that the result layout
        // still gets built.
        try {
            fragment.binding.loadingButton.finish()
        } catch (_: Exception) {
        }
        delay(800)
        // Any issue leads to the results layout and ends the method there; only a zero total falls
        // through to the resolved path below.
        if (fragment.totalIssue != 0) {
            fragment.binding.contentLayout.visibility = View.GONE
            fragment.binding.btnOptimize.visibility = View.VISIBLE
            // The count is enlarged to 70sp and its label shrunk to 11sp for the results header.
            fragment.binding.layoutAnalyze.tvIssueCount.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                70F
            )
            fragment.binding.layoutAnalyze.tvIssueLabel.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                11f
            )
            // A new layout listener is added to the header's view tree observer on each run that
            // finds issues.
            fragment.binding.layoutAnalyze.header.viewTreeObserver.addOnGlobalLayoutListener(
                AnalyzeLayoutListener(fragment)
            )
            fragment.binding.layoutAnalyze.scanStatusWrapper.visibility = View.GONE
            fragment.binding.layoutAnalyze.tvStatus.visibility = View.GONE
            fragment.context?.let {
                fragment.binding.layoutAnalyze.tvIssueLabel.background = ContextCompat.getDrawable(
                    it, R.drawable.bg_label
                )
            }
            fragment.binding.layoutAnalyze.layoutHint.visibility = View.GONE
            // With background issues, their section is shown and its select-all button clicked;
            // otherwise the headers of any setting sections with issues are clicked, and
            // performClick runs each view's click handler as if tapped.
            if (fragment.bgProcessBatteryIssue.size > 0) {
                fragment.binding.layoutAnalyze.layoutBgProcessHeader.visibility = View.VISIBLE
                fragment.binding.layoutAnalyze.layoutContent.visibility = View.VISIBLE
                fragment.binding.layoutAnalyze.btnBgProcessAll.performClick()
            } else {
                if (fragment.hasScreenSettingIssue) fragment.binding.layoutAnalyze.layoutScreenSettingHeader.performClick()
                if (fragment.hasDataConnectionIssue) fragment.binding.layoutAnalyze.layoutDataConnectionHeader.performClick()
            }
            // Each setting section with issues gets its header shown, its count filled in and its
            // select-all clicked, whether or not the background section came first.
            if (fragment.hasScreenSettingIssue) {
                fragment.binding.layoutAnalyze.layoutScreenSettingHeader.visibility = View.VISIBLE
                fragment.binding.layoutAnalyze.tvTotalScreenSettingIssue.text = fragment.screenSettingIssueCount.toString()
                fragment.binding.layoutAnalyze.btnScreenSettingAll.performClick()
            }
            if (fragment.hasDataConnectionIssue) {
                fragment.binding.layoutAnalyze.layoutDataConnectionHeader.visibility = View.VISIBLE
                fragment.binding.layoutAnalyze.tvTotalDataConnectionIssue.text = fragment.dataConnectionIssueCount.toString()
                fragment.binding.layoutAnalyze.btnDataConnectionAll.performClick()
            }
            // The selected count is set to the full totalIssue, the same number the select-all
            // clicks cover.
            if (fragment.totalIssue > 0) {
                fragment.binding.layoutAnalyze.tvSelectedNum.text = "${fragment.resources.getString(R.string.selected)}: ${fragment.totalIssue}"
                fragment.binding.layoutAnalyze.tvSelectedNum.visibility = View.VISIBLE
            }
            fragment.binding.layoutAnalyze.scrollView.setOnScrollChangeListener(
                AnalyzeScrollListener(fragment, 1)
            )
            // Posting defers the scroll runnable until the scroll view has processed the layout
            // changes made above.
            fragment.binding.layoutAnalyze.scrollView.post(ScrollToTopRunnable(fragment, 2))
            // The hibernation suggestion is shown at most once: the suggested flag is stored with
            // a synchronous commit before the permission layout opens, so later runs skip it.
            if (!fragment.appSharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false) && !fragment.appSharedPref.getBoolean(
                    "KEY_HIBERNATION_MODE_SUGGESTED", false)) {
                fragment.appSharedPref.edit().putBoolean("KEY_HIBERNATION_MODE_SUGGESTED", true)
                    .commit()
                fragment.showPermissionLayout()
            }
            // Without an attached activity the permission checks cannot run, so the method just
            // returns.
            val activity = fragment.activity ?: return
            // From API 23 the overlay permission is also required; below that,
            // Settings.canDrawOverlays does not exist, so only the accessibility service is
            // checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (fragment.appSharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false)
                    && (!SystemUtil.isAccessibilityServiceEnabled(activity.applicationContext) || !Settings.canDrawOverlays(activity))) {
                    // Hibernation is on but a permission is missing, so the permission panel is
                    // shown instead.
                    fragment.showPermissionLayout()
                    // Returning here leaves the permission layout in front of the results.
                    return
                }
            } else if (fragment.appSharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false)
                && !SystemUtil.isAccessibilityServiceEnabled(activity.applicationContext)) {
                fragment.showPermissionLayout()
                return
            }
            // This return keeps the no-issue steps below from running after results were shown.
            return
        }
        // With zero issues the analysis counts as already resolved, and the shared
        // background-process count is reset to 0.
        SystemUtil.isAnalyzed = true
        SystemUtil.isResolveCompleted = true
        SystemUtil.backgroundProcessCount.value = 0
        // A short pause lets the loading button's finish show before the screen switches.
        delay(300)
        // The completed screen is built only if it is not shown yet.
        if (!fragment.isCompleted) fragment.completeResolveIssues()
    }
}
