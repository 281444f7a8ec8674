/*
 * Robolectric tests of the Saver mode tab, reading their results from Settings.System and the
 * app's "sharedPrefApp" preferences. saverTab installs a 60 % reading, builds BatteryService and
 * opens MainActivity on the tab through Host.launch; it sets the lateinit fields that click's
 * default view and stop() use, so it must run first. writeSettings sets the WRITE_SETTINGS app op
 * as the system's settings screen would, and the first test shows that a denied op stops a preset
 * at the grant dialog.
 */
package me.melmera.batterymaster.jobs

import android.app.AppOpsManager
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import me.melmera.batterymaster.R
import me.melmera.batterymaster.jobs.Host.app
import me.melmera.batterymaster.jobs.Host.battery
import me.melmera.batterymaster.service.BatteryService
import me.melmera.batterymaster.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SaverTest {
    private lateinit var service: ServiceController<BatteryService>
    private lateinit var main: ActivityController<MainActivity>
    private val appPrefs get() = app.getSharedPreferences("sharedPrefApp", 0)
    /**
     * Always the newest dialog's root: after a click that swaps one dialog for another, the next
     * read already finds the new one.
     */
    private val dialog: View get() = ShadowDialog.getLatestDialog().window!!.decorView

    @After
    fun stop() {
        service.destroy()
    }

    /** The write-settings permission as the system's settings screen leaves it. */
    private fun writeSettings(granted: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    private fun saverTab() {
        battery(60, 0)
        service = Host.batteryService()
        main = Host.launch(service, R.id.nav_saver_mode)
    }

    private fun click(id: Int, within: View = main.get().window.decorView) {
        // requireViewById throws when the id is missing, failing the test at that step rather than
        // later on a null.
        within.requireViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Brightness, screen timeout, both as the system holds them. */
    private fun screen() = listOf(Settings.System.SCREEN_BRIGHTNESS, Settings.System.SCREEN_OFF_TIMEOUT)
        .map { Settings.System.getInt(app.contentResolver, it) }

    @Test
    fun aPresetAsksForTheWriteSettingsPermissionThenPowerSavingIsApplied() {
        // Values far from the preset's 35 and 30,000, so the denied run can show that nothing was
        // written.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 200)
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 600_000)
        // Bluetooth is declared and switched on, and sync too, so the preset has both to turn off.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        BluetoothAdapter.getDefaultAdapter().enable()
        ContentResolver.setMasterSyncAutomatically(true)
        writeSettings(false)
        saverTab()
        click(R.id.power_saving)
        click(R.id.button_confirm, dialog)
        assertEquals(app.getString(R.string.grant_write_settings_permission), dialog.requireViewById<TextView>(R.id.title).text)
        assertEquals(listOf(200, 600_000), screen())
        // No mode is saved either: a preset counts as chosen only once it was applied.
        assertFalse(appPrefs.contains("KEY_SELECTED_SAVER_MODE"))

        writeSettings(true)
        click(R.id.power_saving)
        click(R.id.button_confirm, dialog)
        assertEquals(listOf(35, 30_000), screen())
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertFalse(ContentResolver.getMasterSyncAutomatically())
        assertEquals("SAVER_MODE_POWER_SAVING", appPrefs.getString("KEY_SELECTED_SAVER_MODE", ""))
    }

    @Test
    fun customEditorStoresTheBrightnessOnOkOnlyAndTheTimeoutThenAppliesThem() {
        writeSettings(true)
        saverTab()
        click(R.id.edit_btn)
        // 70 is confirmed with OK and 15 then dropped with Cancel; the label must still read 70%.
        for ((level, button) in listOf(70 to R.id.ok_btn, 15 to R.id.cancel_btn)) {
            click(R.id.brightness_setting)
            val brightness = dialog
            brightness.requireViewById<SwitchCompat>(R.id.auto_enable).isChecked = false
            brightness.requireViewById<SeekBar>(R.id.brightness_level).progress = level
            click(button, brightness)
        }
        assertEquals("70%", main.get().requireViewById<TextView>(R.id.brightness_text).text.toString())
        click(R.id.timeout_setting)
        // The two-minute choice is the 120,000 ms checked below.
        click(R.id.timeout_2m, dialog)
        click(R.id.apply_btn)
        assertEquals(listOf(70, 120_000), screen())
        // A default of 0 makes a missing key fail the check.
        assertEquals(listOf(70, 120_000), listOf("BRIGHTNESS", "TIMEOUT").map { appPrefs.getInt("SAVER_CUSTOM_MODE_SCREEN_$it", 0) })
        assertEquals("SAVER_MODE_CUSTOM", appPrefs.getString("KEY_SELECTED_SAVER_MODE", ""))
    }
}
