/*
 * Runs the battery monitor screen. onCreateView inflates the layout, sets up the optimize panel,
 * styles a real-time current chart and seeds it with 60 zero points, then registers observers on
 * the shared SystemUtil LiveData for battery info and background process count. onViewCreated adds
 * a current-time observer that starts one native ad load once remote config and the click limiter
 * allow it. The observer and listener classes receive the fragment itself and work through its
 * public fields. onResume recolours the wave view by battery level and redraws the temperature in
 * the stored unit, and onDestroyView cancels the chart job and resets the cached values.
 * sharedPref must be injected before onCreate, and binding exists only once onCreateView has run.
 */
package app.ui.handler;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.viewmodel.MainViewModel;

import app.battery.Battery;
import app.battery.ui.AbstractBatteryOptimizeBinding;
import app.callbacks.DispatchCallback;
import app.settings.AdClickLimiter;
import app.settings.SystemUtil;
import app.whitelist.ClickHandler;
import battery.notification.BatteryUpdateObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

/**
 * Keeps its state in public fields because the helper objects created in onCreateView and
 * onViewCreated get a reference to the fragment rather than copies of its values.
 */
public final class MonitorFragment extends HiltFragmentBaseAlt {
    public static final int DEFAULT_TEMP_UNIT = 0;
    /**
     * Assigned in onCreateView and never cleared. onPause, onResume and onDestroyView dereference
     * it without a null check, so they rely on a view having been created.
     */
    public AbstractBatteryOptimizeBinding binding;
    /**
     * The same LineChart as binding.realtimeChargePanel.lineChart, and every use in onCreateView
     * reloads it from this field.
     */
    public LineChart chart;
    /**
     * formatDuration overwrites dayNum, dayString, dayCount, hourString, hourNum, hourRemainder,
     * minuteNum and minuteString on each call, so they describe only the most recent duration it
     * built.
     */
    public SpannableString dayNum;
    public SpannableString dayString;
    public int dayCount;
    /**
     * Created in onCreateView and passed to chart.setData, so chart.getData() in the seeding loop
     * returns this same object.
     */
    public LineData lineData;
    public SpannableString hourString;
    public SpannableString hoursSpan;
    public SpannableString hourNum;
    public int hourRemainder;
    public SpannableString minuteNum;
    public SpannableString minuteString;
    public SpannableString minutesSpan;
    public SpannableString remainingSpan;
    public CharSequence onScreen;
    public CharSequence offScreen;
    public CharSequence combined;
    public PackageManager packageManager;
    /**
     * Injected before onCreate. It holds KEY_TEMPERATURE, which is read in onCreate and again on
     * every onResume.
     */
    public SharedPreferences sharedPref;
    /**
     * Opened in onCreate from the application context as the private "sharedPrefApp" file. The ad
     * observer reads FIRST_OPEN_APP_TIMESTAMP from it.
     */
    public SharedPreferences appSharedPref;
    public SharedPreferences defaultSharedPref;
    public SharedPreferences bgProcessSharedPref;
    public UsageStatsManager usageStatsManager;
    /**
     * Either "TEMPERATURE_C" or "TEMPERATURE_F". onResume formats any other value as Celsius.
     */
    public String temperatureUnit;
    /**
     * Resolved on first access through the two lambdas, which take the store and the default
     * factory from the host activity. MainViewModel is therefore scoped to the activity rather
     * than owned by this fragment.
     */
    public final kotlin.Lazy<MainViewModel> viewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelStoreOwnerLambda(this),
            new ViewModelFactoryLambda(this));
    /**
     * Formats the numbers this screen shows (chart labels, temperature, durations) with the locale
     * from SystemUtil.getLocale, so digits and separators follow that locale.
     */
    public final NumberFormat numberFormat;

    // Last shown values, reset when the view is destroyed
    public long cachedTimeText = -1L;
    public CharSequence cachedChargeText = "";
    public CharSequence cachedDischargeText = "";
    public CharSequence cachedStatusText = "";
    public int cachedVoltage = -1;
    public int cachedCurrent = -1;
    public int cachedLevel = -1;
    public int cachedHealth = -1;
    public int cachedTemperature = -1;
    public int cachedStatus = -1;
    public int cachedPlugType = -1;
    public int cachedCapacity = -1;
    public int cachedCycles = -1;
    public int cachedPower = -1;
    public int cachedRemaining = -1;
    public int cachedTrend = -1;
    public String cachedUnit = "";
    public int cachedAlarm = -1;

    public boolean isInitialized;
    /**
     * Set to true in onDestroy and never set back to false in this class.
     */
    public boolean isStopped;
    public boolean isMonitoring;
    // Time of the last current reading above 800 mA, -1 while there is none (BatteryInfoObserver).
    public long lastTimestamp = -1L;
    // Parts of the battery health description (BatteryStateObserver).
    public SpannableString session;
    public SpannableString totalChangedLevel;
    public SpannableString totalChangedCurrent;

    public int maxChartPoints = 100;

    /**
     * Handle to the coroutine running realtimeChartUpdate. It is kept so onDestroyView can cancel
     * it; the other coroutines launched in onCreateView are not stored.
     */
    private Job chartUpdateJob;

    public MonitorFragment() {
        // The locale is fixed when the fragment is constructed, so a later locale change applies
        // only to fragments created afterwards.
        this.numberFormat = NumberFormat.getInstance(SystemUtil.INSTANCE.getLocale());
    }

    /** The host context, or null while the fragment is not attached (BatteryStateObserver). */
    public Context getContextOrNull() {
        return getContext();
    }

    /** The resources of the attached host; throws while detached (BatteryUpdateObserver). */
    public Resources getResourcesCompat() {
        return getResources();
    }

    /**
     * Builds the style for the single chart series: a red line of width 2, smoothed as a
     * horizontal Bezier with intensity 0.2, with no value labels, circles or highlight. The
     * seeding loop in onCreateView calls it only while the chart has no data set at index 0.
     */
    public final LineDataSet createChartDataSet() {
        LineDataSet chartDataSet = new LineDataSet(null, null);
        chartDataSet.setDrawValues(false);
        chartDataSet.setValueTextSize(0.0F);
        // Binding the series to the right axis places it on the -900..900 range and the zero line
        // that onCreateView configures on that axis.
        chartDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        chartDataSet.setLineWidth(2.0F);
        int parseColor = Color.parseColor("#ed3e3e");
        chartDataSet.setColor(parseColor);
        // Filling is enabled but its alpha is 0, so the area under the line is drawn fully
        // transparent.
        chartDataSet.setFillAlpha(0);
        chartDataSet.setDrawFilled(true);
        chartDataSet.setHighlightEnabled(false);
        chartDataSet.setDrawValues(false);
        chartDataSet.setDrawCircles(false);
        chartDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        chartDataSet.setCubicIntensity(0.2F);
        return chartDataSet;
    }

    /**
     * Shows the optimize button in its warning state.
     */
    public final void setupOptimizeButton() {
        Button optimizeButton = binding.screenSettingBinding.optimizeButton;
        Resources resources = getResources();
        // Passing a null theme loads the drawable without theme attributes applied.
        optimizeButton.setBackground(resources.getDrawable(R.drawable.bg_warn_btn, null));
        binding.screenSettingBinding.optimizeButton.setText(getResources().getString(R.string.optimize_now));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no context, appSharedPref stays null. The ad observer then fails through
        // throwUninitializedPropertyAccessException on its first timestamp.
        Context context = getContext();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                    "sharedPrefApp", Context.MODE_PRIVATE);
            appSharedPref = sharedPreferences;
        }

        // sharedPref is injected on attach (AppComponent), before this runs. A missing key falls
        // back to Celsius.
        temperatureUnit = sharedPref.getString("KEY_TEMPERATURE", "TEMPERATURE_C");

        // Whitelist comes from remote config as a JSON list of strings
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        // Gson uses the type from StringListTypeToken. The result replaces the static
        // SystemUtil.whitelist on every onCreate, so all readers of that field see the latest
        // parse.
        Object whitelist = gson.fromJson(RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getString("whitelist"), new StringListTypeToken().getType());
        SystemUtil.whitelist = (List) whitelist;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AbstractBatteryOptimizeBinding.inflate(inflater, container,
                false);
        Context context = getContext();
        if (context != null) {
            SystemUtil systemUtil = SystemUtil.INSTANCE;
            // When the device is not optimized, the button takes its warning look and an animator
            // is prepared. When it is optimized, the issue count is worked out on the IO
            // dispatcher instead.
            if (!systemUtil.isOptimized(context)) {
                setupOptimizeButton();
                // Runs an int from 0 to 5 over 900 ms. BatteryAnimationListener gets each value
                // and WarningShakeListener the animator's lifecycle events.
                ValueAnimator animator = ValueAnimator.ofInt(0, 5);
                if (animator != null) {
                    animator.setDuration(900L);
                }
                if (animator != null) {
                    animator.addUpdateListener(new BatteryAnimationListener(this, 0));
                }
                if (animator != null) {
                    animator.addListener(new WarningShakeListener(this));
                }
                // The animator is started through delayedAnimatorStart inside a main-dispatcher
                // coroutine, not directly here.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> DelayedAnimatorStartKt.delayedAnimatorStart(animator, continuation));
            } else {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> IssuesNumCoroutineKt.issuesNumCoroutine(this, context, continuation));
            }

            // isOptimized is asked again here, so BatteryProgressObserver is attached only when
            // the device reads as optimized at this point.
            if (systemUtil.isOptimized(context)) {
                MutableLiveData<Integer> liveData = SystemUtil.backgroundProcessCount;
                liveData.observe(getViewLifecycleOwner(), new BatteryProgressObserver(liveData, this, context));
            }

            // Fresh flags for each created view, both starting false. BatteryOptimizeObserver
            // holds them across its calls, and a recreated view starts with neither flag set.
            kotlin.jvm.internal.Ref.BooleanRef isUpdatedToOptimized = new kotlin.jvm.internal.Ref.BooleanRef();
            kotlin.jvm.internal.Ref.BooleanRef isUpdatedToWarning = new kotlin.jvm.internal.Ref.BooleanRef();

            // Registered whatever the optimization state, and tied to the view lifecycle so it
            // stops when the view is destroyed.
            SystemUtil.backgroundProcessCount.observe(getViewLifecycleOwner(), new BatteryOptimizeObserver(context, this, isUpdatedToOptimized, isUpdatedToWarning));
        }
        Context context2 = getContext();
        if (context2 != null) {
            float panelPadding = getResources().getDimension(R.dimen.optimize_panel_padding);
            float statusBarHeight = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
            TypedArray actionBarAttr = context2.obtainStyledAttributes(new int[]{R.attr.actionBarSize});
            Intrinsics.checkNotNullExpressionValue(actionBarAttr, "context.obtainStyledAttributes(attrs)");
            int actionBarSize = actionBarAttr.getDimensionPixelSize(0, -1);
            actionBarAttr.recycle();
            // The info row's top padding clears the status bar and the action bar. For example, 16
            // px of panel padding, a 24 px status bar and a 56 px action bar give 96 px. A missing
            // actionBarSize reads as -1 and takes one pixel off.
            float paddingTop = panelPadding + statusBarHeight + actionBarSize;
            // The bottom padding is 60 dp, because unit 1 is TypedValue.COMPLEX_UNIT_DIP,
            // converted to pixels with the display metrics.
            binding.screenSettingBinding.infoRow.setPadding((int) getResources().getDimension(R.dimen.optimize_panel_padding), (int) paddingTop, (int) getResources().getDimension(R.dimen.optimize_panel_padding), (int) TypedValue.applyDimension(1, 60.0f, getResources().getDisplayMetrics()));
        }
        ViewGroup.LayoutParams layoutParams = binding.statusBarBg.getLayoutParams();
        layoutParams.height = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
        binding.statusBarBg.setLayoutParams(layoutParams);
        Context context3 = getContext();
        if (context3 != null) {
            ContextCompat.getColor(context3, R.color.colorAccent);
            ContextCompat.getColor(context3, R.color.color_battery_dark_accent);
            ContextCompat.getColor(context3, R.color.color_battery_orange);
            ContextCompat.getColor(context3, R.color.color_battery_red);
            ContextCompat.getColor(context3, R.color.color_battery_dark_red);
        }
        // These labels mirror the chart configured below: 60 points visible across the width and a
        // right-axis range of -900 to 900 mA.
        binding.realtimeChargePanel.timeRangeText.setText(numberFormat.format(60L));
        binding.realtimeChargePanel.maxCurrentText.setText(numberFormat.format(900L));
        binding.realtimeChargePanel.maxCurrentUnitText.setText("mA");
        binding.realtimeChargePanel.minCurrentText.setText(numberFormat.format(-900L));
        binding.realtimeChargePanel.minCurrentUnitText.setText("mA");
        // Launched on the main dispatcher, so it cannot start until onCreateView has returned and
        // released the main thread, after the chart below is configured.
        chartUpdateJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RealtimeChartUpdateKt.realtimeChartUpdate(this, 1000L, continuation));
        LineChart lineChart = binding.realtimeChargePanel.lineChart;
        Intrinsics.checkNotNullExpressionValue(lineChart, "binding.realtimeChargePanel.lineChart");
        this.chart = lineChart;
        // Each later access re-reads the field. If it is unset, "mChart" is reported and throw
        // null raises a NullPointerException at that point.
        lineChart.setHardwareAccelerationEnabled(true);
        LineChart chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        // Drag, touch, scale and pinch zoom are all turned off, so the chart only displays data
        // and never reacts to gestures.
        chart.setDragEnabled(false);
        LineChart chart2 = this.chart;
        if (chart2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart2.setTouchEnabled(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.setScaleEnabled(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.setPinchZoom(false);
        chart2 = this.chart;
        if (chart2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart2.getLegend().setEnabled(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.setDrawBorders(true);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.setBorderColor(Color.parseColor("#cccccc"));
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.setBorderWidth(1.0F);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.setPadding(0, 0, 0, 0);
        LineChart lineChart2 = this.chart;
        if (lineChart2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        LineChart lineChart3 = lineChart2;
        // Zero offsets remove the margin the chart would reserve around the plot. No margin is
        // needed because every axis label is hidden below.
        lineChart3.setViewPortOffsets(0.0F,
                0.0F, 0.0F, 0.0F);

        this.lineData = new LineData();
        lineData.setValueTextColor(-16711936);
        LineChart chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }

        LineData chartData = lineData;
        if (chartData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lineData");
            throw null;
        }

        chart3.setData(chartData);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisLeft().setDrawAxisLine(false);
        chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart3.getXAxis().setDrawAxisLine(false);
        chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart3.getDescription().setEnabled(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        // All three axes hide their labels, so only the line, the zero line and the right-axis
        // grid are drawn.
        chart.getAxisLeft().setDrawLabels(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisRight().setDrawLabels(false);
        chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart3.getXAxis().setDrawLabels(false);
        chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        XAxis xAxis = chart3.getXAxis();
        Objects.requireNonNull(xAxis);
        xAxis.setAxisLineWidth(0.0F);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        // Only the right axis, which the data set uses, draws a zero line (width 0.8, coloured
        // from color_chart_middle_line when a context exists) and grid lines. The left axis grid
        // colour is 0, which is fully transparent.
        chart.getAxisRight().setDrawZeroLine(true);
        Context context4 = getContext();
        if (context4 != null) {
            chart = this.chart;
            if (chart == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mChart");
                throw null;
            }
            chart.getAxisRight().setZeroLineColor(ContextCompat.getColor(context4, R.color.color_chart_middle_line));
        }
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        YAxis chartAxis = chart.getAxisRight();
        Objects.requireNonNull(chartAxis);
        chartAxis.setZeroLineWidth(0.8F);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisLeft().setDrawGridLines(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisRight().setDrawGridLines(true);
        chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart3.getXAxis().setGridColor(Color.parseColor("#cccccc"));
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisLeft().setGridColor(0);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisRight().setGridColor(Color.parseColor("#cccccc"));
        chart3 = this.chart;
        if (chart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart3.getXAxis().setDrawLabels(false);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        // With labels hidden, the label count still decides how many horizontal grid lines the
        // right axis draws.
        chart.getAxisRight().setLabelCount(8);
        Context context5 = getContext();
        if (context5 != null) {
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            // The gradient runs in pixel coordinates from y = 700 (red) up to y = 0 (green), and
            // CLAMP keeps red for anything below 700, so the line's colour depends on its height
            // on screen. It is set on the renderer's paint, so every drawn segment uses it.
            LinearGradient linearGradient = new LinearGradient(0.0F, 700.0F, 0.0F, 0.0F, ContextCompat.getColor(context5, R.color.color_charge_line_red), ContextCompat.getColor(context5, R.color.color_charge_line_green), mode);
            LineChart chart4 = this.chart;
            if (chart4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mChart");
                throw null;
            }
            chart4.getRenderer().getPaintRender().setShader(linearGradient);
        }
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        // Fixed bounds keep the axis at -900..900 instead of fitting it to the data.
        chart.getAxisRight().setAxisMaximum(900.0F);
        chart = this.chart;
        if (chart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChart");
            throw null;
        }
        chart.getAxisRight().setAxisMinimum(-900.0F);
        // attempt is raised before the check, so the body runs for attempt = 2 through 61. That is
        // 60 passes, each adding one zero point.
        int attempt = 1;

        // Seed the chart with 60 empty points before wiring up the observers
        while (true) {
            attempt++;
            LineChart chart5 = this.chart;
            if (chart5 == null) {
                // A null chart leaves the loop and reaches the Intrinsics.throwUninitializedPropertyAccessException("mChart") throw after it. A
                // normal exit is only through the return below.
                break;
            }
            LineData data = chart5.getData();
            if (data != null) {
                // On the first pass the chart has no data set yet, so the styled one from
                // createChartDataSet is added. Later passes reuse it.
                ILineDataSet dataSet = data.getDataSetByIndex(0);
                if (dataSet == null) {
                    dataSet = createChartDataSet();
                    data.addDataSet(dataSet);
                }

                // x is the current entry count, so the points get x = 0, 1, ..., 59, all with y =
                // 0, giving a flat line along the zero mark.
                data.addEntry(new Entry(dataSet.getEntryCount(), 0.0F), 0);
                data.notifyDataChanged();

                // Let the chart know its data has changed
                LineChart chart6 = this.chart;
                if (chart6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChart");
                    throw null;
                }
                chart6.notifyDataSetChanged();
                LineChart chart7 = this.chart;
                if (chart7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChart");
                    throw null;
                }
                // At most 60 x units fit in view, and moving to the entry count scrolls the view
                // towards the newest point.
                chart7.setVisibleXRangeMaximum(60.0F);
                LineChart chart8 = this.chart;
                if (chart8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChart");
                    throw null;
                }
                chart8.moveViewToX(data.getEntryCount());
            }

            if (attempt > 60) {
                kotlin.jvm.internal.Ref.IntRef batteryLevelRef = new kotlin.jvm.internal.Ref.IntRef();
                batteryLevelRef.element = -1;
                // Four observers share SystemUtil.batteryInfo and all follow the view lifecycle.
                // BatteryUpdateObserver starts with a level holder of -1 and BatteryInfoObserver
                // with an int holder of 0 and an empty object holder. The two BatteryStateObserver
                // instances differ only by their 0 or 1 argument.
                SystemUtil.batteryInfo.observe(getViewLifecycleOwner(), new BatteryUpdateObserver(this, batteryLevelRef));
                kotlin.jvm.internal.Ref.IntRef batteryLevelInt = new kotlin.jvm.internal.Ref.IntRef();
                kotlin.jvm.internal.Ref.ObjectRef rangeHolder = new kotlin.jvm.internal.Ref.ObjectRef<>();
                SystemUtil.batteryInfo.observe(getViewLifecycleOwner(), new BatteryInfoObserver(this, batteryLevelInt, rangeHolder));
                SystemUtil.batteryInfo.observe(getViewLifecycleOwner(), new BatteryStateObserver(this, 0));
                SystemUtil.batteryInfo.observe(getViewLifecycleOwner(), new BatteryStateObserver(this, 1));
                binding.screenSettingBinding.optimizeButton.setShadowLayer(2.0F, 0.0F, 1.0F,
                        Color.parseColor("#1F000000"));
                // ClickHandler receives the fragment, not the button.
                binding.screenSettingBinding.optimizeButton.setOnClickListener(new ClickHandler(this));
                ViewDataBinding viewDataBinding = binding;
                View root = viewDataBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mChart");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStopped = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling ends the realtimeChartUpdate coroutine along with this view. The field is
        // nulled so the next onCreateView stores its own job.
        if (chartUpdateJob != null) {
            chartUpdateJob.cancel((CancellationException) null);
            chartUpdateJob = null;
        }
        this.binding.adView.destroyNativeAd();
        // The cached values listed here go back to the sentinels they are declared with.
        cachedChargeText = "";
        cachedDischargeText = "";
        cachedStatusText = "";
        cachedVoltage = -1;
        cachedCurrent = -1;
        cachedLevel = -1;
        cachedHealth = -1;
        cachedTemperature = -1;
        cachedStatus = -1;
        cachedPlugType = -1;
        cachedCapacity = -1;
        cachedCycles = -1;
        cachedPower = -1;
        cachedRemaining = -1;
        cachedTrend = -1;
        cachedUnit = "";
        cachedAlarm = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The wave animation is paused here and resumed in onResume. A null AnimatorSet skips the
        // call.
        AnimatorSet animatorSet = binding.screenSettingBinding.waveView.animatorSet;
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onResume() {
        super.onResume();
        AnimatorSet animatorSet = binding.screenSettingBinding.waveView.animatorSet;
        if (animatorSet != null) {
            animatorSet.resume();
        }
        // A null count skips the recolouring below.
        Integer num = SystemUtil.backgroundProcessCount.getValue();
        // Recolouring happens only while the issue count is less than 5 above SystemUtil.baseLevel.
        // Otherwise the wave keeps its colours.
        if (num != null && num.intValue() - SystemUtil.baseLevel < 5) {
            Battery battery = SystemUtil.batteryInfo.getValue();
            Integer level = battery != null ? battery.level : null;
            // Levels 60–100 use the accent pair, 30–59 the orange pair and 0–29 the red pair. For
            // example, a level of 45 turns the wave orange. A null level, or one outside 0..100,
            // leaves the colours unchanged.
            kotlin.ranges.IntRange highRange = new kotlin.ranges.IntRange(60, 100);
            if (level != null && highRange.contains(level.intValue())) {
                // Below API 23 the theme-less getColor(int) is used, because getColor(int, Theme)
                // exists only from API 23.
                if (Build.VERSION.SDK_INT < 23) {
                    binding.screenSettingBinding.waveView.setWaveColor(getResources().getColor(R.color.colorAccent));
                    binding.screenSettingBinding.waveView.setWaveBgColor(getResources().getColor(R.color.color_battery_dark_accent));
                } else {
                    binding.screenSettingBinding.waveView.setWaveColor(getResources().getColor(R.color.colorAccent, null));
                    binding.screenSettingBinding.waveView.setWaveBgColor(getResources().getColor(R.color.color_battery_dark_accent, null));
                }
            } else {
                kotlin.ranges.IntRange mediumRange = new kotlin.ranges.IntRange(30, 59);
                if (level != null && mediumRange.contains(level.intValue())) {
                    if (Build.VERSION.SDK_INT < 23) {
                        binding.screenSettingBinding.waveView.setWaveColor(getResources().getColor(R.color.color_battery_orange));
                        binding.screenSettingBinding.waveView.setWaveBgColor(getResources().getColor(R.color.color_battery_dark_orange));
                    } else {
                        binding.screenSettingBinding.waveView.setWaveColor(getResources().getColor(R.color.color_battery_orange, null));
                        binding.screenSettingBinding.waveView.setWaveBgColor(getResources().getColor(R.color.color_battery_dark_orange, null));
                    }
                } else {
                    kotlin.ranges.IntRange lowRange = new kotlin.ranges.IntRange(0, 29);
                    if (level != null && lowRange.contains(level.intValue())) {
                        if (Build.VERSION.SDK_INT < 23) {
                            binding.screenSettingBinding.waveView.setWaveColor(getResources().getColor(R.color.color_battery_red));
                            binding.screenSettingBinding.waveView.setWaveBgColor(getResources().getColor(R.color.color_battery_dark_red));
                        } else {
                            binding.screenSettingBinding.waveView.setWaveColor(getResources().getColor(R.color.color_battery_red, null));
                            binding.screenSettingBinding.waveView.setWaveBgColor(getResources().getColor(R.color.color_battery_dark_red, null));
                        }
                    }
                }
            }
        }
        // The temperature is redrawn only when a battery value is present. Otherwise the text
        // stays as it was.
        if (SystemUtil.batteryInfo.getValue() != null) {
            Object o = SystemUtil.batteryInfo.getValue();
            Intrinsics.checkNotNull(o);
            Battery battery2 = (Battery) o;
            SharedPreferences sharedPreferences = sharedPref;
            // The unit is re-read on each resume, so a change made while this screen was hidden
            // shows at once.
            temperatureUnit = sharedPreferences.getString("KEY_TEMPERATURE", "TEMPERATURE_C");
            if (Intrinsics.areEqual(temperatureUnit, "TEMPERATURE_C")) {
                if (battery2.temperature == 0) {
                    binding.realtimeChargePanel.temperatureText.setText("-");
                    binding.realtimeChargePanel.temperatureUnitText.setText("");
                } else {
                    // The reading is divided by 10, so 315 shows as 31.5 °C. In all three branches
                    // a value of 0 shows as "-" with no unit.
                    binding.realtimeChargePanel.temperatureText.setText(numberFormat.format((float) battery2.temperature / 10.0F));
                    binding.realtimeChargePanel.temperatureUnitText.setText("°C");
                }
            } else if (Intrinsics.areEqual(temperatureUnit, "TEMPERATURE_F")) {
                if (battery2.temperature == 0) {
                    binding.realtimeChargePanel.temperatureText.setText("-");
                    binding.realtimeChargePanel.temperatureUnitText.setText("");
                } else {
                    // Fahrenheit is C × 1.8 + 32, so 315 gives 31.5 × 1.8 + 32 = 88.7 °F.
                    binding.realtimeChargePanel.temperatureText.setText(numberFormat.format((double) ((float) battery2.temperature / 10.0F) * 1.8D + 32));
                    binding.realtimeChargePanel.temperatureUnitText.setText("°F");
                }
            } else if (battery2.temperature == 0) {
                binding.realtimeChargePanel.temperatureText.setText("-");
                binding.realtimeChargePanel.temperatureUnitText.setText("");
            } else {
                binding.realtimeChargePanel.temperatureText.setText(numberFormat.format((float) battery2.temperature / 10.0F));
                binding.realtimeChargePanel.temperatureUnitText.setText("°C");
            }
            // Stored as the raw reading, whichever unit branch ran.
            cachedTemperature = battery2.temperature;
        }
        // Cleared on every resume, whether or not battery data was present.
        SystemUtil.refreshNeeded = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        // Ads are considered only when a context exists and SystemUtil.canShowAds allows them.
        // Otherwise no time observer is registered at all.
        if (context != null && SystemUtil.INSTANCE.canShowAds(context)) {
            MutableLiveData liveData = SystemUtil.currentTimeLiveData;
            Observer observer = new Observer() {
                @Override
                public void onChanged(Object obj) {
                    // Values arrive as Long. A null value is skipped without removing the
                    // observer.
                    Number timestamp = (Long) obj;
                    if (timestamp != null) {
                        MonitorFragment monitorFragment = MonitorFragment.this;
                        LiveData timestampData = liveData;
                        long longValue = timestamp.longValue();
                        SharedPreferences appSharedPref = monitorFragment.appSharedPref;
                        if (appSharedPref == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                            throw null;
                        }
                        // Elapsed time since the first app open, in the units shared by the time
                        // LiveData and the stored timestamp. A missing FIRST_OPEN_APP_TIMESTAMP
                        // counts as 0, so the whole timestamp counts as elapsed.
                        long sinceFirstOpen = longValue - appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L);
                        FirebaseRemoteConfig firebase = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
                        if (sinceFirstOpen > firebase.getLong("first_open_app_show_ad_duration")) {
                            // Loading needs the elapsed time above the remote threshold,
                            // adLimitedData exactly FALSE (null does not count), and both remote
                            // flags on. If any check fails, the observer stays registered and
                            // tries again on the next timestamp.
                            if (Intrinsics.areEqual(AdClickLimiter.adLimitedData.getValue(), Boolean.FALSE)
                                    && firebase.getBoolean("display_ad_enabled")
                                    && firebase.getBoolean("monitor_ad_enabled")) {
                                // Removed before loading, so at most one ad load starts per
                                // created view even though timestamps keep arriving.
                                timestampData.removeObserver(this);
                                Context adContext = monitorFragment.getContext();
                                if (adContext != null) {
                                    // A direction of 1, View.LAYOUT_DIRECTION_RTL, picks AdChoices
                                    // placement 0 (top left). Any other direction picks 1 (top
                                    // right).
                                    int adChoicesPosition = LayoutDirectionUtils.getLayoutDirection(adContext) == 1 ? 0 : 1;
                                    String adUnitId = firebase.getString("monitor_ad_unit_id");
                                    AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(adContext, adUnitId);
                                    // DispatchCallback receives the loaded native ad and
                                    // SettingsFragmentSetup receives the ad events. Both are given
                                    // the fragment.
                                    DispatchCallback dispatchCallback = new DispatchCallback(monitorFragment);
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoaderBuilder.forNativeAd(dispatchCallback);
                                    } catch (RemoteException e) {
                                    }
                                    SettingsFragmentSetup settingsFragmentSetup = new SettingsFragmentSetup(monitorFragment);
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoaderBuilder.withAdListener(settingsFragmentSetup);
                                    } catch (RemoteException e) {
                                    }
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                                                .setAdChoicesPlacement(adChoicesPosition).build());
                                    } catch (RemoteException e) {
                                    }
                                    AdLoader adLoader;
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        // If building throws RemoteException, a bare loader for
                                        // the same unit id is built instead, without the callbacks
                                        // and options set above.
                                        adLoader = adLoaderBuilder.build();
                                    } catch (RemoteException e) {
                                        adLoader = new AdLoader.Builder(adContext, adUnitId).build();
                                    }
                                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                                    AdRequest adRequest = HashSetUtils.addAndWrap(adRequestBuilder, "YOUR_TEST_DEVICE_ID");
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoader.loadAd(adRequest);
                                    } catch (RemoteException e) {
                                    }
                                }
                            }
                        }
                    }
                }
            };
            // The observer follows the view lifecycle, so a destroyed view stops receiving
            // timestamps even when no ad was loaded.
            liveData.observe(getViewLifecycleOwner(), observer);
        }
    }

    /**
     * Builds a styled duration string of bold numbers, each followed by a space and a unit word
     * that is scaled by unitScale and tinted #CCFFFFFF. The result is either days plus hours or
     * hours plus minutes, and "-" when both inputs are at or below zero.
     */
    public final CharSequence formatDuration(int hours, int minutes, float unitScale) {
        CharSequence result;
        // Above 24 hours, minutes are dropped and days plus leftover hours are shown. For example,
        // 40 hours gives 40 / 24 = 1 day and 40 % 24 = 16 hours.
        if (hours > 24) {
            dayCount = hours / 24;
            this.hourRemainder = hours % 24;
            // Unit words come from plural resources chosen by the count, so 1 and 16 can select
            // different word forms. Each word gets a leading space to separate it from its number.
            this.dayString = new SpannableString(Intrinsics.stringPlus(" ", getResources().getQuantityString(R.plurals.day, dayCount)));
            this.hourString = new SpannableString(Intrinsics.stringPlus(" ", getResources().getQuantityString(R.plurals.hour, hourRemainder)));
            this.dayNum = new SpannableString(numberFormat.format(Integer.valueOf(dayCount)));
            // The second number also gets a leading space, so the parts join as number, unit,
            // number, unit, as in 1 day 16 hours.
            this.hourNum = new SpannableString(Intrinsics.stringPlus(" ", numberFormat.format(Integer.valueOf(hourRemainder))));

            RelativeSizeSpan daySizeSpan = new RelativeSizeSpan(unitScale);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers exactly the current
            // text and does not spread to text added at either end.
            dayString.setSpan(daySizeSpan, 0, dayString.length(), 33);
            ForegroundColorSpan dayColorSpan = new ForegroundColorSpan(Color.parseColor("#CCFFFFFF"));
            dayString.setSpan(dayColorSpan, 0, dayString.length(), 33);
            RelativeSizeSpan hourSizeSpan = new RelativeSizeSpan(unitScale);
            hourString.setSpan(hourSizeSpan, 0, hourString.length(), 33);
            ForegroundColorSpan hourColorSpan = new ForegroundColorSpan(Color.parseColor("#CCFFFFFF"));
            hourString.setSpan(hourColorSpan, 0, hourString.length(), 33);
            StyleSpan dayBoldSpan = new StyleSpan(Typeface.BOLD);
            dayNum.setSpan(dayBoldSpan, 0, dayNum.length(), 33);
            StyleSpan hourBoldSpan = new StyleSpan(Typeface.BOLD);
            hourNum.setSpan(hourBoldSpan, 0, hourNum.length(), 33);

            result = TextUtils.concat(dayNum, dayString);
            Intrinsics.checkNotNullExpressionValue(result, "concat(dayNum, dayString)");
            result = TextUtils.concat(result, hourNum);
            Intrinsics.checkNotNullExpressionValue(result, "concat(result, hourNum)");
            result = TextUtils.concat(result, hourString);
            Intrinsics.checkNotNullExpressionValue(result, "concat(result, hourString)");
        } else {
            // Reached for 24 hours or fewer, so exactly 24 stays here as hours plus minutes. Only
            // both parts at or below zero give "-"; when one part is zero, it is still shown.
            if (hours <= 0 && minutes <= 0) {
                return "-";
            }

            // For example, hours = 5 and minutes = 7 join "5", " " plus the hour word, " 7" and "
            // " plus the minute word into one line.
            this.hourString = new SpannableString(Intrinsics.stringPlus(" ", getResources().getQuantityString(R.plurals.hour, hours)));
            this.minuteString = new SpannableString(Intrinsics.stringPlus(" ", getResources().getQuantityString(R.plurals.minute, minutes)));
            this.hourNum = new SpannableString(numberFormat.format(Integer.valueOf(hours)));
            this.minuteNum = new SpannableString(Intrinsics.stringPlus(" ", numberFormat.format(Integer.valueOf(minutes))));

            RelativeSizeSpan hourSizeSpan = new RelativeSizeSpan(unitScale);
            hourString.setSpan(hourSizeSpan, 0, hourString.length(), 33);
            ForegroundColorSpan hourColorSpan = new ForegroundColorSpan(Color.parseColor("#CCFFFFFF"));
            hourString.setSpan(hourColorSpan, 0, hourString.length(), 33);
            RelativeSizeSpan minuteSizeSpan = new RelativeSizeSpan(unitScale);
            minuteString.setSpan(minuteSizeSpan, 0, minuteString.length(), 33);
            ForegroundColorSpan minuteColorSpan = new ForegroundColorSpan(Color.parseColor("#CCFFFFFF"));
            minuteString.setSpan(minuteColorSpan, 0, minuteString.length(), 33);
            StyleSpan hourBoldSpan = new StyleSpan(Typeface.BOLD);
            hourNum.setSpan(hourBoldSpan, 0, hourNum.length(), 33);
            StyleSpan minuteBoldSpan = new StyleSpan(Typeface.BOLD);
            minuteNum.setSpan(minuteBoldSpan, 0, minuteNum.length(), 33);

            result = TextUtils.concat(hourNum, hourString);
            Intrinsics.checkNotNullExpressionValue(result, "concat(hourNum, hourString)");
            result = TextUtils.concat(result, minuteNum);
            Intrinsics.checkNotNullExpressionValue(result, "concat(result, minuteNum)");
            result = TextUtils.concat(result, minuteString);
            Intrinsics.checkNotNullExpressionValue(result, "concat(result, minuteString)");
        }
        return result;
    }
}
