/*
 * Checks the three-state CheckBox's click cycle inside the analyze screen's issue-row layout: a
 * checked box unchecks, and an unchecked or indeterminate one becomes checked.
 */
package me.melmera.batterymaster.jobs

import android.app.Activity
import me.melmera.batterymaster.R
import me.melmera.checkbox3state.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CheckBoxTest {
    @Test
    fun clickChecksUncheckedAndIndeterminateAndUnchecksChecked() {
        // The analyze screen's issue row, laid out so the box has a size and its animators.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(R.layout.item_battery_issue)
        ShadowLooper.idleMainLooper()
        val box = activity.findViewById<CheckBox>(R.id.checkbox)!!
        fun click() = box.performClick().let { box.state to box.checked }
        // State 3 pairs with checked = true and state 1 with false.
        assertEquals(3 to true, click())
        assertEquals(1 to false, click())
        // Forces the indeterminate state; the next click goes straight to checked.
        box.applyIndeterminate()
        assertEquals(3 to true, click())
    }
}
