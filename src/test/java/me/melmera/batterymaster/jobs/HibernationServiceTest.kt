package me.melmera.batterymaster.jobs

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK
import app.settings.HibernationState
import app.settings.SystemUtil
import me.melmera.batterymaster.service.HibernationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HibernationServiceTest {
    private val service = Robolectric.buildService(HibernationService::class.java).create().get()
    private val clicks = ArrayList<String>()

    /** A window of the settings app: a root holding one button, whose clicks are recorded. */
    private fun window(id: String, enabled: Boolean = true) = AccessibilityNodeInfo().also { root ->
        val button = AccessibilityNodeInfo().apply { viewIdResourceName = id; isEnabled = enabled }
        // The service gets copies of the nodes; the copies share this listener.
        shadowOf(button).setOnPerformActionListener { action, _ -> clicks += "$id $action"; true }
        shadowOf(root).addChild(button)
    }

    private fun show(root: AccessibilityNodeInfo) {
        shadowOf(service).setRootInActiveWindow(root)
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED))
    }

    @Test
    fun detailsScreenIsForceStoppedConfirmedAndLeft() {
        SystemUtil.isResolving = true
        HibernationState.isForceStopDone = false
        show(window("com.android.settings:id/force_stop_button"))
        assertEquals(listOf("com.android.settings:id/force_stop_button $ACTION_CLICK"), clicks)
        assertFalse(HibernationState.isForceStopDone)
        assertTrue(shadowOf(service).globalActionsPerformed.isEmpty())
        // The confirmation dialog comes up: it is confirmed, the step is done and Back leaves the screen.
        val dialog = window("android:id/button1")
        show(dialog)
        assertEquals("android:id/button1 $ACTION_CLICK", clicks.last())
        assertTrue(HibernationState.isForceStopDone)
        assertEquals(listOf(GLOBAL_ACTION_BACK), shadowOf(service).globalActionsPerformed)
        show(dialog)
        assertEquals(2, clicks.size)

        // The next app is already stopped: its disabled button is not pressed, the step is done all the same.
        HibernationState.isForceStopDone = false
        show(window("com.android.settings:id/force_stop_button", enabled = false))
        assertTrue(HibernationState.isForceStopDone)
        assertEquals(2, clicks.size)
        assertEquals(listOf(GLOBAL_ACTION_BACK, GLOBAL_ACTION_BACK), shadowOf(service).globalActionsPerformed)
    }
}
