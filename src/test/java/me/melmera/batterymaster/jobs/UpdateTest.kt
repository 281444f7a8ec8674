/*
 * Robolectric test of how MainActivity reacts to in-app update states: it finds the install
 * listener MainActivity gave its appUpdateManager by reflection on a field named listeners, feeds
 * it states with a chosen status and looks for Material's snackbar in the window.
 */
package me.melmera.batterymaster.jobs

import android.widget.TextView
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import me.melmera.batterymaster.jobs.Host.battery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @Test
    fun aDownloadedUpdateShowsTheRestartSnackbarAndAnotherStateNothing() {
        battery(60, 0)
        val service = Host.batteryService()
        val main = Host.launch(service).get()
        // The listener MainActivity registered with the store, which reports the install's progress to it.
        @Suppress("UNCHECKED_CAST")
        val listener = main.appUpdateManager.javaClass.getDeclaredField("listeners")
            .apply { isAccessible = true }.get(main.appUpdateManager) as List<InstallStateUpdatedListener>
        fun report(status: Int) {
            // single() fails unless exactly one listener was registered.
            listener.single().onStateUpdate(object : InstallState() {
                override fun installStatus() = status
            })
            ShadowLooper.idleMainLooper()
        }
        val decor = main.window.decorView
        // UNKNOWN comes first, so a snackbar shown for any state would already fail here.
        report(InstallStatus.UNKNOWN)
        assertNull(decor.findViewById<TextView>(MaterialR.id.snackbar_text))
        report(InstallStatus.DOWNLOADED)
        assertEquals("An update has just been downloaded.", decor.requireViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        assertEquals("RESTART", decor.requireViewById<TextView>(MaterialR.id.snackbar_action).text.toString())
        // No @After in this class, so the service is destroyed inline.
        service.destroy()
    }
}
