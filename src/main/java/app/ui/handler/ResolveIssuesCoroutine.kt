/*
 * Works through the fragment's resolveList one head item at a time. For each item it picks a
 * setting change from the item's packageName and the saved saver mode, passes the packageName to
 * SystemUtil.killProcess, and removes the item from both the list and the adapter. The shared
 * delay ref paces every step and also sets the item-animator and slide-animation durations,
 * shrinking by 30 per item down to a floor of 50. Once the list is empty, a timestamp is committed
 * and finishResolve marks the run complete.
 */
package app.ui.handler

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.settings.SystemUtil
import app.ui.handler.AnalyzeTextBinder.setAnalyzeText
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

/**
 * The itemAnimator and delay refs belong to the caller and are changed in place, so the caller
 * sees the shortened delay and the last animator afterwards.
 */
suspend fun resolveIssuesCoroutine(
    fragment: AnalyzeFragment,
    itemAnimator: Ref.ObjectRef<RecyclerView.ItemAnimator?>,
    context: Context,
    slide_to_top: Animation,
    delay: Ref.LongRef,
) {
    // With an empty list, the 600 ms pauses and the timestamp write are skipped and the run is
    // marked complete at once.
    if (fragment.resolveList.isEmpty()) {
        finishResolve(fragment)
        return
    }
    delay(600)
    // Every pass reads only index 0 and ends by removing it, so the next pass sees the following
    // item.
    while (fragment.resolveList.isNotEmpty()) {
        // A fresh animator is built on each pass so that its addDuration matches the current delay
        // before it is installed on rvResolve below.
        itemAnimator.element = DefaultItemAnimator()
        itemAnimator.element?.addDuration = delay.element
        TextViewUtils.setTextJoined(
            fragment.requireContext().getString(R.string.resolving),
            ": ",
            fragment.resolveList[0].title,
            fragment.binding.layoutAnalyze.tvStatus,
        )

        //亮度Start
        if (fragment.resolveList[0].packageName == "PACKAGE_NAME_SCREEN_BRIGHTNESS") {
            //获取当前设置模式
            try {
                // When no mode is saved, the custom branch runs; an unrecognised mode matches no
                // branch and leaves brightness alone. Brightness is only lowered, never raised: in
                // power-saving mode a level of 120 becomes 35, while 80 stays 80.
                when (fragment.appSharedPref.getString(
                    "KEY_SELECTED_SAVER_MODE",
                    "SAVER_MODE_CUSTOM"
                )) {
                    "SAVER_MODE_SUPER_SAVING" -> {
                        SystemUtil.setBrightnessMode(
                            context,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        )
                        if (SystemUtil.getBrightness(context) > 51) {
                            SystemUtil.setBrightness(context, 20)
                        }
                    }

                    "SAVER_MODE_POWER_SAVING" -> {
                        SystemUtil.setBrightnessMode(
                            context,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        )
                        if (SystemUtil.getBrightness(context) > 90) {
                            SystemUtil.setBrightness(context, 35)
                        }
                    }

                    "SAVER_MODE_GENERAL" -> {
                        SystemUtil.setBrightnessMode(
                            context,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        )
                        // General mode lowers a bright screen (for example 200 becomes 50) while
                        // in manual mode, then switches back to automatic.
                        if (SystemUtil.getBrightness(context) > 128) {
                            SystemUtil.setBrightness(context, 50)
                        }
                        SystemUtil.setBrightnessMode(
                            context,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        )
                    }

                    "SAVER_MODE_CUSTOM" -> {
                        // A stored value of -1, or no stored value, means no custom brightness was
                        // chosen, so the general-style cap of 50 above 90 is used instead.
                        if (fragment.appSharedPref.getInt(
                                "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS",
                                -1
                            ) == -1
                        ) {
                            SystemUtil.setBrightnessMode(
                                context,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                            )
                            if (SystemUtil.getBrightness(context) > 90) {
                                SystemUtil.setBrightness(context, 50)
                            }
                            SystemUtil.setBrightnessMode(
                                context,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                            )
                        } else {
                            SystemUtil.setBrightnessMode(
                                context,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                            )
                            // With a stored custom level of 70, a current brightness of 150
                            // becomes 70, while 60 is left as it is.
                            if (SystemUtil.getBrightness(context)
                                > fragment.appSharedPref.getInt(
                                    "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS",
                                    50
                                )
                            ) {
                                SystemUtil.setBrightness(
                                    context,
                                    fragment.appSharedPref.getInt(
                                        "SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS",
                                        50,
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
        //亮度End

        //时间Start
        if (fragment.resolveList[0].packageName
            == "PACKAGE_NAME_SCREEN_TIMEOUT"
        ) {
            try {
                // The custom mode falls back to 60000 when no custom timeout is stored.
                val timeout: Int? = when (fragment.appSharedPref.getString(
                    "KEY_SELECTED_SAVER_MODE",
                    "SAVER_MODE_CUSTOM"
                )) {
                    "SAVER_MODE_SUPER_SAVING" -> 15000
                    "SAVER_MODE_POWER_SAVING" -> 30000
                    "SAVER_MODE_GENERAL" -> 45000
                    "SAVER_MODE_CUSTOM" ->
                        fragment.appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT", 60000)

                    else -> null
                }
                // Unknown saver modes leave the timeout untouched
                if (timeout != null) {
                    SystemUtil.setScreenTimeout(context, timeout)
                }
            } catch (_: Exception) {
            }
        }
        //时间End

        //蓝牙Start
        if (fragment.resolveList[0].packageName == "PACKAGE_NAME_BLUETOOTH") {
            SystemUtil.applyPowerProfile(fragment.requireActivity().packageManager)
        }
        //蓝牙End

        //同步Start
        if (fragment.resolveList[0].packageName == "PACKAGE_NAME_SYNC") {
            try {
                // Exceptions are swallowed so that a failed toggle does not stop the remaining
                // items from being processed.
                ContentResolver.setMasterSyncAutomatically(false)
            } catch (_: Exception) {
            }
        }
        if (fragment.resolveList[0].packageName == "PACKAGE_NAME_SCREEN_ROTATE") {
            SystemUtil.disableAutoRotate(context)
        }
        //同步End

        slide_to_top.duration = delay.element
        // The slide runs only on the row currently bound at position 0; if that row has no view
        // holder, no animation runs.
        fragment.binding.layoutAnalyze.rvResolve.findViewHolderForAdapterPosition(0)
            ?.itemView?.startAnimation(slide_to_top)
        fragment.binding.layoutAnalyze.rvResolve.itemAnimator =
            itemAnimator.element

        // The name is captured before the item is removed. The setting keys such as
        // PACKAGE_NAME_SYNC are also passed on to killProcess like any other name.
        val targetPkg = fragment.resolveList[0].packageName

        //结束进程Start
        try {
            if (targetPkg != null) {
                SystemUtil.killProcess(
                    targetPkg,
                    fragment.bgProcessSharedPref,
                    fragment.activityManager
                )
            }
        } catch (_: Exception) {
        }
        try {
            // Removal happens before notifyItemRemoved(0), so the adapter is told about a list
            // that is already shorter.
            fragment.resolveList.removeFirst()
        } catch (_: Exception) {
        }
        //结束进程End
        fragment.resolveListAdapter.notifyItemRemoved(0)

        fragment.binding.layoutAnalyze.tvIssueCount.also {
            // The count shown is the number of items still left after this removal.
            it.text = fragment.numberFormat
                .format(fragment.resolveList.size)
        }
        // The pause uses the value before it is decremented. For example, starting at 140 the
        // pauses are 140, 110, 80, 50, 50, and so on; a start value of zero or below becomes 50
        // after the first pass.
        delay(delay.element)
        if (delay.element > 0) {
            delay.element -= 30
        }
        if (delay.element <= 50) {
            delay.element = 50
        }
    }
    // commit() writes synchronously, and this point is reached only when the list had items at the
    // start.
    fragment.bgProcessSharedPref.edit()
        .putLong("LAST_PROCESS_KILL_TIMESTAMP", System.currentTimeMillis())
        .commit()
    delay(600)
    finishResolve(fragment)
}

/**
 * Shows the completed text, sets the resolving and completed flags, and copies resolveCount into
 * SystemUtil only when it holds a value. completeResolveIssues is skipped if the fragment has
 * already been completed.
 */
private fun finishResolve(fragment: AnalyzeFragment) {
    setAnalyzeText(fragment,
        R.string.completed,
        fragment.binding.layoutAnalyze.tvStatus
    )
    SystemUtil.isResolving = false
    SystemUtil.isResolveCompleted = true
    fragment.resolveCount.value?.let { value ->
        SystemUtil.resolvedIssueCount = value
    }
    if (!fragment.isCompleted) fragment.completeResolveIssues()
}
