/*
 * Robolectric tests of two custom views built on the application context: CircleProgressBar's
 * percent text and its progress surviving a save and restore through a Parcel, and LoadingButton's
 * text, complete text and progress taken from attributes.
 */
package me.melmera.views

import android.content.Context
import android.os.Parcel
import android.view.View
import androidx.test.core.app.ApplicationProvider
import me.melmera.batterymaster.R
import me.melmera.circleprogressbar.CircleProgressBar
import me.melmera.loadingbutton.LoadingButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun circleProgressBarLabelsTruncatedPercentAndRestoresProgress() {
        val bar = CircleProgressBar(context, Robolectric.buildAttributeSet().build())
        // 2 of 3 is 66.7 %, shown as 66%: the fraction is cut, not rounded.
        assertEquals("66%", bar.formatter.format(2, 3).toString())
        assertEquals("100%", bar.formatter.format(100, 100).toString())

        bar.progress = 37
        val parcel = Parcel.obtain()
        bar.onSaveInstanceState()!!.writeToParcel(parcel, 0)
        // Rewinding to 0 lets createFromParcel read what writeToParcel wrote from its start.
        parcel.setDataPosition(0)
        val restored = CircleProgressBar(context, null)
        restored.onRestoreInstanceState(CircleProgressBar.SavedState.CREATOR.createFromParcel(parcel))
        assertEquals(37, restored.progress)
    }

    @Test
    fun loadingButtonShowsUppercaseLabelAndFillsOnFinish() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.lb_text, "Analyzing")
            .addAttribute(R.attr.lb_completeText, "Done")
            .addAttribute(R.attr.lb_progress, "20")
            .build()
        val button = LoadingButton(context, attrs)
        // The attribute text gains "..." and is upper-cased.
        assertEquals("ANALYZING...", button.text)
        assertEquals("DONE", button.completeText)
        assertEquals(20, button.progress)

        button.text = "optimizing 40%"
        assertEquals("OPTIMIZING 40%", button.text)
        // Measured and laid out at 400 × 100 px first, so finish() runs on a view with a size.
        button.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        button.layout(0, 0, 400, 100)
        button.finish()
        assertEquals(100, button.progress)
    }
}
