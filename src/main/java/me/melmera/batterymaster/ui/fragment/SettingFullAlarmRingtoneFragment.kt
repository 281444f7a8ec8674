/*
 * Lets the user choose the full alarm ringtone and keeps that choice in shared preferences under
 * KEY_FULL_ALARM_RINGTONE_URI. The stored value is either the app-default sentinel, the custom
 * sentinel, or a ringtone URI string. onCreateView binds the views and checks the option that
 * matches the stored value, and onViewCreated wires the option rows and shows the ringtone title
 * when storage permission is granted. onResume finishes a permission request that was waiting,
 * falls back to the app default when permission is missing, and forwards pendingRingtoneUri to the
 * service through MainActivity. saveRingtoneUri writes the preference and sends the same key and
 * value to the service.
 */
package me.melmera.batterymaster.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.cardview.widget.CardView
import app.battery.ui.LowAlarmRingtoneBinding
import app.callbacks.DispatchCallback
import permission.PermissionUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.settings.SystemUtil
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltFragmentBase3
import app.ui.handler.SettingAlarmRingtoneClickListener
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import androidx.viewbinding.ViewBindings

class SettingFullAlarmRingtoneFragment : HiltFragmentBase3() {

    lateinit var binding: LowAlarmRingtoneBinding
    @JvmField
    var insets: Rect? = null
    @JvmField
    var awaitingPermission = false
    @JvmField
    var ringtoneUri: Uri? = null
    @JvmField
    var pendingRingtoneUri: Uri? = null
    /**
     * It is lateinit and read in onCreateView, so it must be assigned before the view is created,
     * or access throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences

    @JvmField
    val ringtonePicker = ActivityResultContracts.StartActivityForResult().let {
        registerForActivityResult(it, DispatchCallback(this) as ActivityResultCallback<ActivityResult>)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the container attaches the view itself.
        val view = inflater.inflate(R.layout.fragment_setting_full_alarm_ringtone, container, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.alarm_setting_wrapper
        // The labelled run block returns null at the first lookup that fails, and the elvis then
        // throws with the id still held in missingId. For example, if R.id.back is absent,
        // missingId equals R.id.back when the lookup fails, so the message names that resource.
        binding = run findViews@{
            val alarmSettingWrapper = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@findViews null
            missingId = R.id.app_bar_line
            val appBarLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@findViews null
            missingId = R.id.back
            val back = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@findViews null
            missingId = R.id.bottom_line
            val bottomLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@findViews null
            missingId = R.id.check_custom
            val checkCustom = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@findViews null
            missingId = R.id.check_default_by_app
            val checkDefaultByApp = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@findViews null
            missingId = R.id.custom
            val custom = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@findViews null
            missingId = R.id.default_by_app
            val defaultByApp = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@findViews null
            missingId = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@findViews null
            missingId = R.id.label_select_ringtone
            val labelSelectRingtone = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@findViews null
            missingId = R.id.setting_item_ringtone
            val settingItemRingtone = ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@findViews null
            missingId = R.id.status_bar_bg
            val statusBarBg = ViewBindings.findChildViewById<View>(view, missingId) ?: return@findViews null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@findViews null
            missingId = R.id.tv_battery_master
            val tvBatteryMaster = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@findViews null
            missingId = R.id.tv_ringtone_name
            val tvRingtoneName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@findViews null
            missingId = R.id.tv_setting
            val tvSetting = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@findViews null
            // The layout's root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            val root = view as LinearLayoutCompat
            LowAlarmRingtoneBinding(
                root,
                alarmSettingWrapper,
                appBarLine,
                back,
                bottomLine,
                checkCustom,
                checkDefaultByApp,
                custom,
                defaultByApp,
                imgBack,
                labelSelectRingtone,
                settingItemRingtone,
                statusBarBg,
                toolbar,
                tvBatteryMaster,
                tvRingtoneName,
                tvSetting,
                root,
                0
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // statusBarBg is given the status bar height in pixels.
        val layoutParams = binding.statusBarBg.layoutParams
        layoutParams.height =
            SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = layoutParams

        context?.let {
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                // With the app bar line shown, the bottom line appears only in portrait.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
                    binding.bottomLine.visibility = View.GONE
                else
                    binding.bottomLine.visibility = View.VISIBLE
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        // The int given to each SettingAlarmRingtoneClickListener picks the action it runs. Back,
        // the ringtone row and the two option rows each get their own value: 2, 3, 0 and 1.
        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(
            SettingAlarmRingtoneClickListener(
                this,
                2
            )
        )
        binding.settingItemRingtone.setOnClickListener(
            SettingAlarmRingtoneClickListener(
                this,
                3
            )
        )

        // When the key is unset, the value falls back to the app-default sentinel, so a fresh
        // install shows the app default checked. Any other value, whether the custom sentinel or a
        // URI, checks custom and shows the picker row.
        val uriString =
            sharedPref.getString("KEY_FULL_ALARM_RINGTONE_URI", "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP")
        when (uriString) {
            "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP" -> {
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The navigation bar bottom margin is applied only on API 30 (R) and above, and only when
        // SystemUtil reports a navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    val params = binding.navBarContainer.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.navBarContainer.layoutParams = params
                }
            }
        }
        binding.defaultByApp.setOnClickListener(
            SettingAlarmRingtoneClickListener(
                this,
                0
            )
        )
        binding.custom.setOnClickListener(
            SettingAlarmRingtoneClickListener(
                this,
                1
            )
        )

        context?.let {
            // The ringtone title is loaded only when READ_EXTERNAL_STORAGE is granted; otherwise
            // tvRingtoneName keeps its layout text.
            if (PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                updateRingtoneName()
            }
        }
    }

    /**
     * The flag is cleared when the view is gone, not on pause: the permission request itself
     * pauses the activity, and onResume honours the grant on return.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        awaitingPermission = false
    }

    override fun onResume() {
        super.onResume()
        if (awaitingPermission) {
            // The flag is cleared before any work, so one permission request is handled by at most
            // one resume.
            awaitingPermission = false

            context?.let {
                if (PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Both checks are hidden first, so the custom check ends up the only one
                    // visible, whatever was shown before.
                    hideRingtoneViews()
                    binding.checkCustom.visibility = View.VISIBLE
                    binding.labelSelectRingtone.visibility = View.VISIBLE
                    binding.settingItemRingtone.visibility = View.VISIBLE
                    // The custom sentinel is saved instead of a URI, so updateRingtoneName then
                    // shows the title of the system default alarm sound.
                    saveRingtoneUri("KEY_FULL_ALARM_RINGTONE_DEFAULT_CUSTOM")
                    updateRingtoneName()
                }
            }
        }
        // When storage permission is missing but the saved choice is the custom sentinel, the
        // app-default option's click handler is run, so the custom choice is never left shown without
        // permission.
        context?.let {
            if (!PermissionUtils.isGranted(it, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                sharedPref.getString(
                    "KEY_FULL_ALARM_RINGTONE_URI",
                    "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP"
                ) == "KEY_FULL_ALARM_RINGTONE_DEFAULT_CUSTOM"
            ) {
                binding.defaultByApp.performClick()
            }
        }

        // Runs only when a URI is waiting. The bundle carries the same pair of entries that
        // saveRingtoneUri sends, but this path does not write the preference itself.
        pendingRingtoneUri?.let {
            val bundle = bundleOf(
                "KEY_SEND_SHARED_PREF" to
                "KEY_FULL_ALARM_RINGTONE_URI"
            ).apply {
                putString("KEY_FULL_ALARM_RINGTONE_URI", it.toString())
            }
            // The host activity must be a MainActivity, or this cast throws ClassCastException.
            activity?.let { activity -> (activity as MainActivity).sendSharedPrefToService(bundle)
            }
            context?.let { c ->
                if (PermissionUtils.isGranted(c, Manifest.permission.READ_EXTERNAL_STORAGE))
                    binding.tvRingtoneName.text =
                        RingtoneManager.getRingtone(c, it).getTitle(c)
            }
            // Resetting to null keeps later resumes from sending the same URI again.
            pendingRingtoneUri = null
        }
    }

    /**
     * INVISIBLE, not GONE, keeps the space of both check marks, so the option rows do not shift
     * when the checks change.
     */
    fun hideRingtoneViews() {
        binding.checkDefaultByApp.visibility = View.INVISIBLE
        binding.checkCustom.visibility = View.INVISIBLE
    }

    /**
     * The title comes from the stored value in three cases. With the app-default sentinel, nothing
     * is shown. With the custom sentinel, the title is that of RingtoneManager's default
     * TYPE_ALARM URI. Any other string is parsed as the ringtone URI.
     */
    fun updateRingtoneName() {
        val uriString =
            sharedPref.getString("KEY_FULL_ALARM_RINGTONE_URI", "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP")
        when (uriString) {
            "KEY_FULL_ALARM_RINGTONE_DEFAULT_BY_APP" -> return
            "KEY_FULL_ALARM_RINGTONE_DEFAULT_CUSTOM" -> {
                ringtoneUri = Uri.parse(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString())
                context?.let {
                    binding.tvRingtoneName.text =
                        RingtoneManager.getRingtone(it, ringtoneUri).getTitle(it)
                }
            }
            else -> {
                // The preference is read a second time here; its fallback applies only if the key
                // is missing at this second read.
                ringtoneUri = Uri.parse(
                    sharedPref.getString(
                        "KEY_FULL_ALARM_RINGTONE_URI",
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()
                    )
                )
                context?.let {
                    binding.tvRingtoneName.text =
                        RingtoneManager.getRingtone(it, ringtoneUri).getTitle(it)
                }
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveRingtoneUri(uri: String) {
        // commit writes synchronously before the service is told, so the stored value is in place
        // first; its boolean result is ignored.
        sharedPref.edit().putString("KEY_FULL_ALARM_RINGTONE_URI", uri).commit()
        val bundle = Bundle().apply {
            putString(
                "KEY_SEND_SHARED_PREF",
                "KEY_FULL_ALARM_RINGTONE_URI"
            )
            putString(
                "KEY_FULL_ALARM_RINGTONE_URI",
                uri
            )
        }
        // The service is told only while the fragment is attached to an activity; otherwise the
        // preference is saved but not sent.
        activity?.let { (it as MainActivity).sendSharedPrefToService(bundle) }
    }

    companion object {

        const val DEFAULT_INDEX = 0
        const val defaultIndex = DEFAULT_INDEX // as HighlightTouchListener reads it
    }
}
