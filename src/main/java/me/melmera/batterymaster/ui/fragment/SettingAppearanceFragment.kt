/*
 * Builds an appearance settings screen and keeps the chosen mode in the `KEY_APPEARANCE`
 * preference. `onCreateView` inflates the layout, gathers its views into `binding`, sizes and
 * shows views for the bars and orientation, and makes one marker visible for the stored choice.
 * `onViewCreated` reads that same `binding` to add a navigation-bar margin and attach the three
 * option click handlers. `hideCheckIcons` and `setAppearance` are public so outside handlers can
 * clear markers and save a choice. `sharedPref` must be assigned before `onCreateView` runs, and
 * `binding` exists only after it.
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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.Navigation
import app.battery.ui.LayoutViews
import app.settings.SystemUtil
import app.ui.handler.AppearanceClickListener
import app.ui.handler.AppearanceFragmentBase
import app.ui.handler.HighlightTouchListener
import app.ui.handler.NavigationClickListener2
import me.melmera.batterymaster.R
import androidx.viewbinding.ViewBindings

class SettingAppearanceFragment : AppearanceFragmentBase() {

    companion object {
        const val DEFAULT_APPEARANCE = 0;
        /**
         * Both constants hold 0, so either name gives the same value.
         */
        const val defaultAppearance = DEFAULT_APPEARANCE // as HighlightTouchListener reads it
    }

    /**
     * Being `lateinit`, reading this before assignment throws
     * `UninitializedPropertyAccessException`, and `onCreateView` reads it twice.
     */
    lateinit var sharedPref: SharedPreferences;
    lateinit var binding: LayoutViews

    @JvmField
    var tempRect = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Going back navigates up and toggles the shared dark mode flag
        val appearanceCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val v = view
                if (v != null) {
                    Navigation.findNavController(v).navigateUp()
                }

                // A null flag is left as is, so back navigation still happens but nothing toggles.
                val value = SystemUtil.whitelistEnabled.value
                if (value != null) {
                    SystemUtil.whitelistEnabled.value = !value
                }
            }
        }
        // Tying the callback to this fragment as lifecycle owner means it is active only while the
        // fragment is started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, appearanceCallback)
    }



    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_setting_appearance, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> bindView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val actionBarWrapper = bindView<ConstraintLayout>(R.id.action_bar_wrapper)
        val appBarLine = bindView<View>(R.id.app_bar_line)
        val appearanceAuto = bindView<LinearLayoutCompat>(R.id.appearance_auto)
        val appearanceDark = bindView<LinearLayoutCompat>(R.id.appearance_dark)
        val appearanceLight = bindView<LinearLayoutCompat>(R.id.appearance_light)
        val autoCheck = bindView<ImageView>(R.id.auto_check)
        val back = bindView<LinearLayoutCompat>(R.id.back)
        val bottomLine = bindView<View>(R.id.bottom_line)
        val darkCheck = bindView<ImageView>(R.id.dark_check)
        val imgBack = bindView<ImageView>(R.id.img_back)
        val lightCheck = bindView<ImageView>(R.id.light_check)
        val statusBarBg = bindView<View>(R.id.status_bar_bg)
        val toolbar = bindView<Toolbar>(R.id.toolbar)
        val tvSetting = bindView<TextView>(R.id.tv_setting)
        val tvTitle = bindView<TextView>(R.id.tv_title)
        // The inflated root itself must be a `LinearLayoutCompat`; another root type makes this
        // cast throw.
        val root = rootView as LinearLayoutCompat

        val layoutViews = LayoutViews(
            root, actionBarWrapper, appBarLine, appearanceAuto, appearanceDark, appearanceLight,
            autoCheck, back, bottomLine, darkCheck, imgBack, lightCheck, statusBarBg, toolbar,
            tvSetting, tvTitle, root
        )


        binding = layoutViews
        // The `noteText` view takes its height from the system `status_bar_height` dimension, so
        // it tracks the status bar size of each device.
        val params: ViewGroup.LayoutParams = binding.noteText.layoutParams
            params.height = SystemUtil.getSystemDimension("status_bar_height")
            binding.noteText.layoutParams = params

        // When the back button overlaps the title, let the title start right after it
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val lp = binding.tvTitle.layoutParams
                    // A width of 0 inside a `ConstraintLayout` lets the constraints set the size,
                    // so the title fills the space from the back button's end instead of keeping
                    // its own width.
                    lp.width = 0
                    binding.tvTitle.layoutParams = lp
                    val constraintLayout = binding.actionBarWrapper
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(
                        R.id.tv_title,
                        ConstraintSet.START,
                        R.id.back,
                        ConstraintSet.END, 0
                    )
                    constraintSet.applyTo(constraintLayout)
                }
                // The listener removes itself after the first layout pass, so the overlap check
                // and constraint change run at most once per view creation.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        val context: Context? = context
        if (context != null) {
            // This gives three cases: the line is shown and the device is in portrait, so both
            // views are visible; the line is shown and the device is not in portrait, so only
            // `detailText` is visible; the line is hidden, so only `footerText` is visible.
            if (SystemUtil.shouldShowAppBarLine(context, sharedPref)) {
                binding.detailText.visibility = View.VISIBLE
                // Any orientation other than portrait, including undefined, counts as landscape
                // here.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.footerText.visibility = View.GONE
                } else {
                    binding.footerText.visibility = View.VISIBLE
                }
            } else {
                binding.detailText.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(NavigationClickListener2.APPEARANCE_ACTION);


        // A missing key falls back to the auto mode, so a fresh install marks that option; a
        // stored value that matches no branch shows no marker.
        val string = sharedPref.getString("KEY_APPEARANCE", "APPEARANCE_AUTO_SYSTEM")

        if(string != null)
        when (string) {
            "APPEARANCE_AUTO_SYSTEM" -> {
                binding.hintText.visibility = View.VISIBLE
            }
            "APPEARANCE_LIGHT" -> {
                binding.badgeIcon.visibility = View.VISIBLE
            }
            "APPEARANCE_DARK" -> {
                binding.actionView.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context: Context? = context
            if (context != null) {
                if (SystemUtil.hasNavigationBar(context)) {
                    // The cast assumes `rootLayout` sits in a `FrameLayout`; with any other parent
                    // it throws `ClassCastException`.
                    val lp = binding.rootLayout.layoutParams as FrameLayout.LayoutParams
                    lp.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.rootLayout.layoutParams = lp
                }
            }
        }

        // The numbers 0, 1 and 2 tell the three `AppearanceClickListener` instances apart, one for
        // each option view.
        binding.footerLayout.setOnClickListener(AppearanceClickListener(this,0))
        binding.labelText.setOnClickListener(AppearanceClickListener(this,1))
        binding.iconView.setOnClickListener(AppearanceClickListener(this,2))
    }

    fun hideCheckIcons() {
        // `INVISIBLE` keeps each marker's space in the layout, so rows do not shift when the
        // selection changes.
        binding.hintText.visibility = View.INVISIBLE
        binding.badgeIcon.visibility = View.INVISIBLE
        binding.actionView.visibility = View.INVISIBLE
    }

    fun setAppearance(mark: String) {
        // `apply()` updates the in-memory preferences at once and writes them to disk in the
        // background, so a later `getString` in this process already sees `mark`.
        sharedPref.edit().putString("KEY_APPEARANCE", mark).apply()
    }
}
