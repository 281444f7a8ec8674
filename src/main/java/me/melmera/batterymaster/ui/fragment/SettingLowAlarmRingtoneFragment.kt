/*
 * Lets the user choose the low-battery alarm sound: either the app's default or a custom system
 * ringtone. The choice is stored in one SharedPreferences key and forwarded to a service through
 * MainActivity. onCreateView builds the layout and sets the checkmarks from the stored value.
 * onViewCreated attaches the option listeners and shows the ringtone title. onResume then finishes
 * a pending storage-permission request, falls back to the default when that permission is missing,
 * and applies any URI returned by the system picker.
 */
package me.melmera.batterymaster.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.battery.ui.LowAlarmRingtoneBinding
import dagger.hilt.android.AndroidEntryPoint
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import permission.PermissionUtils
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltRingtoneFragmentBase
import app.ui.handler.NavigationClickListener2
import app.ui.handler.RingtoneOptionClickListener
import app.settings.SystemUtil
import javax.inject.Inject

@AndroidEntryPoint
class SettingLowAlarmRingtoneFragment : HiltRingtoneFragmentBase() {
    /**
     * Assigned in onCreateView; every later method reads views through it, so none may run before
     * the view exists.
     */
    lateinit var binding: LowAlarmRingtoneBinding

    @Inject
    lateinit var sharedPref: SharedPreferences

    @JvmField
    var bounds: Rect? = null
    @JvmField
    var awaitingPermission: Boolean = false
    @JvmField
    var ringtoneUri: Uri? = null
    /**
     * Set by the picker callback and consumed and cleared in onResume, so the service and the
     * title label are updated only while the fragment is resumed.
     */
    @JvmField
    var pendingUri: Uri? = null

    // Receives the ringtone chosen in the system picker; applied in onResume
    @JvmField
    var ringtonePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picker can return RESULT_OK without a URI extra; in that case nothing is
                // stored or queued.
                val uri = result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                if (uri != null) {
                    // Uses apply, so the write is asynchronous; the service is told later through
                    // pendingUri in onResume rather than here.
                    sharedPref.edit().putString("KEY_LOW_ALARM_RINGTONE_URI", uri.toString()).apply()
                    pendingUri = uri
                }
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_setting_low_alarm_ringtone, container, false)
        binding = LowAlarmRingtoneBinding.bind(rootView)
        val layoutParams = binding.statusBarBg.layoutParams
        // The status bar background is sized to the system status bar height so the content starts
        // below it.
        layoutParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = layoutParams
        context?.let {
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                // The divider is hidden only in landscape while the app bar line is shown.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) binding.bottomLine.visibility =
                    View.GONE
                else binding.bottomLine.visibility = View.VISIBLE
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }
        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(NavigationClickListener2.LOW_ALARM_ACTION)
        binding.settingItemRingtone.setOnClickListener(RingtoneOptionClickListener(this, 2))

        // The key holds either a sentinel string or a ringtone URI; a missing key reads as the
        // app-default sentinel. Any other value, such as the custom sentinel or a real URI, shows
        // the custom check and the ringtone row.
        when (sharedPref.getString("KEY_LOW_ALARM_RINGTONE_URI", "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP")) {
            "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP" -> {
                binding.checkDefaultByApp.visibility = View.VISIBLE
                binding.labelSelectRingtone.visibility = View.GONE
                binding.settingItemRingtone.visibility = View.GONE
            }
            else -> {
                binding.checkCustom.visibility = View.VISIBLE
                binding.labelSelectRingtone.visibility = View.VISIBLE
                binding.settingItemRingtone.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a view rebuilt later does not treat an old permission request as still
        // pending.
        awaitingPermission = false
    }

    override fun onResume() {
        super.onResume()

        // Check if awaiting permission and now granted
        if (awaitingPermission) {
            awaitingPermission = false
            // The comparison with true treats a null context the same as a denied permission.
            if (context?.let {
                    PermissionUtils.isGranted(
                        it,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                } == true) {
                hideCheckmarks()
                binding.checkCustom.visibility = View.VISIBLE
                binding.labelSelectRingtone.visibility = View.VISIBLE
                binding.settingItemRingtone.visibility = View.VISIBLE
                // This write is committed synchronously, which is why updateRingtoneName on the
                // next line already sees the custom value.
                saveRingtoneUri("KEY_LOW_ALARM_RINGTONE_DEFAULT_CUSTOM")
                updateRingtoneName()
            }
        }

        // Fallback: if permission not granted, revert to default if user was using custom
        context?.let {
            // Runs on every resume, after the pending-request branch above, so a permission
            // revoked in system settings is still caught.
            if (!PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val currentUri = sharedPref.getString(
                    "KEY_LOW_ALARM_RINGTONE_URI",
                    "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP"
                )
                if (currentUri == "KEY_LOW_ALARM_RINGTONE_DEFAULT_CUSTOM") {
                    // Simulates a tap on the default option, so its listener from onViewCreated
                    // does the switch, which has already run by the time of onResume.
                    binding.defaultByApp.performClick()
                }
            }
        }

        // Handle deferred pendingUri from picker
        pendingUri?.let { uri ->
            val bundle = bundleOf(
                "KEY_SEND_SHARED_PREF" to "KEY_LOW_ALARM_RINGTONE_URI",
                "KEY_LOW_ALARM_RINGTONE_URI" to uri.toString()
            )
            (activity as MainActivity?)?.sendSharedPrefToService(bundle)
            // The title is read only when storage permission is granted; otherwise the label keeps
            // its previous text.
            context?.let { ctx ->
                if (PermissionUtils.isGranted(ctx, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val ringtone = RingtoneManager.getRingtone(ctx, uri)
                    binding.tvRingtoneName.text = ringtone.getTitle(ctx)
                }
            }
            pendingUri = null
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom margin is added only on API 30 and above and only when a navigation bar is
        // present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context?.let {
            if (SystemUtil.hasNavigationBar(it)) (binding.navBarContainer.layoutParams as FrameLayout.LayoutParams).apply {
                bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
            }.let(binding.navBarContainer::setLayoutParams)
        }
        binding.defaultByApp.setOnClickListener(RingtoneOptionClickListener(this, 0))
        binding.custom.setOnClickListener(RingtoneOptionClickListener(this, 1))
        context?.let {
            if (PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Without storage permission the label is left untouched, since reading a ringtone
                // title may need it.
                updateRingtoneName()
            }
        }
    }

    fun hideCheckmarks() {
        binding.checkDefaultByApp.visibility = View.INVISIBLE
        binding.checkCustom.visibility = View.INVISIBLE
    }

    /**
     * Sets the label from the stored value. The app-default sentinel leaves the label unchanged.
     * The custom sentinel shows the system default alarm title. Any other string is parsed as the
     * chosen URI.
     */
    fun updateRingtoneName() {
        // Any exception while resolving or titling the ringtone, including a null result from
        // getRingtone, is swallowed and the label keeps its old text.
        try {
            when (sharedPref.getString("KEY_LOW_ALARM_RINGTONE_URI", "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP")) {
                "KEY_LOW_ALARM_RINGTONE_DEFAULT_BY_APP" -> return
                "KEY_LOW_ALARM_RINGTONE_DEFAULT_CUSTOM" -> {
                    ringtoneUri = Uri.parse(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString())
                    val context = context ?: return
                    val ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
                    binding.tvRingtoneName.text = ringtone.getTitle(context)
                }
                else -> {
                    // The key is read again here; the fallback matters only if the key was removed
                    // between the two reads.
                    ringtoneUri = Uri.parse(sharedPref.getString("KEY_LOW_ALARM_RINGTONE_URI", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()))
                    val context = context ?: return
                    val ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
                    binding.tvRingtoneName.text = ringtone.getTitle(context)
                }
            }
        } catch (ignored: Exception) {
        }
    }
    @SuppressLint("ApplySharedPref")
    fun saveRingtoneUri(uri: String) {
        // Uses commit rather than apply so the value is on disk before the service is notified and
        // before any immediate read.
        sharedPref.edit().putString("KEY_LOW_ALARM_RINGTONE_URI", uri).commit()
        val bundle = Bundle().apply {
            putString("KEY_SEND_SHARED_PREF", "KEY_LOW_ALARM_RINGTONE_URI")
            putString("KEY_LOW_ALARM_RINGTONE_URI", uri)
        }
        (activity as MainActivity?)?.sendSharedPrefToService(bundle)
    }

    companion object {
        const val INITIAL_INDEX = 0
        const val initialIndex = INITIAL_INDEX // as HighlightTouchListener reads it
    }
}
