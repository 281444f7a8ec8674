/*
 * Builds the About screen. onCreateView inflates the layout into an AboutBinding and sizes the
 * status-bar spacer to the system status bar height. It also fixes any overlap of the title with
 * the back control once, after the first layout pass. Divider lines are chosen from a preference
 * and the orientation, the back control is wired to touch and click handlers, and the installed
 * version name is shown. onViewCreated then adds a bottom margin for the navigation bar on API 30
 * and above.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.handler.AboutNavigationClickListener
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltBaseFragment
import me.melmera.batterymaster.R
import app.settings.SystemUtil
import v4.AboutBinding

class AboutFragment : HiltBaseFragment() {

    companion object {
        const val defaultFlags = 0
    }

    /**
     * Must be assigned before onCreateView, which reads it when choosing which divider lines to
     * show.
     */
    lateinit var sharedPref: SharedPreferences
    lateinit var binding: AboutBinding
    @JvmField
    var tempRect: Rect? = null
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_about, container, false)
        fun <T : View> requireChild(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // The root view fills both the root and content slots of the binding.
        this.binding = AboutBinding(
            root = rootView as LinearLayoutCompat,
            actionBarWrapper = requireChild<ConstraintLayout>(R.id.action_bar_wrapper),
            appBarLine = requireChild<View>(R.id.app_bar_line),
            back = requireChild<LinearLayoutCompat>(R.id.back),
            bottomLine = requireChild<View>(R.id.bottom_line),
            icon = requireChild<AppCompatImageView>(R.id.icon),
            imgBack = requireChild<ImageView>(R.id.img_back),
            name = requireChild<TextView>(R.id.name),
            statusBarBg = requireChild<View>(R.id.status_bar_bg),
            toolbar = requireChild<Toolbar>(R.id.toolbar),
            tvSetting = requireChild<TextView>(R.id.tv_setting),
            tvTitle = requireChild<TextView>(R.id.tv_title),
            version = requireChild<TextView>(R.id.version),
            content = rootView as LinearLayoutCompat
        )
        val layoutParams = this.binding.statusBarBg.layoutParams
        layoutParams.height = SystemUtil.getSystemDimension("status_bar_height")
        this.binding.statusBarBg.layoutParams = layoutParams
        // A global layout listener runs once view sizes are known, which the overlap check below
        // needs.
        this.binding.back.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val view = binding.back
                val view1 = binding.tvTitle
                // If they overlap, a width of 0 makes the title match its constraints, and its
                // start is pinned to the back control's end, so the title shrinks into the space
                // to the right of back.
                if (SystemUtil.isOverlapping(view, view1)) {
                    val layoutParams = view1.layoutParams
                    layoutParams.width = 0
                    view1.layoutParams = layoutParams
                    val constraintLayout = binding.actionBarWrapper
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(R.id.tv_title, ConstraintSet.START, R.id.back, ConstraintSet.END, 0)
                    constraintSet.applyTo(constraintLayout)
                }
                // Removing the listener after the first callback means the constraint change,
                // which triggers another layout, runs at most once.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        context?.let {
            // With the app bar line enabled, the bottom line shows only in portrait; with it
            // disabled, the app bar line is hidden and the bottom line always shows.
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.bottomLine.visibility = View.VISIBLE
                } else {
                    binding.bottomLine.visibility = View.GONE
                }
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }
        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(AboutNavigationClickListener.instance)

        // Fallback that stays in place if the package lookup fails or returns a null versionName.
        var versionName = "1.5.16"
        context?.let {
            try {
                // NameNotFoundException is caught and ignored, so the fallback version string is
                // kept.
                versionName = it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }

        // Produces the localized version label, a colon and the name, e.g. "<label>: 1.5.16".
        val title = "${resources.getString(R.string.version)}: $versionName"
        this.binding.version.text = title
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if (SystemUtil.hasNavigationBar(it)) {
                    val view1 = this.binding.content
                    // The cast requires the parent to be a FrameLayout; any other parent type
                    // throws ClassCastException.
                    val layoutParams = view1.layoutParams as FrameLayout.LayoutParams
                    layoutParams.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    view1.layoutParams = layoutParams
                }
            }
        }
    }

}
