/*
 * Builds a settings screen where the user picks one of five indicator types and toggles a
 * high-priority switch, both stored in shared preferences. onCreateView inflates the layout,
 * resolves each child by ID into a binding, sizes the status-bar spacer, and realigns the title
 * once after the first layout if it overlaps the back control. It then shows the check icon for
 * the stored type. onViewCreated adds a navigation-bar margin on API 30 and up, restores the
 * switch and gives each row a listener holding this fragment and an index from 0 to 4.
 * hideIndicators and saveIndicatorType clear every check mark and persist a new type, which is
 * also forwarded through MainActivity.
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

import databinding.SettingIndicatorFragmentBinding
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltIndicatorFragmentBase
import app.ui.handler.IndicatorClickListener
import app.ui.handler.SettingClickListener
import app.ui.handler.SettingSwitchListener
import app.settings.SystemUtil
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView

import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.activity.MainActivity

class SettingIndicatorFragment : HiltIndicatorFragmentBase() {

    /**
     * Must be assigned before onCreateView runs, because it is read there; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences

    /**
     * Assigned in onCreateView, so onViewCreated and hideIndicators rely on that having happened
     * first.
     */
    lateinit var binding: SettingIndicatorFragmentBinding

    @JvmField
    var visibleRect: Rect? = null

    companion object {
        const val DEFAULT_VALUE = 0
        const val defaultValue = DEFAULT_VALUE // as HighlightTouchListener reads it
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_setting_indicator, container, false)

        // Looks up a required child view, failing with the resource name when it is absent
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T {
            val child: View? = ViewBindings.findChildViewById(view, id)
            // T is erased to View here, so a view of the wrong type passes this cast and fails
            // with ClassCastException at the caller's typed assignment instead.
            return child as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val actionBarWrapper: ConstraintLayout = requireChild(R.id.action_bar_wrapper)
        val appBarLine: View = requireChild(R.id.app_bar_line)
        val back: LinearLayoutCompat = requireChild(R.id.back)
        val bottomLine: View = requireChild(R.id.bottom_line)
        val current: LinearLayoutCompat = requireChild(R.id.current)
        val currentCheck: ImageView = requireChild(R.id.current_check)
        val highPriorityDesc: TextView = requireChild(R.id.high_priority_desc)
        val highPriorityEnable: SwitchCompat = requireChild(R.id.high_priority_enable)
        val imgBack: ImageView = requireChild(R.id.img_back)
        val indicatorTypeListWrapper: MaterialCardView = requireChild(R.id.indicator_type_list_wrapper)
        val indicatorTypeWrapper: LinearLayoutCompat = requireChild(R.id.indicator_type_wrapper)
        val justPercentage: LinearLayoutCompat = requireChild(R.id.just_percentage)
        val justPercentageCheck: ImageView = requireChild(R.id.just_percentage_check)
        val labelIndicatorType: TextView = requireChild(R.id.label_indicator_type)
        val labelOther: TextView = requireChild(R.id.label_other)
        val otherWrapper: MaterialCardView = requireChild(R.id.other_wrapper)
        val percentageCircle: LinearLayoutCompat = requireChild(R.id.percentage_circle)
        val percentageCircleCheck: ImageView = requireChild(R.id.percentage_circle_check)
        val statusBarBg: View = requireChild(R.id.status_bar_bg)
        val statusIcon: LinearLayoutCompat = requireChild(R.id.status_icon)
        val statusIconCheck: ImageView = requireChild(R.id.status_icon_check)
        val temperature: LinearLayoutCompat = requireChild(R.id.temperature)
        val temperatureCheck: ImageView = requireChild(R.id.temperature_check)
        val toolbar: Toolbar = requireChild(R.id.toolbar)
        val tvSetting: TextView = requireChild(R.id.tv_setting)
        val tvTitle: TextView = requireChild(R.id.tv_title)
        // Assumes the layout's top-level element is a LinearLayoutCompat; any other root throws
        // ClassCastException.
        val root = view as LinearLayoutCompat
        // Arguments are positional, so their order must match the binding constructor; swapping
        // two views of the same type would compile but bind the wrong views.
        binding = SettingIndicatorFragmentBinding(
            root, actionBarWrapper, appBarLine, back, bottomLine, current, currentCheck,
            highPriorityDesc, highPriorityEnable, imgBack, indicatorTypeListWrapper,
            indicatorTypeWrapper, justPercentage, justPercentageCheck, labelIndicatorType,
            labelOther, otherWrapper, percentageCircle, percentageCircleCheck, statusBarBg,
            statusIcon, statusIconCheck, temperature, temperatureCheck, toolbar, tvSetting,
            tvTitle, root
        )

        val statusBarParams: ViewGroup.LayoutParams = binding.statusBarBg.layoutParams
        // Reads the platform's status bar height so the spacer view matches it exactly.
        val statusBarHeight: Int =
            SystemUtil.getSystemDimension("status_bar_height")
        statusBarParams.height = statusBarHeight
        binding.statusBarBg.layoutParams = statusBarParams

        // A global layout callback runs after measurement, when the positions needed for the
        // overlap check are known.
        binding.back.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if(SystemUtil.isOverlapping(binding.back, binding.tvTitle)) {
                    val titleParams: ViewGroup.LayoutParams = binding.tvTitle.layoutParams

                    // A width of 0 in a ConstraintLayout means match constraints, so the title
                    // fills only the space its constraints allow.
                    titleParams.width = 0
                    binding.tvTitle.layoutParams = titleParams

                    val constraintLayout = binding.actionBarWrapper as ConstraintLayout
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    // Anchoring the title's start to the back control's end keeps it to the right
                    // of that control instead of drawn under it.
                    constraintSet.connect(R.id.tv_title, ConstraintSet.START, R.id.back, ConstraintSet.END, 0)
                    constraintSet.applyTo(constraintLayout)
                }
                // Remove the global layout listener to avoid multiple calls
                binding.back.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // context is null once the fragment is detached, and in that case both lines keep their
        // layout visibility.
        context?.let {
            if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) {
                binding.appBarLine.visibility = View.VISIBLE
                // With the app bar line shown, the bottom line is hidden in landscape and shown in
                // portrait; without the app bar line, the bottom line is always shown.
                if(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) binding.bottomLine.visibility = View.GONE
                else binding.bottomLine.visibility = View.VISIBLE
            } else {
                binding.appBarLine.visibility = View.GONE
                binding.bottomLine.visibility = View.VISIBLE
            }
        }

        val indicatorCurrent = binding.back
        indicatorCurrent.setOnTouchListener(HighlightTouchListener(this))

        // A missing key falls back to INDICATOR_TYPE_CURRENT; an unrecognized stored value matches
        // no branch, so no check icon is changed.
        when(sharedPref.getString("KEY_INDICATOR_TYPE", "INDICATOR_TYPE_CURRENT")) {
            "INDICATOR_TYPE_CURRENT" -> binding.currentCheck.visibility = View.VISIBLE
            "INDICATOR_TYPE_PERCENTAGE_CIRCLE" -> binding.percentageCircleCheck.visibility = View.VISIBLE
            "INDICATOR_TYPE_JUST_PERCENTAGE" -> binding.justPercentageCheck.visibility = View.VISIBLE
            "INDICATOR_TYPE_TEMPERATURE" -> binding.temperatureCheck.visibility = View.VISIBLE
            "INDICATOR_TYPE_STATUS_ICON" -> binding.statusIconCheck.visibility = View.VISIBLE
        }

        binding.back.setOnClickListener(SettingClickListener.NAVIGATE_UP)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On API levels below 30 no bottom margin is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.let {
                if(SystemUtil.hasNavigationBar(it)) {
                    // The cast requires the content root's parent to be a FrameLayout, or it
                    // throws ClassCastException.
                    val param = binding.contentRoot.layoutParams as FrameLayout.LayoutParams
                    param.bottomMargin =
                        SystemUtil.getSystemDimension("navigation_bar_height")
                    binding.contentRoot.layoutParams = param
                }
            }
        }

        (binding.highPriorityEnable as SwitchCompat).isChecked = sharedPref.getBoolean(
            "KEY_INDICATOR_HIGH_PRIORITY_ENABLE",
            true
        )

        (binding.highPriorityEnable as SwitchCompat).setOnCheckedChangeListener(SettingSwitchListener(this))

        // Indices 0 to 4 run in the same row order as the type branches in onCreateView, from
        // current to status icon.
        binding.current.setOnClickListener(IndicatorClickListener(this, 0))
        binding.percentageCircle.setOnClickListener(IndicatorClickListener(this, 1))
        binding.justPercentage.setOnClickListener(IndicatorClickListener(this, 2))
        binding.temperature.setOnClickListener(IndicatorClickListener(this, 3))
        binding.statusIcon.setOnClickListener(IndicatorClickListener(this, 4))

    }

    /**
     * INVISIBLE keeps each icon's space in the layout, so rows do not shift when the check mark
     * moves to another row.
     */
    fun hideIndicators() {
        binding.currentCheck.visibility = View.INVISIBLE
        binding.percentageCircleCheck.visibility = View.INVISIBLE
        binding.justPercentageCheck.visibility = View.INVISIBLE
        binding.temperatureCheck.visibility = View.INVISIBLE
        binding.statusIconCheck.visibility = View.INVISIBLE
    }

    /**
     * apply() writes the preference asynchronously; the edit is made before the activity check, so
     * it persists even with no activity attached.
     */
    fun saveIndicatorType(value: String) {
        sharedPref.edit().putString("KEY_INDICATOR_TYPE", value).apply()
        activity?.let {
            // The bundle names the changed key under KEY_SEND_SHARED_PREF and carries the new
            // value under that same key, for example KEY_INDICATOR_TYPE set to
            // INDICATOR_TYPE_TEMPERATURE.
            val bundle = Bundle()
            bundle.putString("KEY_SEND_SHARED_PREF", "KEY_INDICATOR_TYPE")
            bundle.putString("KEY_INDICATOR_TYPE", value)
            (it as MainActivity).sendSharedPrefToService(bundle)
        }
    }
}
