/*
 * Builds the reset settings screen: it inflates the layout, checks that every required child
 * exists, and wraps the children in a ResetBinding that later callbacks read. onCreate opens the
 * app preference file. onCreateView sizes the status bar strip, fixes the title once after the
 * first layout pass, picks which divider lines show, and wires the back, reset and erase rows to
 * listener classes. onViewCreated then lifts the root above the navigation bar on newer platform
 * versions, and relies on the binding that onCreateView assigned.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.card.MaterialCardView
import app.battery.ui.ResetBinding
import me.melmera.batterymaster.R
import app.ui.handler.HighlightTouchListener
import app.ui.handler.NavigationClickListener
import app.ui.handler.ResetConfirmClickListener
import app.ui.handler.ResetFragmentBase
import app.settings.SystemUtil
import androidx.viewbinding.ViewBindings

class SettingResetFragment : ResetFragmentBase() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ResetBinding
    @JvmField
    var visibleRect: Rect? = null

    /**
     * Read in onCreateView but never assigned in this class, so it must be set before the view is
     * created.
     */
    lateinit var sharedPref: SharedPreferences

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_setting_reset, container, false)

        // A missing child view is reported by its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each cast assumes the layout declares that view type; a different type throws
        // ClassCastException here.
        val actionBarWrapper = requireChild(R.id.action_bar_wrapper) as ConstraintLayout
        val appBarLine = requireChild(R.id.app_bar_line)
        val back = requireChild(R.id.back) as LinearLayoutCompat
        val bottomLine = requireChild(R.id.bottom_line)
        val eraseData = requireChild(R.id.erase_data) as LinearLayoutCompat
        val imgBack = requireChild(R.id.img_back) as ImageView
        val indicatorTypeListWrapper = requireChild(R.id.indicator_type_list_wrapper) as MaterialCardView
        val indicatorTypeWrapper = requireChild(R.id.indicator_type_wrapper) as LinearLayoutCompat
        val resetSetting = requireChild(R.id.reset_setting) as LinearLayoutCompat
        val statusBarBg = requireChild(R.id.status_bar_bg)
        val toolbar = requireChild(R.id.toolbar) as Toolbar
        val tvSetting = requireChild(R.id.tv_setting) as TextView
        val tvTitle = requireChild(R.id.tv_title) as TextView
        val root = view as LinearLayoutCompat
        // The root view is passed as both the first and the last constructor argument.
        binding = ResetBinding(
            root, actionBarWrapper, appBarLine, back, bottomLine,
            eraseData, imgBack, indicatorTypeListWrapper, indicatorTypeWrapper, resetSetting,
            statusBarBg, toolbar, tvSetting, tvTitle, root
        )

        // The strip's height is replaced with the system status bar height, and assigning
        // layoutParams back requests a new layout so the change shows.
        val params = binding.statusBarBg.layoutParams
        params.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = params

        // When the title overlaps the back button, let it fill the space after the button
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val p = binding.tvTitle.layoutParams
                    // In a ConstraintLayout, width 0 means match constraints, so once the start
                    // edge is tied to the back button's end, the title spans from there instead of
                    // overlapping it.
                    p.width = 0
                    binding.tvTitle.layoutParams = p

                    val constraintLayout: ConstraintLayout = binding.actionBarWrapper
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(
                        R.id.tv_title, ConstraintSet.START,
                        R.id.back, ConstraintSet.END,
                        0
                    )
                    constraintSet.applyTo(constraintLayout)
                }
                // Removing the listener makes the overlap check run only on the first layout pass,
                // whether or not it changed anything.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // With no context, neither line is touched, and the layout's own visibility stands.
        context?.let {
            // With the app bar line shown, the bottom line appears only in portrait, so landscape
            // gives app bar line visible and bottom line gone. Without the app bar line, the
            // bottom line is always visible.
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
                    binding.bottomLine.visibility = View.GONE
                else
                    binding.bottomLine.visibility = View.VISIBLE
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(NavigationClickListener.reset)
        // Both rows use the same listener class; the second argument (0 here, 1 for erase data)
        // tells the two instances apart.
        binding.resetSetting.setOnClickListener(ResetConfirmClickListener(this, 0))
        binding.eraseData.setOnClickListener(ResetConfirmClickListener(this, 1))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only API 30 (R) and above get the margin; older versions keep the layout's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    // The cast requires the root's parent to supply FrameLayout params. The bottom
                    // margin is then set to the navigation bar height so content sits above it.
                    val p = (binding.rootLayout as LinearLayoutCompat).layoutParams as FrameLayout.LayoutParams
                    p.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    (binding.rootLayout as LinearLayoutCompat).layoutParams = p
                }
            }
        }
    }

    lateinit var appSharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the private file sharedPrefApp through the application context. With no context,
        // appSharedPref stays unassigned and any later read throws.
        context?.let { context ->
            appSharedPref = context.applicationContext.getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE)
        }
    }

    companion object {
        /**
         * Both constants are the compile-time value 0; defaultValue is a second name for the same
         * value.
         */
        const val DEFAULT_VALUE = 0
        const val defaultValue = DEFAULT_VALUE // as HighlightTouchListener reads it
    }

}
