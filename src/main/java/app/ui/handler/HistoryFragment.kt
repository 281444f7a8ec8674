/*
 * Shows one month of stored battery history in a list, with buttons to step to the previous and
 * the next month, and can load one native ad per view. onCreate prepares the calendars, the date
 * formatter and an adapter that lives as long as the fragment, and onCreateView binds the views
 * and works out the first and last instant of the selected, the previous and the next month.
 * onViewCreated attaches the adapter and starts the count queries for the neighbouring months; the
 * load methods observe DAO queries through replaceQuery, so each of the three slots has at most
 * one live query. A battery observer is added in onResume and removed in onPause, and when ads are
 * allowed a clock LiveData either starts the single ad load or refreshes the current month on each
 * tick.
 */
package app.ui.handler

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.battery.Battery
import app.battery.History
import app.callbacks.DispatchCallback
import app.battery.ui.CalendarFragmentBinding
import app.settings.AdClickLimiter
import app.settings.SystemUtil
import app.whitelist.HistoryAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.viewmodel.MainViewModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * Shows the battery history of the selected month and lets the user page
 * to the previous and the next month.
 */
class HistoryFragment : HiltHistoryFragmentBase(), HistoryAdapter.OnItemClickListener {
    @JvmField
    var isLoading = false
    @JvmField
    var hasPendingLoad = false
    /**
     * Set to true once this view starts its ad load, and reset to false in onViewCreated, so each
     * new view may load one ad.
     */
    @JvmField
    var adShown = false
    /**
     * Reset to false every time the view is created.
     */
    @JvmField
    var dataLoaded = false
    @JvmField
    var shownEntryCount = 0

    lateinit var binding: CalendarFragmentBinding
    lateinit var formatter: DateFormat
    /**
     * All four calendars start at the moment of onCreate; previousCalendar and nextCalendar are
     * then moved one month back and forward and are used only for their day counts.
     */
    lateinit var currentCalendar: Calendar
    lateinit var previousCalendar: Calendar
    lateinit var nextCalendar: Calendar
    lateinit var selectedCalendar: Calendar
    /**
     * Bounds of the selected, previous and next month: the first day at 00:00:00 and the last day
     * at 23:59:59, parsed with formatter.
     */
    lateinit var selectedFromDate: Date
    lateinit var selectedToDate: Date
    lateinit var previousFromDate: Date
    lateinit var previousToDate: Date
    lateinit var nextFromDate: Date
    lateinit var nextToDate: Date
    lateinit var sharedPref: SharedPreferences
    /**
     * Application-wide preferences, read here for FIRST_OPEN_APP_TIMESTAMP.
     */
    lateinit var appSharedPref: SharedPreferences
    lateinit var batteryLiveData: LiveData<Battery>
    lateinit var observer: Observer<in Battery>
    lateinit var historyAdapter: HistoryAdapter

    /** Loaded native ad, destroyed together with the view. */
    @JvmField
    var nativeAd: NativeAd? = null

    /** Data observer registered on [historyAdapter] for the current view. */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * The month fields are 1-based to match the "MM" pattern and stay at -1 until onCreateView
     * runs.
     */
    @JvmField
    var batteryState: History? = null
    @JvmField
    var currentMonth: Int = -1
    @JvmField
    var currentYear: Int = -1
    @JvmField
    var selectedMonth: Int = -1
    @JvmField
    var selectedYear: Int = -1

    /**
     * Scoped to the activity, so the repository is shared with the activity and its other
     * fragments.
     */
    val viewModel: MainViewModel by activityViewModels()

    /** The month queries observed now: the selected month's rows, the previous and the next month's counts. */
    private val monthQueries = arrayOfNulls<LiveData<*>>(3)

    /**
     * [query] replaces the one observed in [slot] (0 the selected month's rows, 1 and 2 the previous
     * and the next month's counts), whose observers are dropped: an older month's query would emit
     * again on every history write and put its rows under the selected month's label.
     */
    fun <T> replaceQuery(slot: Int, query: LiveData<T>): LiveData<T> {
        // viewLifecycleOwner needs a live view, and slot must be 0, 1 or 2, the size of
        // monthQueries.
        monthQueries[slot]?.removeObservers(viewLifecycleOwner)
        monthQueries[slot] = query
        return query
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentCalendar = Calendar.getInstance()
        previousCalendar = Calendar.getInstance()
        nextCalendar = Calendar.getInstance()
        selectedCalendar = Calendar.getInstance()
        // The day-month-year pattern matches the strings built in onCreateView, so the same
        // formatter turns them into month bounds.
        formatter = SimpleDateFormat(
            "dd-MM-yyyy HH:mm:ss",
            SystemUtil.locale
        )
        previousCalendar.add(Calendar.MONTH, -1)
        nextCalendar.add(Calendar.MONTH, 1)
        context?.let {
            appSharedPref =
                it.applicationContext.getSharedPreferences(
                    "sharedPrefApp",
                    Context.MODE_PRIVATE
                )
        }
        // Created once per fragment, not per view, so its data observer must be unregistered in
        // onDestroyView.
        historyAdapter = HistoryAdapter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is bound by hand: each required child is looked up by ID before the
        // binding object is built.
        val rootView = inflater.inflate(R.layout.fragment_history, container, false)

        // Error for the first required view of the layout that is missing
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )

        val appBarLine = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar_line)
            ?: throw missingView(R.id.app_bar_line)
        val nextBtn = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.next_btn)
            ?: throw missingView(R.id.next_btn)
        val previousBtn = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.previous_btn)
            ?: throw missingView(R.id.previous_btn)
        val rvHistory = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_history)
            ?: throw missingView(R.id.rv_history)
        val statusBarBg = ViewBindings.findChildViewById<View>(rootView, R.id.status_bar_bg)
            ?: throw missingView(R.id.status_bar_bg)
        val timeBar = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.timebar)
            ?: throw missingView(R.id.timebar)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val tvBatteryMaster = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_battery_master)
            ?: throw missingView(R.id.tv_battery_master)
        val tvTimeLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time_label)
            ?: throw missingView(R.id.tv_time_label)
        val wrapper = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, R.id.wrapper)
            ?: throw missingView(R.id.wrapper)

        // The layout root must be a LinearLayout, or the cast throws.
        binding = CalendarFragmentBinding(
            root = rootView as LinearLayout,
            appBarLine = appBarLine,
            nextBtn = nextBtn,
            previousBtn = previousBtn,
            rvHistory = rvHistory,
            statusBarBg = statusBarBg,
            timebar = timeBar,
            toolbar = toolbar,
            tvBatteryMaster = tvBatteryMaster,
            tvTimeLabel = tvTimeLabel,
            wrapper = wrapper
        )

        dataLoaded = false
        val params = statusBarBg.layoutParams
        // Sizes the status bar background to the system status bar height.
        params.height = SystemUtil.getSystemDimension("status_bar_height")
        binding.statusBarBg.layoutParams = params
        // Calendar.MONTH counts from 0, so 1 is added: March gives 2 + 1 = 3, the value the "MM"
        // pattern expects.
        currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        currentYear = currentCalendar.get(Calendar.YEAR)
        selectedMonth = currentMonth
        selectedYear = currentYear
        selectedFromDate =
            formatter.parse("1-" + currentMonth + "-" + currentYear + " 00:00:00") as Date
        // Last day of the month at 23:59:59, using the day count of currentCalendar, which is 31
        // for March.
        selectedToDate = DateParseUtils.parseDate(
            StringConcatUtils.concat(
                currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "-",
                selectedMonth, "-",
                selectedYear
            ),
            " 23:59:59", formatter,
            "null cannot be cast to non-null type java.util.Date"
        )
        // In January the month part is 0, which the lenient SimpleDateFormat reads as December of
        // the year before; in December the next month's 13 likewise becomes January of the
        // following year.
        previousFromDate =
            formatter.parse("1-" + (selectedMonth - 1) + "-" + selectedYear + " 00:00:00") as Date
        // previousCalendar gives the day count of the previous month, which keeps the last day
        // valid for short months such as February.
        previousToDate = DateParseUtils.parseDate(
            StringConcatUtils.concat(
                previousCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "-",
                selectedMonth - 1, "-",
                selectedYear
            ),
            " 23:59:59", formatter,
            "null cannot be cast to non-null type java.util.Date"
        )
        nextFromDate =
            formatter.parse("1-" + (selectedMonth + 1) + "-" + selectedYear + " 00:00:00") as Date
        nextToDate = DateParseUtils.parseDate(
            StringConcatUtils.concat(
                nextCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), "-",
                selectedMonth + 1, "-",
                selectedYear
            ),
            " 23:59:59", formatter,
            "null cannot be cast to non-null type java.util.Date"
        )

        // The previous and the next button share one listener class, told apart by the codes 0 and
        // 1.
        binding.previousBtn.setOnClickListener(MonthNavigationListener(this, 0))

        binding.nextBtn.setOnClickListener(MonthNavigationListener(this, 1))
        context?.let {
            binding.timebar.visibility =
                if (SystemUtil.shouldShowAppBarLine(it, sharedPref)) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad belongs to this view, so it is destroyed with it.
        nativeAd?.destroy()
        nativeAd = null
        // Removes the observer added in onViewCreated, so views created again do not stack
        // observers on the lasting adapter.
        scrollObserver?.let { historyAdapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: each resume adds a new HistoryObserver, so removing it here keeps
        // at most one on batteryLiveData.
        batteryLiveData.removeObserver(observer)
    }

    override fun onResume() {
        super.onResume()
        batteryLiveData = SystemUtil.batteryInfo
        observer = HistoryObserver(this, 0)
        batteryLiveData.observe(
            viewLifecycleOwner,
            observer
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view may start its own ad load.
        adShown = false
        context?.let {
            // When ads cannot be shown, the clock observer is never added, so neither the ad load
            // nor the periodic refresh below runs.
            if (SystemUtil.canShowAds(it)) {
                val timeLiveData = SystemUtil.currentTimeLiveData
                val firstOpenAppObserver = object : Observer<Long?> {
                    override fun onChanged(value: Long?) {
                        if (value == null) return
                        // The ad branch opens once the clock value exceeds the first-open time by
                        // more than the remote duration: with first open at T and a duration of D,
                        // a tick at T + D + 1 qualifies. A missing timestamp reads as 0.
                        if (value - appSharedPref.getLong(
                                "FIRST_OPEN_APP_TIMESTAMP",
                                0L
                            )
                            > Firebase.remoteConfig
                                .getLong("first_open_app_show_ad_duration")
                        ) {
                            // A null limiter value counts as limited, since only an explicit false
                            // passes.
                            if (AdClickLimiter.adLimitedData.value == false
                                && Firebase.remoteConfig
                                    .getBoolean("display_ad_enabled")
                                && Firebase.remoteConfig
                                    .getBoolean("history_ad_enabled")
                            ) {
                                // The observer removes itself before the load, so the ad is
                                // requested once per view, and later ticks no longer refresh the
                                // list either.
                                timeLiveData.removeObserver(this)

                                adShown = true

                                // Without a context the method returns here, leaving adShown true.
                                val adContext = context ?: return
                                // The layout direction chooses the AdChoices placement passed to
                                // the ad options below.
                                val isLayoutRtl =
                                    LayoutDirectionUtils.getLayoutDirection(adContext) == View.LAYOUT_DIRECTION_RTL

                                val adUnitId = Firebase.remoteConfig.getString("history_ad_unit_id")
                                val adLoaderBuilder =
                                    AdLoader.Builder(adContext, adUnitId)
                                // The native ad and the load events are handed to these two
                                // callbacks, which both hold this fragment.
                                val nativeAdListener = DispatchCallback(this@HistoryFragment)
                                try {
                                    adLoaderBuilder.forNativeAd(nativeAdListener)
                                } catch (e: RemoteException) {
                                }
                                val adListener = HistoryAdCallback(this@HistoryFragment)
                                try {
                                    adLoaderBuilder.withAdListener(adListener)
                                } catch (e: RemoteException) {
                                }
                                try {
                                    adLoaderBuilder.withNativeAdOptions(
                                        NativeAdOptions.Builder()
                                            .setAdChoicesPlacement(if (isLayoutRtl) 0 else 1)
                                            .build()
                                    )
                                } catch (e: RemoteException) {
                                }
                                // If building throws, a plain loader for the same unit is built
                                // without the listeners and options set above.
                                val adLoader = try {
                                    adLoaderBuilder.build()
                                } catch (e: RemoteException) {
                                    AdLoader.Builder(adContext, adUnitId).build()
                                }
                                val requestBuilder = AdRequest.Builder()
                                val request = HashSetUtils.addAndWrap(
                                    requestBuilder,
                                    "YOUR_TEST_DEVICE_ID"
                                )
                                try {
                                    adLoader.loadAd(request)
                                } catch (e: RemoteException) {
                                }
                                // The tick that starts the ad load does not also refresh the list.
                                return
                            }
                        }
                        // Each later tick reloads the list only while the fragment is visible and
                        // attached and showing the current month, since only that month can gain
                        // new rows.
                        if (isVisible && isAdded
                            && selectedMonth == currentMonth && selectedYear == currentYear
                        ) {
                            CoroutineScope(Dispatchers.Main).launch(
                                block = { HistoryObserverCoroutine(this@HistoryFragment, null).invokeSuspend(Unit) }
                            )
                        }
                    }
                }
                // Tied to the view lifecycle, so the observer stops when the view is destroyed.
                timeLiveData.observe(viewLifecycleOwner, firstOpenAppObserver)
            }
        }
        binding.rvHistory.itemAnimator = DefaultItemAnimator().apply {
            removeDuration = 150
            addDuration = 150
            changeDuration = 150
            addDuration = 150
        }
        // The reference is kept so that onDestroyView can unregister this observer.
        historyAdapter.registerAdapterDataObserver(ScrollOnChangeObserver(this).also { scrollObserver = it })

        binding.rvHistory.adapter = historyAdapter
        if (binding.rvHistory.context != null) {
            binding.rvHistory.layoutManager =
                LinearLayoutManager(binding.rvHistory.context, LinearLayoutManager.VERTICAL, false)
        }
        // The RecyclerView's own size does not change with the adapter's content, so a change does
        // not trigger a new layout pass.
        binding.rvHistory.setHasFixedSize(true)
        // Uses the neighbouring month bounds worked out in onCreateView.
        loadMonthsData()
        // The next button starts dimmed, since the view opens on the current month.
        binding.nextBtn.alpha = 0.3f
    }

    /**
     * Observes the battery history between the two times, as long as the fragment has a view.
     * It replaces the selected month's query observed before ([replaceQuery]).
     */
    fun loadBatteryHistory(fromTime: Long, toTime: Long, cleanAdapter: Boolean) {
        try {
            // The view check comes first because viewLifecycleOwner throws when there is no view.
            // Any failure of the query or the observe is caught and dropped, so the list keeps its
            // data.
            if (view != null) viewModel.repository.historyDao.getBetween(fromTime, toTime)
                .let { replaceQuery(0, it) }
                .observe(viewLifecycleOwner, HistoryListObserver(this, cleanAdapter))
        } catch (e: Exception) {
        }
    }

    /**
     * Observes the battery history between the two times, as long as the fragment has a view.
     * It replaces the selected month's query observed before ([replaceQuery]).
     */
    fun loadBatteryData(fromTime: Long, toTime: Long) {
        // Shares slot 0 with loadBatteryHistory and loadBatteryStats, so whichever of them runs
        // last owns the selected month's query. Unlike those two, it lets exceptions propagate.
        if (view != null) viewModel.repository.historyDao.getBetween(fromTime, toTime)
            .let { replaceQuery(0, it) }
            .observe(viewLifecycleOwner, HistoryObserver(this, 3))
    }

    /**
     * Observes the battery statistics between the two times, as long as the fragment has a view.
     * It replaces the selected month's query observed before ([replaceQuery]).
     */
    fun loadBatteryStats(fromTime: Long, toTime: Long) {
        try {
            if (view != null) {
                // Uses the completed-entries query rather than the plain range query, observed
                // with code 7.
                viewModel.repository.historyDao.getCompletedBetween(fromTime, toTime)
                    .let { replaceQuery(0, it) }
                    .observe(viewLifecycleOwner, HistoryObserver(this, 7))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Observes the data of the previous and of the next month.
     * Each query replaces the one observed before for its month ([replaceQuery]).
     */
    fun loadMonthsData() {
        // Has no view check, so it must run only while a view exists, as it does from
        // onViewCreated. Slot 1 holds the previous month's count and slot 2 the next month's.
        viewModel.repository.historyDao.countBetween(
            previousFromDate.time,
            previousToDate.time
        )
            .let { replaceQuery(1, it) }
            .observe(
                viewLifecycleOwner,
                HistoryObserver(this, 1)
            )

        viewModel.repository.historyDao.countBetween(
            nextFromDate.time,
            nextToDate.time
        )
            .let { replaceQuery(2, it) }
            .observe(
                viewLifecycleOwner,
                HistoryObserver(this, 2)
            )
    }

    override fun onItemClick(position: Int) {
    }

    companion object {
        const val DEFAULT_FILTER: Int = 0

        /** [loadBatteryHistory] of [fragment], for the Java coroutine bodies. */
        @JvmStatic
        fun loadBatteryHistory(fragment: HistoryFragment, fromTime: Long, toTime: Long, cleanAdapter: Boolean) =
            fragment.loadBatteryHistory(fromTime, toTime, cleanAdapter)
    }
}
