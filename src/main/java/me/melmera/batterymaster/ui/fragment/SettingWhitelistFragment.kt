/*
 * Builds the whitelist settings screen and keeps it in step with stored preferences and the
 * whitelist table. onCreate loads the app-level preferences and registers a back handler.
 * onCreateView inflates the layout, gathers the required views into a WhitelistBinding, and sets
 * the status-bar spacer, list, notices and switch from stored values. onViewCreated then reads
 * that binding to add a navigation-bar margin on API 30 and up. onResume waits briefly and then
 * observes the whitelist DAO for the lifetime of the view.
 */
package me.melmera.batterymaster.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.handler.BaseWhitelistFragment
import app.ui.handler.FragmentLiveDataObserver
import app.ui.handler.HighlightTouchListener
import app.ui.handler.SettingClickListener
import app.ui.handler.SettingSwitchListener
import app.settings.SystemUtil
import app.whitelist.WhitelistAdapter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.viewmodel.MainViewModel
import app.battery.ui.WhitelistBinding

class SettingWhitelistFragment :
    BaseWhitelistFragment() {

    /**
     * Attached to the RecyclerView in onCreateView, so it must be assigned before the view is
     * created or lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var whitelistAdapter: WhitelistAdapter

    lateinit var packageManager: PackageManager

    /**
     * Passed to SystemUtil.shouldShowAppBarLine in onCreateView and has the same lateinit
     * requirement as the adapter.
     */
    lateinit var sharedPref: SharedPreferences

    /**
     * Assigned in onCreate from the application context's "sharedPrefApp" file and read in
     * onCreateView for KEY_WHITELIST_ENABLE.
     */
    lateinit var appSharedPref: SharedPreferences

    lateinit var visibleRect: Rect

    /**
     * Assigned in onCreateView; onViewCreated reads it, which works because the fragment lifecycle
     * runs onCreateView first.
     */
    lateinit var binding: WhitelistBinding

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same MainViewModel
     * and repository.
     */
    private val viewModel: MainViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If context is null here, appSharedPref stays unassigned and the read in onCreateView
        // would throw.
        context?.let {
            appSharedPref = it.applicationContext.getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE)
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    view?.let { Navigation.findNavController(it).navigateUp() }
                    // Flips the flag only when it holds a value, so true becomes false and null is
                    // left as it is.
                    SystemUtil.whitelistEnabled.value?.let {
                        SystemUtil.whitelistEnabled.value = !it
                    }
                }
            })
    }


    @SuppressLint("ClickableViewAccessibility", "ApplySharedPref")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_setting_whitelist, container, false)

        // Looks up a required child view, failing with the resource name of the missing id
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionBarWrapper = findRequired<ConstraintLayout>(R.id.action_bar_wrapper)
        val appBarLine = findRequired<View>(R.id.app_bar_line)
        val appListWrapper = findRequired<MaterialCardView>(R.id.app_list_wrapper)
        val back = findRequired<LinearLayoutCompat>(R.id.back)
        val bottomLine = findRequired<View>(R.id.bottom_line)
        val circleLoading = findRequired<LottieAnimationView>(R.id.circle_loading_2)
        val enable = findRequired<SwitchCompat>(R.id.enable)
        val imgBack = findRequired<ImageView>(R.id.img_back)
        val lowAlarmEnable = findRequired<LinearLayoutCompat>(R.id.low_alarm_enable)
        val rvWhitelist = findRequired<RecyclerView>(R.id.rv_whitelist)
        val statusBarBg = findRequired<View>(R.id.status_bar_bg)
        val toolbar = findRequired<Toolbar>(R.id.toolbar)
        val tvSetting = findRequired<TextView>(R.id.tv_setting)
        val tvTitle = findRequired<TextView>(R.id.tv_title)
        // The layout root must be a LinearLayoutCompat or this cast throws ClassCastException.
        val root = view as LinearLayoutCompat
        binding = WhitelistBinding(
            root, actionBarWrapper, appBarLine, appListWrapper, back, bottomLine, circleLoading,
            enable, imgBack, lowAlarmEnable, rvWhitelist, statusBarBg, toolbar, tvSetting, tvTitle, root
        )

        // Reassigning layoutParams after changing the height makes the view lay out again at the
        // status-bar height.
        binding.statusBarBg.layoutParams = binding.statusBarBg.layoutParams.also {
            it.height = SystemUtil.getSystemDimension("status_bar_height")
        }

        binding.rvWhitelist.apply {
            adapter = whitelistAdapter
            // Inside apply, context resolves to the RecyclerView's own context rather than the
            // fragment's.
            context?.let { layoutManager = LinearLayoutManager(it) }
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip a full relayout.
            setHasFixedSize(true)
        }

        // Portrait with the line shown makes both notices visible, landscape with it shown hides
        // only the landscape notice, and without it only the landscape notice is visible.
        context?.apply {
            if (SystemUtil.shouldShowAppBarLine(this, sharedPref)) {
                binding.permissionNotice.visibility = View.VISIBLE
                if (this@SettingWhitelistFragment.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    binding.landscapeNotice.visibility = View.GONE
                } else {
                    binding.landscapeNotice.visibility = View.VISIBLE
                }
            } else {
                binding.permissionNotice.visibility = View.GONE
                binding.landscapeNotice.visibility = View.VISIBLE
            }
        }

        binding.backButton.setOnTouchListener(HighlightTouchListener(this))
        binding.backButton.setOnClickListener(SettingClickListener.TOGGLE_WHITELIST)

        // The switch and the list visibility come from the same key with the same default, so they
        // agree when the screen opens.
        binding.enableSwitch.isChecked = appSharedPref.getBoolean("KEY_WHITELIST_ENABLE", false)

        if (appSharedPref.getBoolean("KEY_WHITELIST_ENABLE", false)) {
            binding.appListWrapper.visibility = View.VISIBLE
        }else {
            binding.appListWrapper.visibility = View.GONE
        }

        // Attached after isChecked is set, so restoring the stored state does not fire the
        // listener.
        binding.enableSwitch.setOnCheckedChangeListener(
            SettingSwitchListener(
                this
            )
        )
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // On the main dispatcher, the 300 ms delay lets the view settle first. During the delay
        // the view may be destroyed, which the null check covers. Otherwise viewLifecycleOwner
        // throws IllegalStateException, which the catch swallows.
        CoroutineScope(Dispatchers.Main).launch {
            // Give the view a moment before observing the app list
            delay(300L)
            try {
                if (view != null){
                    viewModel.repository.whitelistDao.observeAll().observe(viewLifecycleOwner, FragmentLiveDataObserver(this@SettingWhitelistFragment))
                }
            } catch (ignore: Exception) {
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 30 and up only, where SystemUtil.hasNavigationBar decides whether the container
        // needs a bottom margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.apply {
                if (SystemUtil.hasNavigationBar(this)) {
                    // The container's parent must be a FrameLayout or this cast throws
                    // ClassCastException.
                    binding.navBarContainer.layoutParams =
                        (binding.navBarContainer.layoutParams as FrameLayout.LayoutParams).also {
                            it.bottomMargin =
                                SystemUtil.getSystemDimension("navigation_bar_height")
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Both constants are 0, and requestCode is defined from REQUEST_CODE so the two cannot
         * differ.
         */
        const val REQUEST_CODE = 0
        const val requestCode = REQUEST_CODE // as HighlightTouchListener reads it
    }
}
