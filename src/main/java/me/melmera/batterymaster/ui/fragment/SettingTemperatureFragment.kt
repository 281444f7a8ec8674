/*
 * Builds the settings screen where the user picks Celsius or Fahrenheit for temperatures.
 * onCreateView inflates the layout, resolves every required child into a TemperatureBinding, sizes
 * the status bar spacer, fixes title overlap after the first layout pass, and checks the unit
 * already stored in sharedPref. onViewCreated then adds a navigation bar margin and wires the two
 * unit rows to TemperatureUnitClickListener. saveTemperature stores a new unit and forwards it to
 * MainActivity, and hideTemperatureIcons clears both checks. sharedPref must be assigned before
 * onCreateView runs, because the stored unit is read there.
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
import androidx.navigation.Navigation
import app.ui.handler.BaseTemperatureFragment
import app.ui.handler.HighlightTouchListener
import app.ui.handler.NavigateBackToggleClickListener
import app.ui.handler.TemperatureUnitClickListener
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity
import app.settings.SystemUtil
import app.battery.ui.TemperatureBinding
import androidx.viewbinding.ViewBindings

class SettingTemperatureFragment : BaseTemperatureFragment() {
    /**
     * Holds the KEY_TEMPERATURE entry. It is read when the view is built and written by
     * saveTemperature.
     */
    lateinit var sharedPref: SharedPreferences

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * the other methods must only run after the view exists.
     */
    lateinit var binding: TemperatureBinding

    @JvmField
    var rect: Rect? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view is attached by the fragment machinery.
        val view = inflater.inflate(R.layout.fragment_setting_temperature, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.action_bar_wrapper
        // Each lookup moves missingId forward before searching and exits with null at the first
        // absent view. For example, if R.id.back is missing, the block stops with missingId equal
        // to R.id.back.
        val inflatedBinding: TemperatureBinding? = run {
            val actionBarWrapper = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run null
            missingId = R.id.app_bar_line
            val appBarLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.back
            val back = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayoutCompat? ?: return@run null
            missingId = R.id.bottom_line
            val bottomLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.c_check
            val cCheck = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run null
            missingId = R.id.f_check
            val fCheck = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run null
            missingId = R.id.img_back
            val imgBack = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run null
            missingId = R.id.status_bar_bg
            val statusBarBg = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.temperature_c
            val temperatureC = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayoutCompat? ?: return@run null
            missingId = R.id.temperature_f
            val temperatureF = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayoutCompat? ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, missingId) as Toolbar? ?: return@run null
            missingId = R.id.tv_setting
            val tvSetting = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run null
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run null
            // The inflated root is both the binding root and its last constructor argument, so the
            // layout's top element must be a LinearLayoutCompat.
            val root = view as LinearLayoutCompat
            TemperatureBinding(
                root, actionBarWrapper, appBarLine, back, bottomLine,
                cCheck, fCheck, imgBack, statusBarBg, temperatureC, temperatureF,
                toolbar, tvSetting, tvTitle, root
            )
        }
        // Turns a failed lookup into an error that names the missing view's resource, instead of a
        // bare null.
        if (inflatedBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflatedBinding

        // Gives the spacer the system status bar height, so content starts below the status bar.
        val statusBarParams = binding.statusBarBg.layoutParams
        statusBarParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = statusBarParams

        // Keep the title from overlapping the back button
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // On overlap, width 0 lets the constraint decide the width. Linking the title's
                // start to the back button's end confines the title to the space after the button.
                if (SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val params = binding.tvTitle.layoutParams
                    params.width = 0
                    binding.tvTitle.layoutParams = params
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.actionBarWrapper)
                    constraintSet.connect(
                        R.id.tv_title, ConstraintSet.START,
                        R.id.back, ConstraintSet.END, 0
                    )
                    constraintSet.applyTo(binding.actionBarWrapper)
                }
                // Removed on the first callback whether or not an overlap was found, so the
                // adjustment runs once.
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // With no attached context the visibility setup is skipped and the layout defaults stay.
        context?.let { ctx ->
            if (SystemUtil.shouldShowAppBarLine(ctx, sharedPref)) {
                binding.adMobLayout.visibility = View.VISIBLE

                // When the check passes, the placeholder shows only in portrait. When it fails,
                // the placeholder is always visible and the other layout is hidden.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.adMobPlaceholder.visibility = View.GONE
                } else {
                    binding.adMobPlaceholder.visibility = View.VISIBLE
                }
            } else {
                binding.adMobLayout.visibility = View.GONE
                binding.adMobPlaceholder.visibility = View.VISIBLE
            }
        }

        binding.back.setOnTouchListener(HighlightTouchListener(this))
        binding.back.setOnClickListener(NavigateBackToggleClickListener.toggleListener)

        // A missing key falls back to TEMPERATURE_C. Any other stored string checks neither row.
        when (sharedPref.getString("KEY_TEMPERATURE", "TEMPERATURE_C")) {
            "TEMPERATURE_C" -> { binding.cCheck.visibility = View.VISIBLE }
            "TEMPERATURE_F" -> { binding.fCheck.visibility = View.VISIBLE }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The navigation bar margin is applied only on API 30 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let { ctx ->
                if (SystemUtil.hasNavigationBar(ctx)) {
                    val params = binding.statusBarLevel.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.statusBarLevel.layoutParams = params
                }
            }
        }

        // The Celsius row passes index 0 and the Fahrenheit row passes index 1, together with this
        // fragment.
        binding.temperatureC.setOnClickListener(TemperatureUnitClickListener(this, 0))
        binding.temperatureF.setOnClickListener(TemperatureUnitClickListener(this, 1))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created enabled and registered with this fragment as lifecycle owner, so the dispatcher
        // removes it when the fragment is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Navigation is skipped when the view is already gone.
                view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
                // Flips the shared boolean on each back press. A null value is left unchanged.
                SystemUtil.whitelistEnabled.value?.let { lastScreenStateValue ->
                    SystemUtil.whitelistEnabled.value = !lastScreenStateValue
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    /**
     * INVISIBLE keeps the icons' space, so the rows do not shift when the checks are cleared.
     */
    fun hideTemperatureIcons(){
        binding.cCheck.visibility = View.INVISIBLE
        binding.fCheck.visibility = View.INVISIBLE
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preference updates at once.
     */
    fun saveTemperature(temperature: String){
        sharedPref.edit().putString("KEY_TEMPERATURE", temperature).apply()
        activity?.let {
            // The bundle names the changed key and carries its new value, for example
            // KEY_TEMPERATURE set to TEMPERATURE_F.
            val temperatureBundle = Bundle().apply {
                putString("KEY_SEND_SHARED_PREF", "KEY_TEMPERATURE")
                putString("KEY_TEMPERATURE", temperature)
            }
            (it as MainActivity).sendSharedPrefToService(temperatureBundle)
        }
    }

    /**
     * Both constants resolve to 0.
     */
    companion object{
        const val DEFAULT_FLAG = 0
        const val defaultFlag = DEFAULT_FLAG // as HighlightTouchListener reads it
    }

}
