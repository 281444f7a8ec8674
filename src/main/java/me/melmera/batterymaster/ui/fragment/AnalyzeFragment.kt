/*
 * Runs a battery check screen in three phases: a permission layout, a scan that fills three issue
 * lists (background processes, screen settings, data connection), and a resolve phase that ends on
 * an "optimized" result layout. onCreate resets the SystemUtil flags, onCreateView wires the
 * views, and onResume starts the analysis once usage access is granted. resolveIssues chooses
 * between an in-page resolve run by resolveIssuesCoroutine and a hibernation run in an overlay
 * window, which handles one app per onResume. The click, touch, scroll and observer handlers get
 * this fragment plus an integer code, and share its public fields and SystemUtil's static flags.
 */
package me.melmera.batterymaster.ui.fragment

import app.whitelist.BatteryIssueAdapter
import app.ui.handler.AnalyzeFragmentSetup as AnalyzeAdListener
import app.ui.handler.AnalyzeClickListener
import app.ui.handler.AnalyzeScrollListener as AnalyzeNativeAdListener
import app.ui.handler.AnalyzeObserver
import app.ui.handler.HighlightTouchListener
import app.ui.handler.HiltAnalyzeFragmentBase
import app.ui.handler.ScrollToTopRunnable
import app.ui.handler.analyzePerformCoroutine
import app.ui.handler.permissionDialogCoroutine
import app.ui.handler.resolveIssuesCoroutine
import app.ui.handler.resolveNotBackgroundCoroutine
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.battery.ui.ActivityMainBinding as FragmentAnalyzeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.viewmodel.MainViewModel
import app.battery.BatteryIssue
import app.settings.HibernationState
import app.settings.AdClickLimiter
import app.settings.SystemUtil
import app.battery.ui.LayoutResolveBinding
import java.text.NumberFormat

@Suppress("NAME_SHADOWING")
class AnalyzeFragment : HiltAnalyzeFragmentBase() {

    companion object {
        @JvmField
        val INITIAL_COUNT = 0
        const val defaultFlag = 0
        const val defaultValue = 0
    }

    /**
     * Assigned in onCreateView. onResume, completeResolveIssues, resolveIssues and the coroutines
     * they launch all read it, so none of them may run before the view is created.
     */
    lateinit var binding: FragmentAnalyzeBinding

    /**
     * Scoped to the host activity by activityViewModels, so every fragment of that activity that
     * asks for MainViewModel gets this same instance.
     */
    val viewModel: MainViewModel by activityViewModels()

    @JvmField var rect: Rect? = null

    lateinit var packages: List<ApplicationInfo>

    var usageStatsLiveData = MutableLiveData<List<UsageStats>>()

    /**
     * onCreateView replaces these three lists with fresh empty ones on every view creation, so
     * results from an earlier view do not carry over.
     */
    lateinit var bgProcessBatteryIssue: ArrayList<BatteryIssue>
    lateinit var screenSettingBatteryIssue: ArrayList<BatteryIssue>
    lateinit var dataConnectionBatteryIssue: ArrayList<BatteryIssue>
    /**
     * The queue of issues being resolved. resolveIssues appends background-process, then
     * screen-setting, then data-connection selections in that order, and index 0 is always the
     * item currently being handled. The hibernation step in onResume removes the head after each
     * app, and an empty queue means the run is complete.
     */
    lateinit var resolveList: MutableList<BatteryIssue>

    /**
     * Each of the three result adapters is rebuilt in onCreateView. Their checkedList LiveData is
     * observed with AnalyzeObserver codes 4, 0 and 1 respectively.
     */
    lateinit var bgProcessResultListAdapter: BatteryIssueAdapter
    lateinit var screenSettingResultListAdapter: BatteryIssueAdapter
    lateinit var dataConnectionResultListAdapter: BatteryIssueAdapter
    /**
     * Created only by setupOverlayResolveList, which runs only on the hibernation path of
     * resolveIssues. The hibernation step in onResume uses it, so that step is only valid after
     * such a run has started.
     */
    lateinit var overlayResolveListAdapter: BatteryIssueAdapter
    /**
     * Created only on the non-hibernation path of resolveIssues, on each call.
     */
    lateinit var resolveListAdapter: BatteryIssueAdapter

    /**
     * Read only by onResume's final completion check, which needs it to be 0.
     */
    private var hibernationCount = 0

    /**
     * Short counters hold -32768..32767, so a count above 32767 would wrap when assigned from an
     * Int with toShort().
     */
    var bgProcessIssueCount: Short = 0
    var screenSettingIssueCount: Short = 0
    var dataConnectionIssueCount: Short = 0

    var isFirstAnalysis = true
    var isScanning = false
    var isScanned = false

    /**
     * Formats counts using SystemUtil.locale's digits and grouping. For example, 1234 becomes
     * "1,234" in an English locale and "1.234" in a German one.
     */
    val numberFormat: NumberFormat = NumberFormat.getInstance(SystemUtil.locale)

    private var scanFinished = false
    private var scanStarted = false

    /**
     * Observed in onCreateView with AnalyzeObserver code 2. When a hibernation run ends, its
     * value, if set, is copied into SystemUtil.resolvedIssueCount, which decides which result
     * animation completeResolveIssues plays.
     */
    var resolveCount = MutableLiveData<Int>()

    var scanProgress = 0
    var totalIssue = 0
    // Set by the analysis (BatteryAnalysisCoroutine) when screen-setting or data-connection issues
    // were found.
    var hasScreenSettingIssue = false
    var hasDataConnectionIssue = false
    // State the Java handlers read and write (AnalyzeFragmentCallback, AnalyzeLayoutListener,
    // AnalyzeScrollListener, AnalyzeClickListener 8/15/16, AnalyzeObserver).
    @JvmField var isAnimating = false
    @JvmField var contentHeight = 0
    @JvmField var scrollThreshold = 0
    @JvmField var isBgProcessExpanded = false
    @JvmField var isScreenSettingExpanded = false
    @JvmField var isDataConnectionExpanded = false
    @JvmField var bgProcessSelectedCount = 0
    @JvmField var screenSettingSelectedCount = 0
    @JvmField var dataConnectionSelectedCount = 0
    var resolveProgress = 0
    var resolveTotal = 0

    /**
     * Filled from outside this file and concatenated into resolveList by resolveIssues. Nothing
     * here clears them, so they keep the selections made on this view.
     */
    var bgProcessSelectedList = ArrayList<BatteryIssue>()
    var screenSettingSelectedList = ArrayList<BatteryIssue>()
    var dataConnectionSelectedList = ArrayList<BatteryIssue>()

    /**
     * Loaded in onCreate only when a context exists, with its duration forced to 360 ms. The
     * hibernation step waits the same 360 ms before removing the row, so the two numbers must
     * change together.
     */
    lateinit var swipeOutLeftAnim: Animation
    /**
     * Removals take 0 ms and moves take 140 ms. In the overlay list, a removed row therefore
     * vanishes at once after its own swipe animation, and the rows below slide up over 140 ms.
     */
    lateinit var resultItemAnimator: RecyclerView.ItemAnimator

    var isForceStopOptimize = MutableLiveData<Boolean>()
    /**
     * Assigned in onCreate and removed in onResume both before the non-background handoff and at
     * completion.
     */
    lateinit var isForceStopOptimizeObserver: Observer<Boolean>

    var isHibernating = false
    /**
     * Destroyed and nulled in onDestroyView. completeResolveIssues shows it only while it is
     * non-null.
     */
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var adLoader: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    /**
     * Checked after each delay before completeResolveIssues runs, so a stopped fragment does not
     * build the result screen.
     */
    private var isStopped = false

    // Blocks the back button until the screen has settled
    var isBackBlocked = true
    /**
     * Set by completeResolveIssues. onResume's last check uses it so the result screen is built
     * only once.
     */
    var isCompleted = false

    lateinit var usageStatsManager: UsageStatsManager
    /**
     * Must be assigned before a resolve run: killProcess is given activityManager, and the overlay
     * window is added and removed through windowManager.
     */
    lateinit var packageManager: PackageManager
    lateinit var activityManager: ActivityManager
    lateinit var windowManager: WindowManager
    /**
     * "sharedPrefBgProcess" receives LAST_PROCESS_KILL_TIMESTAMP when a hibernation run ends.
     * appSharedPref supplies KEY_HIBERNATION_MODE_ENABLE and FIRST_OPEN_APP_TIMESTAMP.
     */
    lateinit var bgProcessSharedPref: SharedPreferences
    lateinit var appSharedPref: SharedPreferences
    /**
     * Its root becomes the overlay window during hibernation runs. Its recyclerView, countText,
     * statusText and tvBatteryIssue show the queue.
     */
    lateinit var layoutResolveBinding: LayoutResolveBinding
    /**
     * Non-null once an overlay has been added. onDestroy and completeResolveIssues pass it to
     * removeOverlayView.
     */
    var overlayView: LinearLayoutCompat? = null

    /**
     * Runs once per fragment instance, before the view exists, so anything set here survives view
     * re-creation.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Nothing observes isForceStopOptimize with this observer; it is set here so that
        // onResume's removeObserver calls find it assigned.
        isForceStopOptimizeObserver = Observer {}
        // Clearing these global flags is what lets onResume start a fresh analysis. If isAnalyzed
        // were left true from an earlier screen, the scan would never be launched.
        SystemUtil.resolvedIssueCount = 0
        SystemUtil.isAnalyzing = false
        SystemUtil.isAnalyzed = false
        SystemUtil.isResolveCompleted = false
        // Without a context, swipeOutLeftAnim stays unassigned, and the first hibernation step
        // that reads it would throw.
        context?.let { c ->
            val animation = AnimationUtils.loadAnimation(c, R.anim.item_animation_swipe_out_left)
            swipeOutLeftAnim = animation
            animation.duration = 360L
        }
        val defaultItemAnimator = DefaultItemAnimator()
        defaultItemAnimator.removeDuration = 0L
        defaultItemAnimator.moveDuration = 140L
        resultItemAnimator = defaultItemAnimator
        // Taken from the application context so the preferences outlive this fragment.
        // MODE_PRIVATE keeps them to this app.
        context?.let { c ->
            bgProcessSharedPref =
                c.applicationContext.getSharedPreferences("sharedPrefBgProcess", Context.MODE_PRIVATE)
            appSharedPref =
                c.applicationContext.getSharedPreferences("sharedPrefApp", Context.MODE_PRIVATE)
        }
    }

    /**
     * Builds the view hierarchy and wires every listener and observer. Observers use
     * viewLifecycleOwner, so they stop with the view rather than the fragment.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // Paired with startPostponedEnterTransition in onViewCreated's doOnPreDraw, so the enter
        // transition waits until the view is ready to draw.
        postponeEnterTransition()
        this.binding = FragmentAnalyzeBinding.inflate(layoutInflater)
        // Set again on every view creation. onViewCreated clears it 1500 ms later.
        this.isBackBlocked = true

        // The status-bar spacer is sized to the system status_bar_height dimension, so content
        // starts below the real status bar.
        val layoutParams: ViewGroup.LayoutParams = binding.statusBarBackground.layoutParams
        layoutParams.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBackground.layoutParams = layoutParams

        val layoutParams1: ViewGroup.LayoutParams = binding.layoutPermission.statusBarSpace.layoutParams
        layoutParams1.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.layoutPermission.statusBarSpace.layoutParams = layoutParams1

        // Dp values become pixels through the display density, truncated by toInt(). At density
        // 2.625, for example, 5 dp is 13.125 px and becomes 13, and 25 dp becomes 65.
        binding.header.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5.0f, resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 25.0f, resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5.0f, resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources.displayMetrics
            ).toInt()
        )
        // Adds 75 dp of bottom padding to the analyze content, which is 225 px at density 3.0.
        binding.layoutAnalyze.layoutContent.setPadding(
            0,
            0,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 75.0f, resources.displayMetrics
            ).toInt()
        )
        // Custom outline shadow colours need API 28. Older devices get a 1 dp elevation and a thin
        // translucent stroke instead.
        if (Build.VERSION.SDK_INT >= 28) {
            binding.cardOptimize.outlineAmbientShadowColor = Color.parseColor("#000000")
            binding.cardOptimize.outlineSpotShadowColor = Color.parseColor("#40000000")
            binding.btnOptimize.outlineAmbientShadowColor = Color.parseColor("#E6000000")
            binding.btnOptimize.outlineSpotShadowColor = Color.parseColor("#E6000000")
        } else {
            binding.cardOptimize.elevation =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
            binding.cardOptimize.strokeColor = Color.parseColor("#26000000")
            binding.cardOptimize.strokeWidth = 1
            binding.btnOptimize.elevation =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics)
        }
        // The top padding is the theme's actionBarSize plus the status bar height. For example,
        // 168 px + 72 px gives 240 px. If the attribute were missing, getDimensionPixelSize would
        // return the -1 default, giving the status bar height minus one.
        val context: Context? = this.context
        if (context != null) {
            val statusBarHeight: Int = SystemUtil.getSystemDimension("status_bar_height")
            val obtainStyledAttributes =
                context.obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
            val dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1)
            obtainStyledAttributes.recycle()
            val topPadding = dimensionPixelSize + statusBarHeight
            binding.layoutAnalyze.layoutTop.setPadding(0, topPadding, 0, 0)
            binding.layoutOptimized.layoutContent.setPadding(0, topPadding, 0, 0)
        }
        // The counter starts at zero with the zero-quantity plural before any scan result arrives.
        binding.layoutAnalyze.tvIssueCount.text = numberFormat.format(0L)
        binding.layoutAnalyze.tvIssueLabel.text =
            resources.getQuantityText(R.plurals.battery_issue, 0)
        binding.layoutAnalyze.tvStatus.text = resources.getString(R.string.starting) + "..."
        // Each integer code selects a behaviour inside AnalyzeClickListener, so codes here must
        // stay matched with that class.
        binding.layoutAnalyze.layoutBgProcessHeader.setOnClickListener(AnalyzeClickListener(this, 8))
        binding.layoutAnalyze.layoutScreenSettingHeader.setOnClickListener(AnalyzeClickListener(this, 15))
        binding.layoutAnalyze.layoutDataConnectionHeader.setOnClickListener(AnalyzeClickListener(this, 16))

        val rvBgProcess: RecyclerView = binding.layoutAnalyze.rvBgProcess
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip re-measuring itself.
        rvBgProcess.setHasFixedSize(true)
        bgProcessResultListAdapter = BatteryIssueAdapter()
        // The observer is attached before the adapter is set on the list, and its lifetime is tied
        // to the view.
        bgProcessResultListAdapter.checkedList.observe(viewLifecycleOwner, AnalyzeObserver(this, 4))
        rvBgProcess.adapter = bgProcessResultListAdapter
        rvBgProcess.context?.let {
            rvBgProcess.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }

        val rvScreenSetting: RecyclerView = binding.layoutAnalyze.rvScreenSetting
        rvScreenSetting.setHasFixedSize(true)
        screenSettingResultListAdapter = BatteryIssueAdapter()
        rvScreenSetting.adapter = screenSettingResultListAdapter
        rvScreenSetting.context?.let {
            rvScreenSetting.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }

        val rvDataConnection: RecyclerView = binding.layoutAnalyze.rvDataConnection
        rvDataConnection.setHasFixedSize(true)
        dataConnectionResultListAdapter = BatteryIssueAdapter()
        rvDataConnection.adapter = dataConnectionResultListAdapter
        rvDataConnection.context?.let {
            rvDataConnection.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }

        // Permission layout buttons use codes 9 to 14.
        binding.layoutPermission.notNowButton.setOnClickListener(AnalyzeClickListener(this, 9))
        binding.layoutPermission.enableButton.setOnClickListener(AnalyzeClickListener(this, 10))
        binding.layoutPermission.btnContinue.setOnClickListener(AnalyzeClickListener(this, 11))
        binding.layoutPermission.btnDone.setOnClickListener(AnalyzeClickListener(this, 12))
        binding.layoutPermission.btnAccessibility.setOnClickListener(AnalyzeClickListener(this, 13))
        // The overlay button is wired only on API 23+, because Settings.canDrawOverlays and the
        // overlay permission screen exist only from that level.
        if (Build.VERSION.SDK_INT >= 23) {
            binding.layoutPermission.btnOverlay.setOnClickListener(AnalyzeClickListener(this, 14))
        }
        // The screen-setting and data-connection selections and resolveCount are watched with
        // AnalyzeObserver codes 0, 1 and 2.
        screenSettingResultListAdapter.checkedList.observe(viewLifecycleOwner, AnalyzeObserver(this, 0))
        dataConnectionResultListAdapter.checkedList.observe(viewLifecycleOwner, AnalyzeObserver(this, 1))
        resolveCount.observe(viewLifecycleOwner, AnalyzeObserver(this, 2))
        // Fresh empty lists per view, which the scan fills afterwards.
        bgProcessBatteryIssue = ArrayList()
        screenSettingBatteryIssue = ArrayList()
        ArrayList<BatteryIssue>()
        dataConnectionBatteryIssue = ArrayList()
        resolveList = ArrayList()
        // The finish button has both a touch listener for highlighting and a click listener (code
        // 2).
        binding.btnFinish.setOnTouchListener(HighlightTouchListener(this))
        binding.btnFinish.setOnClickListener(AnalyzeClickListener(this, 2))
        binding.layoutAnalyze.btnBgProcessAll.setOnClickListener(AnalyzeClickListener(this, 3))
        binding.layoutAnalyze.btnDataConnectionAll.setOnClickListener(AnalyzeClickListener(this, 4))
        binding.layoutAnalyze.btnScreenSettingAll.setOnClickListener(AnalyzeClickListener(this, 5))
        binding.btnOptimize.setOnClickListener(AnalyzeClickListener(this, 6))
        // The callback is tied to this fragment's lifecycle and stays enabled, so it always
        // consumes back. It navigates up only when no resolve is running and the 1500 ms block has
        // passed; otherwise back does nothing.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (!SystemUtil.isResolving) {
                if (!isBackBlocked) {
                    this@AnalyzeFragment.view?.findNavController()?.navigateUp()
                    // Restores the system bar colours this screen changed, after navigating away.
                    onNavigatedAway()
                }
            }
        }
        // The result layout's close, boost and rate buttons use codes 7, 0 and 1.
        binding.layoutOptimized.btnClose.setOnClickListener(AnalyzeClickListener(this, 7))
        binding.layoutOptimized.btnBoost.setOnClickListener(AnalyzeClickListener(this, 0))
        binding.layoutOptimized.btnRate.setOnClickListener(AnalyzeClickListener(this, 1))
        // The binding's frame is returned as the fragment's root view.
        return binding.frame
    }

    /**
     * Removes the overlay window, which belongs to the WindowManager rather than this fragment's
     * view, so it does not stay on screen after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        overlayView?.let { removeOverlayView(it) }
    }

    /**
     * Releases the native ad with the view. Nulling it keeps completeResolveIssues from showing a
     * destroyed ad.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onPause() {
        super.onPause()
    }

    @SuppressLint("ApplySharedPref", "SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Suppresses the activity transition animation when returning here in the middle of a
        // resolve.
        if (SystemUtil.isResolving) {
            activity?.overridePendingTransition(0, 0)
        }
        val context: Context? = context
        if (context != null) {
            // A granted permission hides the permission layout only before analysis starts. A
            // missing permission is asked for on every resume.
            if (SystemUtil.isUsageStatsGranted(context)) {
                if (!SystemUtil.isAnalyzing && !SystemUtil.isAnalyzed) {
                    // Analysis starts only if it is neither running nor finished. The permission
                    // layout is hidden first, then analyzePerformCoroutine runs on the main
                    // thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        hidePermissionLayout()
                        analyzePerformCoroutine()
                    }
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    permissionDialogCoroutine()
                }
            }

            // A granted accessibility service turns its button into a disabled "granted" state
            // with accent colours.
            if (SystemUtil.isAccessibilityServiceEnabled(context)) {
                binding.layoutPermission.btnAccessibility.isEnabled = false
                binding.layoutPermission.btnAccessibility.text = resources.getString(R.string.granted)
                if (Build.VERSION.SDK_INT >= 23) {
                    binding.layoutPermission.btnAccessibility.setTextColor(
                        resources.getColor(R.color.colorAccent, null)
                    )
                } else {
                    binding.layoutPermission.btnAccessibility.setTextColor(
                        resources.getColor(R.color.colorAccent)
                    )
                }
                binding.layoutPermission.btnAccessibility.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_accent_border_btn, null)
                // Continue is swapped for Done only when accessibility and overlay access are both
                // granted. Below API 23 there is no overlay permission, so accessibility alone is
                // enough.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(context)) {
                        binding.layoutPermission.btnContinue.visibility = View.GONE
                        binding.layoutPermission.btnDone.visibility = View.VISIBLE
                    }
                } else {
                    binding.layoutPermission.btnContinue.visibility = View.GONE
                    binding.layoutPermission.btnDone.visibility = View.VISIBLE
                }
            } else {
                binding.layoutPermission.btnAccessibility.isEnabled = true
                binding.layoutPermission.btnAccessibility.text = resources.getString(R.string.grant)
                binding.layoutPermission.btnAccessibility.setTextColor(-0x1)
                binding.layoutPermission.btnAccessibility.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_primary_btn, null)
            }
            // The overlay button mirrors Settings.canDrawOverlays on API 23+ and always shows as
            // granted below it.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(context)) {
                    binding.layoutPermission.btnOverlay.isEnabled = true
                    binding.layoutPermission.btnOverlay.text = resources.getString(R.string.grant)
                    binding.layoutPermission.btnOverlay.setTextColor(-0x1)
                    binding.layoutPermission.btnOverlay.background =
                        resources.getDrawable(R.drawable.bg_primary_btn, null)
                } else {
                    binding.layoutPermission.btnOverlay.isEnabled = false
                    binding.layoutPermission.btnOverlay.text = resources.getString(R.string.granted)
                    binding.layoutPermission.btnOverlay.setTextColor(
                        resources.getColor(R.color.colorAccent, null)
                    )
                    binding.layoutPermission.btnOverlay.background =
                        resources.getDrawable(R.drawable.bg_accent_border_btn, null)
                }
            } else {
                binding.layoutPermission.btnOverlay.isEnabled = false
                binding.layoutPermission.btnOverlay.text = resources.getString(R.string.granted)
                binding.layoutPermission.btnOverlay.setTextColor(
                    resources.getColor(R.color.colorAccent)
                )
                binding.layoutPermission.btnOverlay.background =
                    resources.getDrawable(R.drawable.bg_accent_border_btn, null)
            }
        }
        // One hibernation step. With resolveList [A, B, C], A's row swipes out, A is killed, and
        // after 360 ms A is removed, leaving [B, C] with a count of 2. B then gets a processing
        // label and its details screen is opened. If B had a null id, the rest would go to
        // resolveNotBackgroundCoroutine. When the list empties, the run completes.
        if (isHibernating && SystemUtil.isResolving) {
            if (resolveList.size > 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    (layoutResolveBinding.recyclerView as RecyclerView).findViewHolderForAdapterPosition(0)
                        ?.itemView?.startAnimation(swipeOutLeftAnim)
                    val finishedPackage = resolveList[0].packageName
                    if (finishedPackage != null) {
                        // The package that was just handled is killed again before it is dropped
                        // from the queue.
                        SystemUtil.killProcess(finishedPackage, bgProcessSharedPref, activityManager)
                    }
                    // Waits out the 360 ms swipe animation so the row disappears only after it has
                    // slid away.
                    delay(360L)
                    try {
                        // An exception from removing the head, such as on an already empty list,
                        // is swallowed.
                        resolveList.removeAt(0)
                    } catch (e: Exception) {
                    }
                    // Because removeDuration is 0, the row goes at once. The 210 ms wait lets the
                    // 140 ms move animation of the remaining rows finish before the counts change.
                    overlayResolveListAdapter.notifyItemRemoved(0)
                    delay(210L)

                    (layoutResolveBinding.countText as AppCompatTextView).text =
                        numberFormat.format(resolveList.size)
                    (layoutResolveBinding.tvBatteryIssue as AppCompatTextView).text =
                        resources.getQuantityText(R.plurals.battery_issue, resolveList.size)
                    if (resolveList.size > 0) {
                        // The next app's details screen opens in a new task, without animation,
                        // out of recents and without history. CLEAR_TOP drops any details screen
                        // already above it.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        (layoutResolveBinding.statusText as AppCompatTextView).text =
                            resources.getString(R.string.resolving) + ": " + resolveList[0].title?.trim()
                        // Marks the new head row as hibernating. The holder may not be laid out
                        // yet or may be of another type, so failures are ignored and only the
                        // label is skipped.
                        if (resolveList[0].id != null) {
                            try {
                                val holder = (layoutResolveBinding.recyclerView as RecyclerView)
                                    .findViewHolderForAdapterPosition(0) as BatteryIssueAdapter.BatteryIssueViewHolder
                                val processingLabel = holder.binding.tvProcessingLabel
                                processingLabel.visibility = View.VISIBLE
                                processingLabel.text = resources.getString(R.string.hibernating) + "..."
                            } catch (e: Exception) {
                            }
                        }
                        // A non-null id marks the head as an app to hibernate. Its details screen
                        // opens only if killProcess reports success, and the coroutine then waits
                        // for the next onResume.
                        if (resolveList[0].id != null) {
                            val packageName = resolveList[0].packageName ?: return@launch
                            if (SystemUtil.killProcess(packageName, bgProcessSharedPref, activityManager)) {
                                intent.data = Uri.parse("package:$packageName")
                                // isForceStopDone is reset before each app, and isChrome is set
                                // additionally for the one package name compared here.
                                HibernationState.isForceStopDone = false
                                if (packageName == "com.android.chrome") {
                                    HibernationState.isChrome = true
                                }
                                try {
                                    // Re-checks isResolving because it can change during the
                                    // delays above. A failure to start the settings screen is
                                    // ignored.
                                    if (SystemUtil.isResolving) {
                                        startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            return@launch
                        }
                        // The head has no id, so the remaining items are not background apps. The
                        // hibernation state service is reset to 0 and
                        // resolveNotBackgroundCoroutine takes over.
                        isForceStopOptimize.removeObserver(isForceStopOptimizeObserver)
                        HibernationState.service?.setState(0)
                        resolveNotBackgroundCoroutine()
                        return@launch
                    }
                    // commit writes synchronously, which is why ApplySharedPref is suppressed, so
                    // the kill timestamp is on disk before the result screen shows.
                    bgProcessSharedPref.edit()
                        .putLong("LAST_PROCESS_KILL_TIMESTAMP", System.currentTimeMillis()).commit()
                    (layoutResolveBinding.statusText as AppCompatTextView).text =
                        resources.getString(R.string.completed)
                    // Only a non-null resolveCount updates the global count. Otherwise the count
                    // keeps its previous value, which onCreate set to 0.
                    resolveCount.value?.let { SystemUtil.resolvedIssueCount = it }
                    isForceStopOptimize.removeObserver(isForceStopOptimizeObserver)
                    // Clearing isResolving and setting isResolveCompleted lets back navigation
                    // work again, and onResume's later checks see a finished run.
                    SystemUtil.isResolving = false
                    SystemUtil.isResolveCompleted = true
                    HibernationState.service?.setState(0)
                    // A 500 ms pause shows "completed" in the overlay before the result screen
                    // replaces it.
                    delay(500L)
                    if (!isStopped) {
                        completeResolveIssues()
                    }
                }
            }
        }
        // This covers a resume after resolving finished with no hibernation steps. isCompleted
        // keeps this path from rebuilding the completed screen on later resumes.
        if (SystemUtil.isResolveCompleted && (hibernationCount == 0) && !isCompleted && !isStopped) {
            completeResolveIssues()
        }
    }

    /**
     * Only a view that is attached to a window is removed, and any exception from removeView is
     * swallowed, so this can be called repeatedly.
     */
    fun removeOverlayView(compat: LinearLayoutCompat) {
        if (compat.isAttachedToWindow) {
            try {
                windowManager.removeView(compat)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Switches from the analyze layout to the optimized layout, recolours the system bars and
     * removes the overlay. It then runs one of two animations: a plain "optimized" view when no
     * issues were resolved, or a count-up of SystemUtil.resolvedIssueCount. isCompleted is set
     * immediately, before the launched animations finish.
     */
    fun completeResolveIssues() {
        SystemUtil.isResolving = false
        binding.titleText.visibility = View.GONE
        binding.topSpacer.visibility = View.GONE
        binding.header.visibility = View.GONE
        binding.layoutAnalyze.scrollView.visibility = View.GONE
        binding.layoutOptimized.layoutRoot.visibility = View.VISIBLE
        val sdk = Build.VERSION.SDK_INT
        // The Resources.getColor overload that takes a theme exists from API 23. Older devices use
        // the one-argument form.
        if (sdk >= 23) {
            binding.statusBarBackground.setBackgroundColor(
                resources.getColor(R.color.color_optimized, null)
            )
            binding.appBar.setBackgroundColor(
                resources.getColor(R.color.color_optimized, null)
            )
        } else {
            binding.statusBarBackground.setBackgroundColor(
                resources.getColor(R.color.color_optimized)
            )
            binding.appBar.setBackgroundColor(
                resources.getColor(R.color.color_optimized)
            )
        }
        if (sdk >= 26) {
            activity?.window?.navigationBarColor = resources.getColor(R.color.color_optimized, null)
        }
        // In forced light mode, setSystemBarsAppearance(0, mask) clears the light navigation-bar
        // appearance on API 30+. On API 26 to 29, the equivalent flag is masked out of
        // systemUiVisibility, giving light icons on the optimized colour.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            val activity = activity
            if (activity != null && sdk >= 23) {
                if (sdk >= 30) {
                    activity.window.insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    )
                } else if (sdk >= 26) {
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                }
            }
        }
        overlayView?.let { removeOverlayView(it) }
        // With zero resolved issues, the done image and ad area appear after 200 ms, and the
        // completion animation plays 700 ms later.
        if (SystemUtil.resolvedIssueCount == 0) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(200L)
                binding.layoutOptimized.imgDone.visibility = View.VISIBLE
                binding.layoutOptimized.tvOptimized.visibility = View.VISIBLE
                val context: Context? = context
                if (context != null) {
                    binding.layoutOptimized.imgDone.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.zoom_in)
                    )
                    val ad = nativeAd
                    // The ad shows only if one was loaded, SystemUtil allows ads,
                    // optimized_ad_enabled is true, and adLimitedData is exactly false; a null
                    // value counts as not allowed.
                    if (ad != null && SystemUtil.canShowAds(context) &&
                        Firebase.remoteConfig.getBoolean("optimized_ad_enabled")
                    ) {
                        val isPremium = AdClickLimiter.adLimitedData.value
                        if (isPremium != null && !isPremium) {
                            binding.layoutOptimized.nativeAdView.setNativeAd(ad)
                            binding.layoutOptimized.nativeAdView.visibility = View.VISIBLE
                        }
                    }
                    // The ad container slides in even when no native ad was set in it.
                    binding.layoutOptimized.layoutAd.visibility = View.VISIBLE
                    binding.layoutOptimized.layoutAd.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.banner_slide_in_bottom)
                    )
                    delay(700L)
                    binding.layoutOptimized.lottieDone.visibility = View.VISIBLE
                    binding.layoutOptimized.lottieDone.playAnimation()
                }
                // Runs even without a context, so the finish button always appears.
                binding.btnFinish.visibility = View.VISIBLE
            }
        } else {
            // With resolved issues, the check area is first enlarged to 90x130 dp with a 60 dp top
            // margin. The count runs up, then the area shrinks to 60x100 dp with a 10 dp margin
            // and shows the final "resolved" text.
            CoroutineScope(Dispatchers.Main).launch {
                delay(200L)
                // checkParams stays the same LayoutParams object, so the later topMargin change
                // reuses it.
                val checkParams =
                    binding.layoutOptimized.layoutCheck.layoutParams as ConstraintLayout.LayoutParams
                checkParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.layoutCheck.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 90.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.layoutCheck.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 130.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.layoutCheck.requestLayout()
                binding.layoutOptimized.lottieDone.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 80.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.lottieDone.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 80.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.imgDone.visibility = View.VISIBLE
                binding.layoutOptimized.layoutCheck.visibility = View.VISIBLE
                val context: Context? = context
                if (context != null) {
                    binding.layoutOptimized.imgDone.startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.zoom_in)
                    )
                }
                binding.layoutOptimized.tvCount.visibility = View.VISIBLE
                binding.layoutOptimized.tvIssueUnit.visibility = View.VISIBLE
                binding.layoutOptimized.tvIssueFixing.visibility = View.VISIBLE
                // Count up from zero to the number of resolved issues
                val count: Int = SystemUtil.resolvedIssueCount
                // The range 0..count is inclusive, so the loop runs count + 1 times. For a count
                // of 12, 13 updates 50 ms apart take about 650 ms, and each updates the plural
                // unit too.
                for (i in 0..count) {
                    binding.layoutOptimized.tvCount.text = i.toString()
                    binding.layoutOptimized.tvIssueUnit.text =
                        resources.getQuantityString(R.plurals.issue, i)
                    delay(50L)
                }
                binding.layoutOptimized.lottieDone.visibility = View.VISIBLE
                binding.layoutOptimized.lottieDone.playAnimation()
                // The done image stays for 1000 ms after the animation starts, then zooms out over
                // a 300 ms wait before the text swap.
                delay(1000L)
                val zoomOutContext: Context? = this@AnalyzeFragment.context
                if (zoomOutContext != null) {
                    binding.layoutOptimized.imgDone.startAnimation(
                        AnimationUtils.loadAnimation(zoomOutContext, R.anim.zoom_out)
                    )
                }
                delay(300L)
                binding.layoutOptimized.tvIssueUnit.visibility = View.GONE
                binding.layoutOptimized.tvIssueFixing.visibility = View.GONE
                binding.layoutOptimized.tvCount.visibility = View.GONE
                binding.layoutOptimized.tvResolved.visibility = View.VISIBLE
                val resolvedCount = SystemUtil.resolvedIssueCount
                // getQuantityString takes the count twice: once to choose the plural form and once
                // as the format argument. For 1 this gives the singular text containing "1".
                binding.layoutOptimized.tvResolved.text =
                    resources.getQuantityString(R.plurals.issue_resolved, resolvedCount, resolvedCount)
                checkParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.lottieDone.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.lottieDone.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.layoutCheck.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60.0f, resources.displayMetrics
                ).toInt()
                binding.layoutOptimized.layoutCheck.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100.0f, resources.displayMetrics
                ).toInt()
                // The context is read again because the fragment may have detached during the
                // delays above. Without one, the ad area is skipped but the finish button still
                // appears.
                val adContext: Context? = this@AnalyzeFragment.context
                if (adContext != null) {
                    binding.layoutOptimized.imgDone.startAnimation(
                        AnimationUtils.loadAnimation(adContext, R.anim.zoom_in)
                    )
                    delay(200L)
                    val ad = nativeAd
                    if (ad != null) {
                        if (SystemUtil.canShowAds(adContext) &&
                            Firebase.remoteConfig.getBoolean("optimized_ad_enabled")
                        ) {
                            val isPremium = AdClickLimiter.adLimitedData.value
                            if (isPremium != null && !isPremium) {
                                binding.layoutOptimized.nativeAdView.setNativeAd(ad)
                                binding.layoutOptimized.nativeAdView.visibility = View.VISIBLE
                            }
                        }
                    }
                    binding.layoutOptimized.layoutAd.visibility = View.VISIBLE
                    binding.layoutOptimized.layoutAd.startAnimation(
                        AnimationUtils.loadAnimation(adContext, R.anim.banner_slide_in_bottom)
                    )
                }
                binding.btnFinish.visibility = View.VISIBLE
            }
        }
        isCompleted = true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Starts the transition postponed in onCreateView once the view is about to draw its first
        // frame.
        view.doOnPreDraw { startPostponedEnterTransition() }
        val context: Context? = context
        if (context != null && SystemUtil.canShowAds(context)) {
            // Each time tick is compared with FIRST_OPEN_APP_TIMESTAMP, which defaults to 0 if
            // missing. With a first open at T and a duration of 86400000 ms, a load is attempted
            // only for ticks later than T + 86400000.
            val timeLiveData = SystemUtil.currentTimeLiveData
            timeLiveData.observe(viewLifecycleOwner, object : Observer<Long?> {
                override fun onChanged(value: Long?) {
                    if (value != null) {
                        val elapsedTime =
                            value - appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L)
                        val remoteConfig = Firebase.remoteConfig
                        if (elapsedTime > remoteConfig.getLong("first_open_app_show_ad_duration")) {
                            // == false leaves out a null adLimitedData, so loading waits until
                            // that value is known.
                            if (AdClickLimiter.adLimitedData.value == false &&
                                remoteConfig.getBoolean("display_ad_enabled") &&
                                remoteConfig.getBoolean("optimized_ad_enabled")
                            ) {
                                // The observer removes itself before loading, so at most one ad
                                // request is made per view, even if later ticks qualify.
                                timeLiveData.removeObserver(this)
                                val adContext: Context? = this@AnalyzeFragment.context
                                if (adContext != null) {
                                    // AdChoices icon goes to the leading corner in RTL layouts
                                    val adChoicesPlacement =
                                        if (adContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                            NativeAdOptions.ADCHOICES_TOP_LEFT
                                        } else {
                                            NativeAdOptions.ADCHOICES_TOP_RIGHT
                                        }
                                    // The ad unit id comes from remote config. The native-ad and
                                    // ad-load callbacks go to AnalyzeNativeAdListener (code 0) and
                                    // AnalyzeAdListener, both given this fragment.
                                    val adLoader = AdLoader.Builder(
                                        adContext, remoteConfig.getString("optimized_ad_unit_id")
                                    )
                                        .forNativeAd(AnalyzeNativeAdListener(this@AnalyzeFragment, 0))
                                        .withAdListener(AnalyzeAdListener(this@AnalyzeFragment))
                                        .withNativeAdOptions(
                                            NativeAdOptions.Builder()
                                                .setAdChoicesPlacement(adChoicesPlacement)
                                                .build()
                                        )
                                        .build()
                                    // The request adds one fixed test-device id.
                                    adLoader.loadAd(
                                        AdRequest.Builder()
                                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                            .build()
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }

        // Clears isBackBlocked 1500 ms after the view is created, which is when the back callback
        // starts navigating up.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1500L)
            isBackBlocked = false
        }
        // On API 30+ with a navigation bar, the bottom container's margin equals
        // navigation_bar_height, so it is not drawn under that bar.
        if (Build.VERSION.SDK_INT >= 30) {
            val context1: Context? = this.context
            if (context1 != null && SystemUtil.hasNavigationBar(context1)) {
                val params: FrameLayout.LayoutParams =
                    binding.bottomContainer.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = SystemUtil.getSystemDimension("navigation_bar_height")
                binding.bottomContainer.layoutParams = params
            }
        }
    }

    /** Runs the onResume checks again (after an interstitial ad is dismissed). */
    fun refreshData() = onResume()

    /** With WRITE_SETTINGS granted (or not needed below API 23), the selected issues are resolved. */
    fun onWriteSettingsGranted() = resolveIssues()

    /** True while the fragment is added to its activity (checked after the coroutines' delays). */
    fun isFragmentReady() = isAdded

    /** True while the fragment has a view. */
    fun isViewReady() = view != null

    /**
     * ScrollToTopRunnable (code 1) is posted so it runs after the pending layout. The permission
     * layout is then hidden and the light status-bar appearance cleared, giving light icons.
     */
    fun hidePermissionLayout() {
        val permissionBinding = binding.layoutPermission
        binding.layoutAnalyze.scrollView.post(ScrollToTopRunnable(this, 1))
        permissionBinding.layoutPermissionRoot.visibility = View.GONE
        activity?.let { activity ->
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 23) {
                if (sdk >= 30) {
                    activity.window.insetsController?.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    /**
     * KEY_HIBERNATION_MODE_ENABLE picks the mode. Hibernation mode runs the queue in an overlay
     * window, advanced by onResume. Otherwise the queue is shown in rvResolve and processed by
     * resolveIssuesCoroutine. Both modes build resolveList in the same category order and set
     * SystemUtil.isResolving, which blocks back navigation.
     */
    fun resolveIssues() {
        if (appSharedPref.getBoolean("KEY_HIBERNATION_MODE_ENABLE", false)) {
            isHibernating = true
            // The overlay adapter must exist before submitList below and before any onResume step
            // uses it.
            setupOverlayResolveList()
            CoroutineScope(Dispatchers.Main).launch {
                resolveList.addAll(bgProcessSelectedList)
                resolveList.addAll(screenSettingSelectedList)
                resolveList.addAll(dataConnectionSelectedList)
                // The adapter gets the resolveList instance itself, which onResume later shortens
                // with removeAt and notifyItemRemoved.
                overlayResolveListAdapter.submitList(resolveList)
                SystemUtil.isResolving = true
                // The resolve layout stays over the screens the run opens, in an overlay window,
                // and the head app's details screen is opened as onResume opens the next one.
                overlayView = layoutResolveBinding.root
                // Adding a window over other apps needs draw-over-apps permission. The window type
                // is TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE below. FLAG_NOT_FOCUSABLE
                // leaves input focus and key events to the window beneath.
                windowManager.addView(overlayView, WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT))
                (layoutResolveBinding.countText as AppCompatTextView).text = numberFormat.format(resolveList.size)
                // An empty queue, or a head with no id or no package, goes straight to
                // resolveNotBackgroundCoroutine. Otherwise the first app is killed and, only on
                // success, its details screen opens.
                val head = resolveList.firstOrNull()
                val packageName = head?.packageName
                if (head?.id == null || packageName == null) {
                    resolveNotBackgroundCoroutine()
                } else if (SystemUtil.killProcess(packageName, bgProcessSharedPref, activityManager)) {
                    (layoutResolveBinding.statusText as AppCompatTextView).text =
                        resources.getString(R.string.resolving) + ": " + head.title?.trim()
                    HibernationState.isForceStopDone = false
                    if (packageName == "com.android.chrome") {
                        HibernationState.isChrome = true
                    }
                    // Same flags as the per-step intent in onResume, combined with `or` into one
                    // addFlags call.
                    startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                }
            }
        } else {
            // In-page mode: a new adapter is created on each call and the result lists give way to
            // a single resolve list.
            isHibernating = false

            val rvResolve: RecyclerView = binding.layoutAnalyze.rvResolve
            rvResolve.setHasFixedSize(true)
            resolveListAdapter = BatteryIssueAdapter()
            rvResolve.adapter = resolveListAdapter
            rvResolve.context?.let {
                rvResolve.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            }
            SystemUtil.isResolving = true
            // Shows resolveCount's current value as the issue count.
            binding.layoutAnalyze.tvIssueCount.text = numberFormat.format(resolveCount.value)
            binding.btnFinish.visibility = View.GONE
            binding.layoutAnalyze.tvStatus.text = resources.getString(R.string.starting) + "..."
            // ScrollToTopRunnable code 0 is the in-page variant; code 1 is used by
            // hidePermissionLayout.
            binding.layoutAnalyze.scrollView.post(ScrollToTopRunnable(this, 0))

            // Appends in the same category order as the hibernation path, keeping index 0 as the
            // first item handled.
            for (i in 0 until bgProcessSelectedList.size) {
                resolveList.add(bgProcessSelectedList[i])
            }
            for (i in 0 until screenSettingSelectedList.size) {
                resolveList.add(screenSettingSelectedList[i])
            }
            for (i in 0 until dataConnectionSelectedList.size) {
                resolveList.add(dataConnectionSelectedList[i])
            }

            resolveListAdapter.submitList(resolveList)
            // hideCheckbox is set after submitList, so notifyDataSetChanged forces the rows to
            // rebind without checkboxes.
            resolveListAdapter.hideCheckbox = true
            resolveListAdapter.notifyDataSetChanged()

            // Hides the category headers, lists, hint and bottom controls so only the status line
            // and rvResolve show.
            binding.header.visibility = View.GONE
            binding.bottomContainer.visibility = View.GONE
            binding.btnOptimize.visibility = View.GONE
            binding.topSpacer.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.layoutAnalyze.layoutContent.visibility = View.VISIBLE
            binding.layoutAnalyze.tvStatus.visibility = View.VISIBLE
            binding.layoutAnalyze.layoutBgProcessHeader.visibility = View.GONE
            binding.layoutAnalyze.rvBgProcess.visibility = View.GONE
            binding.layoutAnalyze.layoutScreenSettingHeader.visibility = View.GONE
            binding.layoutAnalyze.rvScreenSetting.visibility = View.GONE
            binding.layoutAnalyze.layoutDataConnectionHeader.visibility = View.GONE
            binding.layoutAnalyze.rvDataConnection.visibility = View.GONE
            binding.layoutAnalyze.rvResolve.visibility = View.VISIBLE
            binding.layoutAnalyze.layoutHint.visibility = View.GONE

            val context: Context? = context
            if (context != null) {
                // A separate swipe animation is loaded at its resource's own duration, unlike
                // swipeOutLeftAnim, which is fixed at 360 ms. Nothing runs without a context.
                val animation = AnimationUtils.loadAnimation(
                    context, R.anim.item_animation_swipe_out_left
                )
                val removeDelay = 500L
                CoroutineScope(Dispatchers.Main).launch {
                    // resolveIssuesCoroutine receives this fragment, an empty ObjectRef, the
                    // context, the animation and a LongRef holding 500.
                    resolveIssuesCoroutine(this@AnalyzeFragment, Ref.ObjectRef(), context, animation, Ref.LongRef().apply { element = removeDelay })
                }
            }
        }
    }

    fun onNavigatedAway() {
        // Undoes this screen's system-bar styling: the navigation bar gets color_bg_navbar on API
        // 26+.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26) {
            activity?.window?.navigationBarColor =
                resources.getColor(R.color.color_bg_navbar, null)
        }
        // In forced light mode, the light status-bar appearance is cleared, and the light
        // navigation-bar appearance is set on API 26+ for dark navigation icons.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            activity?.let { activity ->
                val currentSdk = Build.VERSION.SDK_INT
                if (currentSdk >= 23) {
                    if (currentSdk >= 30) {
                        activity.window.insetsController?.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else {
                        activity.window.decorView.systemUiVisibility =
                            activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
                // Inside the sdk >= 26 block, API 30+ uses the insets controller and API 26 to 29
                // ORs the light navigation flag into systemUiVisibility.
                if (sdk >= 26) {
                    if (sdk >= 23) {
                        if (sdk >= 30) {
                            activity.window.insetsController?.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                            )
                        } else if (sdk >= 26) {
                            activity.window.decorView.systemUiVisibility =
                                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares the list inside the overlay layout. resultItemAnimator gives instant removals and
     * 140 ms moves. Nested scrolling is turned off for the list.
     */
    fun setupOverlayResolveList() {
        val recyclerView = layoutResolveBinding.recyclerView as RecyclerView
        recyclerView.setHasFixedSize(true)
        overlayResolveListAdapter = BatteryIssueAdapter()
        recyclerView.adapter = overlayResolveListAdapter
        recyclerView.itemAnimator = resultItemAnimator
        recyclerView.context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
        recyclerView.isNestedScrollingEnabled = false
    }

    fun showPermissionLayout() {
        // Shows the permission layout and adjusts the status bar for it.
        binding.layoutPermission.layoutPermissionRoot.visibility = View.VISIBLE
        applyPermissionStatusBar()
    }

    /**
     * Shows the permission layout with requirePanel in place of enablePanel.
     */
    fun enableHibernationMode() {
        binding.layoutPermission.layoutPermissionRoot.visibility = View.VISIBLE
        binding.layoutPermission.enablePanel.visibility = View.GONE
        binding.layoutPermission.requirePanel.visibility = View.VISIBLE
        applyPermissionStatusBar()
    }

    // Dark status bar icons over the permission layout in light mode
    private fun applyPermissionStatusBar() {
        // On API 26+ the light status-bar appearance is set (via insets controller on 30+). Below
        // 26 the status-bar spacer is painted black instead.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            if (Build.VERSION.SDK_INT >= 26) {
                activity?.let { activity ->
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 23) {
                        if (sdk >= 30) {
                            activity.window.insetsController?.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                            )
                        } else {
                            activity.window.decorView.systemUiVisibility =
                                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                }
            } else {
                binding.layoutPermission.statusBarSpace.setBackgroundColor(Color.parseColor("#000000"))
            }
        }
    }

    /**
     * Waits 500 ms and builds the result screen unless the fragment was stopped, matching the end
     * of the hibernation step in onResume.
     */
    private fun resumeResolving() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500L)
            if (!isStopped) {
                completeResolveIssues()
            }
        }
    }
}
