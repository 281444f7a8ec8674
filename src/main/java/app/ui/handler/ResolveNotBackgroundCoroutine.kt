/*
 * Works through the fragment's pending resolve entries one at a time on a suspending loop. Each
 * entry's packageName marker picks a device setting to apply, after which its row slides out of
 * the recycler view and the count text is updated. Screen timeout and brightness targets depend on
 * the saver mode stored in appSharedPref, while sync, rotation and the power profile are changed
 * without reading preferences. Once the list is empty, the code stamps bgProcessSharedPref, flips
 * the SystemUtil resolving flags and copies resolveCount into SystemUtil. It then calls
 * completeResolveIssues unless isCompleted is already set.
 */
package app.ui.handler

import android.content.ContentResolver
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import app.settings.SystemUtil
import kotlinx.coroutines.delay
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

// Applies the fix for the first entry of resolveList, animates it out and drops it, until the list is empty.
internal suspend fun AnalyzeFragment.resolveNotBackgroundCoroutine() {
    // The animation is loaded once and restarted on each head row, so every entry reuses the same
    // instance.
    val animationSlideOutLeft = AnimationUtils.loadAnimation(context, R.anim.item_animation_swipe_out_left)
    // One value drives the slide-out, the item animator's change duration and the pause after each
    // removal. With 4 entries the run takes about 600 + 4 × 500 = 2600 ms plus the time the
    // settings calls take.
    val duration = 500L
    if (resolveList.size > 0) {
        // The opening pause only happens when there is work; an empty list goes straight to the
        // completion steps below.
        delay(600L)
    }
    // Each branch removes the head entry, which is what shrinks the list toward the exit of this
    // loop.
    while (resolveList.size > 0) {
        // A fresh animator is built on each pass, carrying the shared change duration.
        val costumItemAnimator = DefaultItemAnimator().apply {
            changeDuration = duration
        }
        // Shows the resolving label, a colon, then the title of the entry about to be handled.
        layoutResolveBinding.statusText.text = requireContext().getString(R.string.resolving) + ": " + resolveList[0].title
        // A detached fragment ends the run rather than retrying the same entry forever.
        val context = context ?: return
        // Dispatch is on fixed marker strings held in packageName, not on real package names.
        when (resolveList[0].packageName) {
            "PACKAGE_NAME_SYNC" -> {
                try {
                    // Turns off global auto-sync. A failure here is swallowed, so the row is still
                    // animated out and removed.
                    ContentResolver.setMasterSyncAutomatically(false)
                } catch (ignored: Exception) {}
                animationSlideOutLeft.duration = duration
                (layoutResolveBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView)?.startAnimation(animationSlideOutLeft)
                // The animator is installed before the removal is reported, so that removal uses
                // the 500 ms timing.
                layoutResolveBinding.recyclerView.itemAnimator = costumItemAnimator
                try {
                    resolveList.removeFirst()
                } catch (ignored: Exception) {}
                overlayResolveListAdapter.submitList(resolveList)
                // The list is the adapter's own, so the removal of row 0 is reported to it.
                overlayResolveListAdapter.notifyItemRemoved(0)
                // Shows how many entries remain, e.g. 2 after the first of 3 is removed.
                layoutResolveBinding.countText.text = numberFormat.format(resolveList.size)
                // Waiting out the animation keeps the next row's slide-out from overlapping this
                // one.
                delay(duration)
            }
            "PACKAGE_NAME_SCREEN_TIMEOUT" -> {
                try {
                    // A missing mode key counts as custom. The modes map to 15000, 30000 and
                    // 45000, and custom uses its stored value with 60000 as the default. An
                    // unrecognised mode changes nothing.
                    when (appSharedPref.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM")) {
                        "SAVER_MODE_SUPER_SAVING" -> SystemUtil.setScreenTimeout(context, 15000)
                        "SAVER_MODE_POWER_SAVING" -> SystemUtil.setScreenTimeout(context, 30000)
                        "SAVER_MODE_GENERAL" -> SystemUtil.setScreenTimeout(context, 45000)
                        "SAVER_MODE_CUSTOM" -> SystemUtil.setScreenTimeout(context, appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_TIMEOUT", 60000))
                    }
                } catch (ignored: Exception) {}
                animationSlideOutLeft.duration = duration
                (layoutResolveBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView)?.startAnimation(animationSlideOutLeft)
                layoutResolveBinding.recyclerView.itemAnimator = costumItemAnimator
                try {
                    resolveList.removeFirst()
                } catch (ignored: Exception) {}
                overlayResolveListAdapter.submitList(resolveList)
                overlayResolveListAdapter.notifyItemRemoved(0)
                layoutResolveBinding.countText.text = numberFormat.format(resolveList.size)
                delay(duration)
            }
            "PACKAGE_NAME_BLUETOOTH" -> {
                // Unlike the sync, timeout and brightness branches, this call sits outside a try,
                // so anything it throws ends the coroutine.
                SystemUtil.applyPowerProfile(requireActivity().packageManager)
                animationSlideOutLeft.duration = duration
                (layoutResolveBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView)?.startAnimation(animationSlideOutLeft)
                layoutResolveBinding.recyclerView.itemAnimator = costumItemAnimator
                try {
                    resolveList.removeFirst()
                } catch (ignored: Exception) {}
                overlayResolveListAdapter.submitList(resolveList)
                overlayResolveListAdapter.notifyItemRemoved(0)
                layoutResolveBinding.countText.text = numberFormat.format(resolveList.size)
                delay(duration)
            }
            "PACKAGE_NAME_SCREEN_ROTATE" -> {
                // Also outside a try, like the power profile call.
                SystemUtil.disableAutoRotate(context)
                animationSlideOutLeft.duration = duration
                (layoutResolveBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView)?.startAnimation(animationSlideOutLeft)
                layoutResolveBinding.recyclerView.itemAnimator = costumItemAnimator
                try {
                    resolveList.removeFirst()
                } catch (ignored: Exception) {}
                overlayResolveListAdapter.submitList(resolveList)
                overlayResolveListAdapter.notifyItemRemoved(0)
                layoutResolveBinding.countText.text = numberFormat.format(resolveList.size)
                delay(duration)
            }
            "PACKAGE_NAME_SCREEN_BRIGHTNESS" -> {
                try {
                    when (appSharedPref.getString("KEY_SELECTED_SAVER_MODE", "SAVER_MODE_CUSTOM")) {
                        "SAVER_MODE_SUPER_SAVING" -> {
                            // Brightness is only ever lowered to the cap, never raised. With a cap
                            // of 20, a reading of 60 becomes 20 and a reading of 12 is kept.
                            SystemUtil.setBrightnessMode(context, 0)
                            if (SystemUtil.getBrightness(context) > 20) {
                                SystemUtil.setBrightness(context, 20)
                            }
                        }
                        "SAVER_MODE_POWER_SAVING" -> {
                            SystemUtil.setBrightnessMode(context, 0)
                            if (SystemUtil.getBrightness(context) > 35) {
                                SystemUtil.setBrightness(context, 35)
                            }
                        }
                        "SAVER_MODE_GENERAL" -> {
                            // A reading of 120 drops to 50 while 80 stays, and the mode is then
                            // set to 1, unlike the two modes above.
                            SystemUtil.setBrightnessMode(context, 0)
                            if (SystemUtil.getBrightness(context) > 90) {
                                SystemUtil.setBrightness(context, 50)
                            }
                            SystemUtil.setBrightnessMode(context, 1)
                        }
                        "SAVER_MODE_CUSTOM" -> {
                            // -1 marks that no custom brightness is stored, so the general rule is
                            // applied instead.
                            if (appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", -1) == -1) {
                                SystemUtil.setBrightnessMode(context, 0)
                                if (SystemUtil.getBrightness(context) > 90) {
                                    SystemUtil.setBrightness(context, 50)
                                }
                                SystemUtil.setBrightnessMode(context, 1)
                            } else {
                                SystemUtil.setBrightnessMode(context, 0)
                                // Caps at the stored value: with 40 stored, a reading of 70
                                // becomes 40. The fallback of 50 only matters if the key vanished
                                // between reads.
                                if (SystemUtil.getBrightness(context) > appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", 50)) {
                                    SystemUtil.setBrightness(
                                        context,
                                        appSharedPref.getInt("SAVER_CUSTOM_MODE_SCREEN_BRIGHTNESS", 50)
                                    )
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {}
                // Same slide-out, removal and count update as the other branches.
                animationSlideOutLeft.duration = duration
                (layoutResolveBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView)?.startAnimation(animationSlideOutLeft)
                layoutResolveBinding.recyclerView.itemAnimator = costumItemAnimator
                try {
                    resolveList.removeFirst()
                } catch (ignored: Exception) {}
                overlayResolveListAdapter.submitList(resolveList)
                overlayResolveListAdapter.notifyItemRemoved(0)
                layoutResolveBinding.countText.text = numberFormat.format(resolveList.size)
                delay(duration)
            }
            // An entry outside the five markers is dropped, so it cannot stall the loop.
            else -> resolveList.removeFirst()
        }
    }
    // Written like the other two finishing paths, so the monitor counts only apps used since.
    bgProcessSharedPref.edit().putLong("LAST_PROCESS_KILL_TIMESTAMP", System.currentTimeMillis()).commit()
    // Reached only after the list has emptied, or straight away when it started empty.
    layoutResolveBinding.statusText.text = requireContext().getString(R.string.completed)
    // The completed flag is set before isResolving is cleared.
    SystemUtil.isResolveCompleted = true
    SystemUtil.isResolving = false
    // If resolveCount holds no value, resolvedIssueCount keeps whatever it had before.
    resolveCount.value?.let { SystemUtil.resolvedIssueCount = it }
    // The isCompleted check keeps completeResolveIssues from running a second time when completion
    // was already handled.
    if (!isCompleted) {
        completeResolveIssues()
    }
}
