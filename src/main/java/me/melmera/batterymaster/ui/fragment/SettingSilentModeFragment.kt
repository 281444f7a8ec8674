/*
 * Builds the silent-mode settings screen: onCreateView inflates the layout, fetches each required
 * child view and packs them into a LayoutViews holder that the rest of the class reads through
 * `binding`. It then sizes the status bar spacer, fixes the title's constraints once after the
 * first layout, and sets visibilities from the app bar line check and the stored "KEY_SILENT_MODE"
 * value. onViewCreated adds bottom padding for a navigation bar and gives the three options click
 * listeners numbered 0 to 2. sharedPref must be assigned before onCreateView, which reads it;
 * saveSilentMode stores a chosen mode and forwards it to MainActivity.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.findNavController
import app.ui.handler.HighlightTouchListener
import app.ui.handler.SilentModeClickListener
import app.ui.handler.SilentModeFragmentBase
import app.ui.handler.ToggleClickListener
import app.battery.ui.LayoutViews
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import app.settings.SystemUtil
import androidx.viewbinding.ViewBindings

class SettingSilentModeFragment : SilentModeFragmentBase() {

    /**
     * Read in onCreateView and saveSilentMode; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //
        // Callback is invoked for the system-wide 'back' button
        //
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* default to enabled */) {
                override fun handleOnBackPressed() {
                    // Back is pressed... navigate up and flip the shared silent mode state
                    view?.findNavController()?.navigateUp()
                    // Nothing changes when whitelistEnabled holds null; otherwise true becomes
                    // false and false becomes true.
                    SystemUtil.whitelistEnabled.value?.let {
                        SystemUtil.whitelistEnabled.value = !it
                    }
                }
            }
        // Passing the fragment as lifecycle owner means the callback only takes part while the
        // fragment is started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_setting_silent_mode,
            container,
            false
        )

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T {
            // findChildViewById searches the inflated tree for the id and returns null if no view
            // has it, which leads to the exception below.
            val child: View? = ViewBindings.findChildViewById(view, id)
            @Suppress("UNCHECKED_CAST")
            return child as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val actionBarWrapper: ConstraintLayout = requireChild(R.id.action_bar_wrapper)
        val appBarLine: View = requireChild(R.id.app_bar_line)
        val autoCheck: ImageView = requireChild(R.id.auto_check)
        val back: LinearLayoutCompat = requireChild(R.id.back)
        val bottomLine: View = requireChild(R.id.bottom_line)
        val imgBack: ImageView = requireChild(R.id.img_back)
        val silentModeAuto: LinearLayoutCompat = requireChild(R.id.silent_mode_auto)
        val silentModeSoundVibrate: LinearLayoutCompat = requireChild(R.id.silent_mode_sound_vibrate)
        val silentModeVibrate: LinearLayoutCompat = requireChild(R.id.silent_mode_vibrate)
        val soundVibrateCheck: ImageView = requireChild(R.id.sound_vibrate_check)
        val statusBarBg: View = requireChild(R.id.status_bar_bg)
        val toolbar: Toolbar = requireChild(R.id.toolbar)
        val tvSetting: TextView = requireChild(R.id.tv_setting)
        val tvTitle: TextView = requireChild(R.id.tv_title)
        val vibrateCheck: ImageView = requireChild(R.id.vibrate_check)
        // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        val rootLayout = view as LinearLayoutCompat
        binding = LayoutViews(
            rootLayout,
            actionBarWrapper,
            appBarLine,
            autoCheck,
            back,
            bottomLine,
            imgBack,
            silentModeAuto,
            silentModeSoundVibrate,
            silentModeVibrate,
            soundVibrateCheck,
            statusBarBg,
            toolbar,
            tvSetting,
            tvTitle,
            vibrateCheck,
            rootLayout
        )
        // The spacer takes the system status bar height, and assigning layoutParams back makes the
        // view lay out again at that height.
        val lp = binding.statusBarBg.layoutParams
        lp.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = lp
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // This runs after a layout pass, when the bounds of back and tvTitle are known. If
                // they overlap, width 0 means match constraints, and tying the title's start to
                // the end of back makes it fill only the space after back.
                override fun onGlobalLayout() {
                    if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                        val params = binding.tvTitle.layoutParams
                        params.width = 0
                        binding.tvTitle.layoutParams = params
                        val constraintLayout: ConstraintLayout = binding.actionBarWrapper
                        val set = ConstraintSet()
                        set.clone(constraintLayout)
                        set.connect(
                            R.id.tv_title,
                            ConstraintSet.START,
                            R.id.back,
                            ConstraintSet.END,
                            0
                        )
                        set.applyTo(constraintLayout)
                    }
                    // Removing the listener limits the check to a single pass; otherwise it would
                    // run on every layout, and applyTo would keep requesting new ones.
                    binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        // With no context, for example when the fragment is detached, these views keep the
        // visibility set in the layout.
        context?.let {
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.detailText.visibility = View.VISIBLE
                // When the app bar line is shown, footerText is hidden only outside portrait, so
                // in landscape it is GONE and in portrait VISIBLE; without the line it is always
                // visible.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.footerText.visibility = View.GONE
                } else binding.footerText.visibility = View.VISIBLE
            } else {
                binding.detailText.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(ToggleClickListener.INSTANCE)

        // A missing key yields "SILENT_MODE_AUTO_SYSTEM", so hintText shows on first use; any
        // other unmatched string leaves all three indicators as the layout sets them.
        when (sharedPref.getString(
            "KEY_SILENT_MODE",
            "SILENT_MODE_AUTO_SYSTEM"
        )) {
            "SILENT_MODE_AUTO_SYSTEM" -> binding.hintText.visibility = View.VISIBLE
            "SILENT_MODE_SOUND_VIBRATE" -> binding.valueView.visibility = View.VISIBLE
            "SILENT_MODE_VIBRATE" -> binding.badgeIcon.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on API 30 and above. statusText's parent must give it
        // FrameLayout.LayoutParams, or the cast below throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    val params: FrameLayout.LayoutParams =
                        binding.statusText.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin =
                        SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.statusText.layoutParams = params
                }
            }
        }
        // Only the index passed to each SilentModeClickListener tells the three options apart.
        binding.iconView.setOnClickListener(SilentModeClickListener(this, 0))
        binding.unitText.setOnClickListener(SilentModeClickListener(this, 1))
        binding.labelText.setOnClickListener(SilentModeClickListener(this, 2))
    }

    lateinit var binding: LayoutViews

    @JvmField
    var visibleRect: Rect? = null

    /**
     * Hide status icons
     */
    fun hideStatusIcons() {
        // INVISIBLE keeps each indicator's space, so the rows do not shift when one is shown
        // again.
        binding.hintText.visibility = View.INVISIBLE
        binding.badgeIcon.visibility = View.INVISIBLE
        binding.valueView.visibility = View.INVISIBLE
    }

    /**
     * Save silent mode to preferences
     * @param silentMode   Silent mode
     */
    @SuppressLint("ApplySharedPref")
    fun saveSilentMode(silentMode: String?) {
        // commit writes synchronously, so the value is stored before the service is told. A null
        // silentMode removes the key, and the next read then falls back to
        // "SILENT_MODE_AUTO_SYSTEM".
        sharedPref.edit().putString("KEY_SILENT_MODE", silentMode).commit()
        val bundle = Bundle()
        // The bundle names the key that changed and carries its new value.
        bundle.putString("KEY_SEND_SHARED_PREF", "KEY_SILENT_MODE")
        bundle.putString("KEY_SILENT_MODE", silentMode)
        // Nothing is sent when the fragment has no activity; any attached activity other than
        // MainActivity makes the cast throw.
        activity?.let { (it as MainActivity).sendSharedPrefToService(bundle) }
    }

    companion object {
        const val defaultValue = 0
    }
}
