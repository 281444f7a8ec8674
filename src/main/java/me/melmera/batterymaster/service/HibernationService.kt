package me.melmera.batterymaster.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.settings.HibernationState
import app.settings.SystemUtil

/**
 * The accessibility service of hibernation mode. While it is switched on it is reachable through
 * HibernationState.service, so the analyze screen can reset its state once a run ends.
 */
class HibernationService : AccessibilityService() {

    /** 0 waits for the Force stop button, 1 for its confirmation; the analyze screen resets it to 0. */
    var currentState = 0

    /** The settings app's own Force stop label, so that the button is found in any language. */
    private val forceStopLabel by lazy {
        runCatching {
            packageManager.getResourcesForApplication(SETTINGS).run { getString(getIdentifier("force_stop", "string", SETTINGS)) }
        }.getOrDefault("Force stop")
    }

    fun setState(state: Int) {
        currentState = state
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        HibernationState.service = this
    }

    /**
     * While a hibernation run waits on an app (isForceStopDone false), presses Force stop on its
     * details window in the settings app and confirms the dialog. A disabled button means the app
     * is already stopped. Either way the step is done and Back returns to the analyze screen,
     * whose onResume takes the next app.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (!SystemUtil.isResolving || HibernationState.isForceStopDone) return
        val root = rootInActiveWindow ?: return
        if (currentState == 0) {
            val button = root.find {
                it.viewIdResourceName == "$SETTINGS:id/force_stop_button" || it.text?.toString().equals(forceStopLabel, true)
            } ?: return
            if (!button.isEnabled) forceStopDone()
            else if (button.performAction(AccessibilityNodeInfo.ACTION_CLICK)) currentState = 1
        } else if (root.find { it.viewIdResourceName == "android:id/button1" }
                ?.performAction(AccessibilityNodeInfo.ACTION_CLICK) == true) {
            forceStopDone()
        }
    }

    private fun forceStopDone() {
        HibernationState.isForceStopDone = true
        currentState = 0
        performGlobalAction(GLOBAL_ACTION_BACK)
    }

    /** The first node of this subtree, depth first, that [match] accepts. */
    private fun AccessibilityNodeInfo.find(match: (AccessibilityNodeInfo) -> Boolean): AccessibilityNodeInfo? =
        if (match(this)) this else (0 until childCount).firstNotNullOfOrNull { getChild(it)?.find(match) }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        if (HibernationState.service === this) {
            HibernationState.service = null
        }
        super.onDestroy()
    }

    private companion object {
        const val SETTINGS = "com.android.settings"
    }
}
