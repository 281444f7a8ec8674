/*
 * Shows the hibernation setting screen: a switch whose saved state is read from the app-wide
 * "sharedPrefApp" preferences, and a permission list that reports whether the accessibility
 * service and the draw-over-other-apps permission are granted. The fragment lifecycle runs
 * onCreate before onCreateView, and that order matters because onCreate fills appSharedPref, which
 * onCreateView reads to set the switch and to show or hide the permission rows. onCreateView
 * builds the binding that every later callback uses. onViewCreated and a one-shot layout listener
 * then adjust the insets and the title constraint, and onResume rereads both permission states
 * each time the screen comes back. A back press navigates up and flips the shared
 * SystemUtil.whitelistEnabled flag.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.Navigation
import binding.AccessibilityDialogBinding
import com.google.android.material.card.MaterialCardView
import app.battery.ui.HibernationBinding
import app.ui.handler.DialogDismissOnCancelListener
import app.ui.handler.DismissDialogClickListener
import app.ui.handler.HiltBaseFragment2
import app.ui.handler.HighlightTouchListener
import app.ui.handler.NavigateBackToggleClickListener
import app.ui.handler.PermissionDialogClickListener
import app.ui.handler.SettingSwitchListener
import app.ui.handler.TextResourceHelper
import app.ui.handler.WindowBackgroundHelper
import me.melmera.batterymaster.R
import app.settings.SystemUtil
import androidx.viewbinding.ViewBindings

class SettingHibernationFragment : HiltBaseFragment2() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HibernationBinding
    /**
     * Assigned in onCreate only when a context is attached, from the application context, so the
     * preference object does not depend on the hosting activity.
     */
    lateinit var appSharedPref: SharedPreferences
    lateinit var sharedPref: SharedPreferences
    @JvmField
    var touchRect: Rect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            appSharedPref =
                it.applicationContext.getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE)

        }
        val currentFragment = this
        // The callback is enabled from the start and registered with the fragment as lifecycle
        // owner, so it intercepts back only while this fragment is started and is removed when the
        // fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Navigation happens only when the view exists, but the flag below is toggled
                // either way; a null flag value stays null.
                currentFragment.view?.let { Navigation.findNavController(it).navigateUp() }
                // toggle the hibernation mode flag if it has a value
                SystemUtil.whitelistEnabled.value?.let {
                    SystemUtil.whitelistEnabled.value = !it
                }
            }
        }
        this.activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    @SuppressLint("ClickableViewAccessibility", "ApplySharedPref")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_setting_hibernation, container, false)
        // every child view of the layout is required; fail on the first missing one
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        // A view of the wrong class is not caught by requireChild; it fails with
        // ClassCastException where the result is assigned to its typed local.
        val accessibilityService: LinearLayoutCompat = requireChild(R.id.accessibility_service)
        val actionBarWrapper: ConstraintLayout = requireChild(R.id.action_bar_wrapper)
        val appBarLine: View = requireChild(R.id.app_bar_line)
        val back: LinearLayoutCompat = requireChild(R.id.back)
        val bottomLine: View = requireChild(R.id.bottom_line)
        val enable: SwitchCompat = requireChild(R.id.enable)
        val imgBack: ImageView = requireChild(R.id.img_back)
        val indicatorTypeWrapper: LinearLayoutCompat = requireChild(R.id.indicator_type_wrapper)
        val labelPermission: TextView = requireChild(R.id.label_permission)
        val lowAlarmEnable: LinearLayoutCompat = requireChild(R.id.low_alarm_enable)
        val permissionListWrapper: MaterialCardView = requireChild(R.id.permission_list_wrapper)
        val screenOverlay: LinearLayoutCompat = requireChild(R.id.screen_overlay)
        val statusBarBg: View = requireChild(R.id.status_bar_bg)
        val toolbar: Toolbar = requireChild(R.id.toolbar)
        val tvAccessibilityStatus: TextView = requireChild(R.id.tv_accessibility_status)
        val tvScreenOverlayStatus: TextView = requireChild(R.id.tv_screen_overlay_status)
        val tvSetting: TextView = requireChild(R.id.tv_setting)
        val tvTitle: TextView = requireChild(R.id.tv_title)
        // The layout root must be a LinearLayoutCompat, and it is passed to the binding as both
        // the first and the last argument.
        val root = view as LinearLayoutCompat
        binding = HibernationBinding(
            root, accessibilityService, actionBarWrapper, appBarLine, back, bottomLine,
            enable, imgBack, indicatorTypeWrapper, labelPermission, lowAlarmEnable,
            permissionListWrapper, screenOverlay, statusBarBg, toolbar, tvAccessibilityStatus,
            tvScreenOverlayStatus, tvSetting, tvTitle, root
        )
        // The status bar background is sized to the system's status bar height in pixels; a value
        // of 72 gives statusBarBg a height of exactly 72 px.
        val constraintHeight = SystemUtil.getSystemDimension("status_bar_height")
        var constraintParam = binding.statusBarBg.layoutParams
        constraintParam.height = constraintHeight
        binding.statusBarBg.layoutParams = constraintParam
        // once binding.back is laid out, let binding.tvTitle start after it if the two overlap
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on the first layout pass only, because the listener removes itself at the end
            // whether or not an overlap was found, so later size changes of back or title are not
            // rechecked.
            override fun onGlobalLayout() {
                val view1 = binding.back
                val tv = binding.tvTitle

                if (SystemUtil.isOverlapping(view1, tv)) {
                    var conParam = binding.tvTitle.layoutParams
                    // In a ConstraintLayout a width of 0 means match constraints, so once its
                    // start is tied to back's end, the title fills the space between that edge and
                    // its end constraint instead of drawing over back.
                    conParam.width = 0
                    binding.tvTitle.layoutParams = conParam
                    val container = binding.actionBarWrapper
                    val constraintSet = ConstraintSet()
                    // Cloning copies every current constraint of actionBarWrapper, so applyTo
                    // changes only the title's start link.
                    constraintSet.clone(container)
                    constraintSet.connect(
                        R.id.tv_title,
                        ConstraintSet.START,
                        R.id.back,
                        ConstraintSet.END,
                        0
                    )
                    constraintSet.applyTo(container)
                }
                // Remove the listener after the first layout pass
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        context?.let{
            // Case table: app bar line shown in portrait gives both lines; app bar line shown in
            // landscape gives only the app bar line; app bar line hidden gives only the bottom
            // line, in any orientation.
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.bottomLine.visibility = View.GONE
                } else {
                    binding.bottomLine.visibility = View.VISIBLE
                }
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }
        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(NavigateBackToggleClickListener.INSTANCE)
        // Both reads use the same key and default, so a missing key leaves the switch off and
        // hides the indicator wrapper and the permission label.
        binding.enable.isChecked =
            appSharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false)

        if (appSharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false)) {
            binding.indicatorTypeWrapper.visibility = View.VISIBLE
            binding.labelPermission.visibility = View.VISIBLE
        } else {
            binding.indicatorTypeWrapper.visibility = View.GONE
            binding.labelPermission.visibility = View.GONE
        }
        binding.enable.setOnCheckedChangeListener(SettingSwitchListener(this))
        // Both permission rows use the same listener class, told apart only by the second
        // argument: 0 for the accessibility row, 1 for the overlay row.
        val accessibilityDialog = PermissionDialogClickListener(this, 0)
        binding.accessibilityService.setOnClickListener(accessibilityDialog)
        val overlayDialog = PermissionDialogClickListener(this, 1)
        binding.screenOverlay.setOnClickListener(overlayDialog)
        return binding.root
    }

    /**
     * Does nothing if the fragment has no context. The dialog is built from that context, and its
     * two texts are filled from string resources through TextResourceHelper.
     */
    fun showOverlayDialog() {
        // The custom Dialog
        context?.let {
            val dialog = Dialog(it)
            // Create an instance of your view binding class
            val dialogBinding = AccessibilityDialogBinding.inflate(LayoutInflater.from(it))
            dialog.setContentView(dialogBinding.root)
            dialog.window?.let { window ->
                WindowBackgroundHelper.setBackgroundColor(
                    0,
                    window
                )
            }
            // Now you can access the views in your dialog layout
            TextResourceHelper.setTextFromResource(
                this,
                R.string.screen_overlay,
                dialogBinding.textView
            )
            TextResourceHelper.setTextFromResource(
                this,
                R.string.screen_overlay_desc,
                dialogBinding.textView2
            )
            // The button and the cancel path each get their own listener bound to this dialog, so
            // both a tap and a cancel are handled.
            dialogBinding.button.setOnClickListener(DismissDialogClickListener(dialog, 11))

            dialog.setOnCancelListener(DialogDismissOnCancelListener(dialog, 6))

            // The dialog is built but never shown when the fragment has no activity or the
            // activity is finishing.
            activity?.let { activity ->
                if(!activity.isFinishing){
                    dialog.show()
                }
            }
        }
    }

    /**
     * Runs on every resume, so both status texts pick up permission changes made while the screen
     * was paused. It also clears the shared SystemUtil.dialogShown flag first.
     */
    override fun onResume() {
        super.onResume()
        SystemUtil.dialogShown = false

        context?.let { con ->
            if (SystemUtil.isAccessibilityServiceEnabled(con)) binding.tvAccessibilityStatus.text =
                resources.getString(R.string.granted) else binding.tvAccessibilityStatus.text =
                resources.getString(R.string.not_granted)


            // Below API 23 there is no runtime overlay permission, so the overlay row is always
            // shown as granted there.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if (!Settings.canDrawOverlays(con)) binding.tvScreenOverlayStatus.text =
                    resources.getString(R.string.not_granted) else binding.tvScreenOverlayStatus.text =
                    resources.getString(R.string.granted)
            } else {
                binding.tvScreenOverlayStatus.text = resources.getString(R.string.granted)
            }

        }

    }

    /**
     * Only on API 30 and above, and only when a navigation bar is reported, does bottomContainer
     * get a bottom margin equal to that bar's height; a 126 px bar gives a 126 px margin. The cast
     * requires bottomContainer's layout params to be FrameLayout.LayoutParams.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    val params = binding.bottomContainer.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin =
                        SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.bottomContainer.layoutParams = params
                }
            }
        }

    }

    /**
     * Holds the fragment's default mode value; defaultMode is an alias with the same value.
     */
    companion object {
        const val DEFAULT_MODE = 0
        const val defaultMode = DEFAULT_MODE // as HighlightTouchListener reads it
    }


}
