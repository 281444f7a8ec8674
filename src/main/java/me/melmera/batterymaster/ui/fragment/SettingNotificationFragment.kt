/*
 * Builds the notification settings screen and keeps it in step with shared preferences.
 * onCreateView inflates the layout, requires each child view to be present and wraps them in a
 * NotificationBinding, then sizes the status bar spacer, fixes the title constraints, shows the
 * divider lines and ticks the saved notification type. onViewCreated then adds the navigation bar
 * margin, restores the high priority switch and attaches the listeners, each of which is given
 * this fragment. sharedPref must be assigned before onCreateView runs, and binding exists only
 * after it. saveNotificationType stores a chosen type and forwards it through MainActivity.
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
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.battery.ui.NotificationBinding
import app.settings.SystemUtil
import app.ui.handler.HiltNotificationFragmentBase
import app.ui.handler.HighlightTouchListener
import app.ui.handler.NavigateClickListener
import app.ui.handler.NotificationClickListener
import app.ui.handler.SettingSwitchListener
import com.google.android.material.card.MaterialCardView
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity

class SettingNotificationFragment : HiltNotificationFragmentBase() {
    /**
     * Assigned in onCreateView, so reading it earlier, including in hideIndicators or
     * saveNotificationType, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NotificationBinding
    /**
     * Read in onCreateView, onViewCreated and saveNotificationType, and never assigned in this
     * class, so it must be set before the view is created.
     */
    lateinit var sharedPref: SharedPreferences
    /**
     * JvmField exposes this as a plain public field with no getter or setter.
     */
    @JvmField
    var visibleRect: Rect? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_setting_notification, container, false)
        // Every child view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val actionBarWrapper = view.findViewById<ConstraintLayout>(R.id.action_bar_wrapper)
            ?: throw missingView(R.id.action_bar_wrapper)
        val appBarLine = view.findViewById<View>(R.id.app_bar_line)
            ?: throw missingView(R.id.app_bar_line)
        val back = view.findViewById<LinearLayoutCompat>(R.id.back)
            ?: throw missingView(R.id.back)
        val bottomLine = view.findViewById<View>(R.id.bottom_line)
            ?: throw missingView(R.id.bottom_line)
        val highPriorityDesc = view.findViewById<TextView>(R.id.high_priority_desc)
            ?: throw missingView(R.id.high_priority_desc)
        val highPriorityEnable = view.findViewById<SwitchCompat>(R.id.high_priority_enable)
            ?: throw missingView(R.id.high_priority_enable)
        val imgBack = view.findViewById<ImageView>(R.id.img_back)
            ?: throw missingView(R.id.img_back)
        val indicatorTypeWrapper = view.findViewById<LinearLayoutCompat>(R.id.indicator_type_wrapper)
            ?: throw missingView(R.id.indicator_type_wrapper)
        val labelIndicatorType = view.findViewById<TextView>(R.id.label_indicator_type)
            ?: throw missingView(R.id.label_indicator_type)
        val labelPriority = view.findViewById<TextView>(R.id.label_priority)
            ?: throw missingView(R.id.label_priority)
        val otherWrapper = view.findViewById<MaterialCardView>(R.id.other_wrapper)
            ?: throw missingView(R.id.other_wrapper)
        val statusBarBg = view.findViewById<View>(R.id.status_bar_bg)
            ?: throw missingView(R.id.status_bar_bg)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val tvSetting = view.findViewById<TextView>(R.id.tv_setting)
            ?: throw missingView(R.id.tv_setting)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            ?: throw missingView(R.id.tv_title)
        val typeMini = view.findViewById<LinearLayoutCompat>(R.id.type_mini)
            ?: throw missingView(R.id.type_mini)
        val typeMiniCheck = view.findViewById<ImageView>(R.id.type_mini_check)
            ?: throw missingView(R.id.type_mini_check)
        val typeNormal = view.findViewById<LinearLayoutCompat>(R.id.type_normal)
            ?: throw missingView(R.id.type_normal)
        val typeNormalCheck = view.findViewById<ImageView>(R.id.type_normal_check)
            ?: throw missingView(R.id.type_normal_check)
        // The layout root must be a LinearLayoutCompat or this cast throws ClassCastException.
        val root = view as LinearLayoutCompat
        // root fills both the first and the last constructor argument.
        binding =  NotificationBinding(
            root,
            actionBarWrapper,
            appBarLine,
            back,
            bottomLine,
            highPriorityDesc,
            highPriorityEnable,
            imgBack,
            indicatorTypeWrapper,
            labelIndicatorType,
            labelPriority,
            otherWrapper,
            statusBarBg,
            toolbar,
            tvSetting,
            tvTitle,
            typeMini,
            typeMiniCheck,
            typeNormal,
            typeNormalCheck,
            root
        )

        binding.statusBarBg.layoutParams = binding.statusBarBg.layoutParams.apply {
            // Matches the spacer to the system status bar height; assigning layoutParams again
            // makes the view lay itself out anew.
            height = SystemUtil.getSystemDimension("status_bar_height")
        }
        binding.back.run {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after a layout pass, when the real positions of back and the title are
                // known to the overlap check.
                override fun onGlobalLayout() {
                    // Let the title start right after the back button when the two overlap
                    if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                        binding.tvTitle.layoutParams = binding.tvTitle.layoutParams.apply {
                            // In a ConstraintLayout a width of 0 means match constraints, so the
                            // title stretches between its constraints instead of keeping its own
                            // width.
                            width = 0
                        }
                        binding.actionBarWrapper.let { layout ->
                            ConstraintSet().run {
                                // Cloning copies the wrapper's current constraints, so only the
                                // title's start edge changes when the set is applied.
                                clone(layout)
                                connect(R.id.tv_title, ConstraintSet.START, R.id.back, ConstraintSet.END, 0)
                                applyTo(layout)
                            }
                        }
                    }
                    // Removing the listener makes the check run once rather than after every later
                    // layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        // context is null when the fragment is detached, and then no divider visibility is set.
        context?.run {
            if (SystemUtil.shouldShowAppBarLine(this, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                // With the app bar line shown, the bottom line appears only in portrait; when the
                // app bar line is hidden, the bottom line is always visible.
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        binding.bottomLine.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.bottomLine.visibility = View.GONE
                    }
                }
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        binding.back.run {
            // The touch listener gets the fragment itself, while the click goes to a shared
            // NavigateClickListener instance.
            setOnTouchListener(HighlightTouchListener(this@SettingNotificationFragment))
            setOnClickListener(NavigateClickListener.INSTANCE)
        }
        // A missing key counts as mini; any unknown stored value matches no branch, and both ticks
        // keep the visibility set in the layout.
        when (sharedPref.getString(
                "KEY_NOTIFICATION_TYPE", "NOTIFICATION_TYPE_MINI"
            )) {
            "NOTIFICATION_TYPE_MINI" -> binding.typeMiniCheck.visibility = View.VISIBLE
            "NOTIFICATION_TYPE_NORMAL" -> binding.typeNormalCheck.visibility = View.VISIBLE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // From API 30 on, a navigation bar adds its height as the root's bottom margin; the cast
        // only works when the parent gives FrameLayout.LayoutParams.
        if (Build.VERSION.SDK_INT >= 30) {
            context?.run {
                if (SystemUtil.hasNavigationBar(this)) {
                    binding.rootLayout.layoutParams = (binding.rootLayout.layoutParams as FrameLayout.LayoutParams).apply {
                        bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    }
                }
            }
        }
        binding.run {
            // The saved state is set before the change listener is attached on the next lines, so
            // restoring it does not fire SettingSwitchListener.
            highPriorityEnable.isChecked = sharedPref.getBoolean(
                "KEY_NOTIFICATION_HIGH_PRIORITY_ENABLE", false
            )
            // The second argument tells the shared listener class which row was tapped: 0 for mini
            // and 1 for normal.
            typeMini.setOnClickListener(NotificationClickListener(this@SettingNotificationFragment, 0))
            typeNormal.setOnClickListener(NotificationClickListener(this@SettingNotificationFragment, 1))
            highPriorityEnable.setOnCheckedChangeListener(SettingSwitchListener(this@SettingNotificationFragment))
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the tick's space, so the rows do not shift when the tick
     * moves.
     */
    fun hideIndicators() {
        binding.typeMiniCheck.visibility = View.INVISIBLE
        binding.typeNormalCheck.visibility = View.INVISIBLE
    }

    fun saveNotificationType(type: String) {
        // apply() writes to disk asynchronously; the in-memory value is visible to later reads at
        // once.
        sharedPref.edit().putString("KEY_NOTIFICATION_TYPE", type).apply()
        // The bundle names the changed key under KEY_SEND_SHARED_PREF and carries the new value
        // under that key itself, e.g. KEY_NOTIFICATION_TYPE = NOTIFICATION_TYPE_NORMAL.
        val bundle = Bundle()
        bundle.putString(
            "KEY_SEND_SHARED_PREF", "KEY_NOTIFICATION_TYPE"
        )
        bundle.putString(
            "KEY_NOTIFICATION_TYPE", type
        )
        (activity as MainActivity?)?.run {
            // This is skipped when the fragment has no activity; an activity of another type makes
            // the cast throw. The preference is already saved by then.
            sendSharedPrefToService(bundle)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val defaultFlag = DEFAULT_FLAG // as HighlightTouchListener reads it
    }
}
