package me.melmera.batterymaster.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import app.settings.HibernationState

/**
 * The accessibility service of hibernation mode. While it is switched on it is reachable through
 * HibernationState.service, so the analyze screen can reset its state once a run ends.
 */
class HibernationService : AccessibilityService() {

    /** 0 is idle, the state the analyze screen sets when a hibernation run ends. */
    var currentState = 0

    fun setState(state: Int) {
        currentState = state
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        HibernationState.service = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        if (HibernationState.service === this) {
            HibernationState.service = null
        }
        super.onDestroy()
    }
}
