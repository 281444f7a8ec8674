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
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.LineChart;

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

import v4.bl;
import v4.cy;
import v4.go;
import v4.ho;
import v4.il;
import v4.om;
import v4.p00;
import v4.po;
import v4.pr;
import v4.qo;
import v4.vl;
import v4.wl;
import v4.xy1;
import v4.yl;

/**
 * Battery monitor screen. It drives a realtime current chart limited to ±900 mA, the optimize
 * panel, a temperature readout and one optional native ad. The last-shown caches are cleared only
 * in U.
 */
public final class MonitorFragment extends HiltFragmentBaseAlt {
    public static final int DEFAULT_TEMP_UNIT = 0;
    public AbstractBatteryOptimizeBinding binding;
    public LineChart chart;
    public SpannableString dayNum;
    public SpannableString dayString;
    public int dayCount;
    public s2.g_2 lineData;
    public SpannableString hourString;
    public SpannableString hoursSpan;
    public SpannableString hourNum;
    public int hourRemainder;
    public SpannableString minuteNum;
    public SpannableString minuteString;
    public SpannableString minutesSpan;
    public SpannableString remainingSpan;
    public CharSequence formattedTime;
    public CharSequence formattedChargeTime;
    public CharSequence formattedDischargeTime;
    public PackageManager packageManager;
    public SharedPreferences sharedPref;
    public SharedPreferences appSharedPref;
    public SharedPreferences defaultSharedPref;
    public UsageStatsManager usageStatsManager;
    public String temperatureUnit;
    /**
     * Both lambdas read from the host returned by m0(), so this view model belongs to the hosting
     * activity's store and is shared with anything else in that activity.
     */
    public final cb.b_2 viewModel = androidx.fragment.app.y0_2.a(this, lb.j_2.a(MainViewModel.class),
            new ViewModelStoreOwnerLambda(this),
            new ViewModelFactoryLambda(this));
    /**
     * The locale is read once, at construction. A later change to SystemUtil.locale does not
     * affect numbers this instance has already formatted.
     */
    public final NumberFormat numberFormat;

    // Last shown values, reset when the view is destroyed
    public long cachedTimeText = -1L;
    public CharSequence cachedChargeText = "";
    public CharSequence cachedDischargeText = "";
    public CharSequence cachedStatusText = "";
    /**
     * -1 and "" are the "nothing shown yet" values. U writes these same values back when the view
     * goes away.
     */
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
    public boolean isStopped;

    public int maxChartPoints = 100;

    public MonitorFragment() {
        this.numberFormat = NumberFormat.getInstance(SystemUtil.INSTANCE.getLocale());
    }

    /**
     * Builds the single line dataset that the chart uses at index 0. The seeding loop in S calls
     * this only when the chart data has no dataset there yet.
     */
    public final s2.h_2 createChartDataSet() {
        s2.h_2 chartDataSet = new s2.h_2(null, null);
        chartDataSet.j = false;
        chartDataSet.m = a3.f_2.d(0.0F);
        // Bound to the right axis, which is the only axis given the -900..900 range and a visible
        // zero line in S.
        chartDataSet.d = r2.i_2.a_2.RIGHT;
        chartDataSet.z = a3.f_2.d(2.0F);
        int parseColor = Color.parseColor("#ed3e3e");
        // The colour list may be absent on a fresh dataset. It is then cleared, so exactly one
        // colour, #ed3e3e, remains.
        if (chartDataSet.a == null) {
            chartDataSet.a = new ArrayList<>();
        }
        chartDataSet.a.clear();
        chartDataSet.a.add(Integer.valueOf(parseColor));
        chartDataSet.y = 0;
        chartDataSet.A = true;
        chartDataSet.e = false;
        chartDataSet.j = false;
        chartDataSet.I = false;
        chartDataSet.B = 4;
        chartDataSet.G = 0.2F;
        return chartDataSet;
    }

    /**
     * Shows the optimize button in its warning state.
     */
    public final void setupOptimizeButton() {
        // Called only from S, when the device is not yet optimized.
        Button optimizeButton = binding.screenSettingBinding.optimizeButton;
        Resources resources = B();
        optimizeButton.setBackground(resources.getDrawable(R.drawable.bg_warn_btn, null));
        binding.screenSettingBinding.optimizeButton.setText(B().getString(R.string.optimize_now));
    }

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);

        // With no context, appSharedPref stays null. The ad observer in e0 then fails through
        // xy1.j on its first timestamp.
        Context context = l();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                    "sharedPrefApp", Context.MODE_PRIVATE);
            appSharedPref = sharedPreferences;
        }

        // sharedPref is never assigned in this class, so it must be set before this runs or
        // getString throws. A missing key falls back to Celsius.
        temperatureUnit = sharedPref.getString("KEY_TEMPERATURE", "TEMPERATURE_C");

        // Whitelist comes from remote config as a JSON list of strings
        g9.j_2 gson = new g9.k_2().a();
        // Each call replaces the process-wide SystemUtil.whitelist with the parsed remote value.
        Object whitelist = gson.d(i.a_2.f(p8.a_2.a).e("whitelist"), new StringListTypeToken().b);
        SystemUtil.whitelist = (List) whitelist;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public View S(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        xy1.f(inflater, "inflater");
        binding = (AbstractBatteryOptimizeBinding) ViewDataBinding.p(inflater, R.layout.fragment_monitor, container,
                false, null);
        Context context = l();
        if (context != null) {
            SystemUtil systemUtil = SystemUtil.INSTANCE;
            // Not optimized: show the warning button and run a 0→5 animator over 900 ms. The
            // listeners drive the shake, and the animator is started from a coroutine instead of
            // inline.
            if (!systemUtil.isOptimized(context)) {
                setupOptimizeButton();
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
                e.l_2.b(p.a_2.a(ub.l_2.a), null, 0,
                        new DelayedAnimatorStart(animator, null), 3, null);
            } else {
                // Already optimized: the issue count is produced by a coroutine on a different
                // scope.
                e.l_2.b(p.a_2.a(sb.g0_2.b), null, 0,
                        new IssuesNumCoroutine(this, context, null), 3, null);
            }

            // Added only when the device is optimized at the moment the view is built. If the
            // state changes later, this call does not add it.
            if (systemUtil.isOptimized(context)) {
                androidx.lifecycle.r_2<Integer> liveData = SystemUtil.backgroundProcessCount;
                liveData.e(G(), new BatteryProgressObserver(liveData, this, context));
            }

            // A new pair for every view, so each view's BatteryOptimizeObserver starts from its
            // own flags.
            lb.f_2 isUpdatedToOptimized = new lb.f_2();
            lb.f_2 isUpdatedToWarning = new lb.f_2();

            SystemUtil.backgroundProcessCount.e(G(), new BatteryOptimizeObserver(context, this, isUpdatedToOptimized, isUpdatedToWarning));
        }
        Context context2 = l();
        if (context2 != null) {
            float panelPadding = B().getDimension(R.dimen.optimize_panel_padding);
            float statusBarHeight = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
            TypedArray actionBarAttr = context2.obtainStyledAttributes(new int[]{R.attr.actionBarSize});
            xy1.e(actionBarAttr, "context.obtainStyledAttributes(attrs)");
            int actionBarSize = actionBarAttr.getDimensionPixelSize(0, -1);
            actionBarAttr.recycle();
            // Top padding clears the status bar and action bar, e.g. 16 + 24 + 56 = 96 px. If the
            // theme lacks actionBarSize, the -1 default takes one pixel off.
            float paddingTop = panelPadding + statusBarHeight + actionBarSize;
            // Bottom padding is 60 dp converted to pixels, e.g. 120 px at density 2.0.
            binding.screenSettingBinding.optimizePanel.setPadding((int) B().getDimension(R.dimen.optimize_panel_padding), (int) paddingTop, (int) B().getDimension(R.dimen.optimize_panel_padding), (int) TypedValue.applyDimension(1, 60.0f, B().getDisplayMetrics()));
        }
        // The backing view is sized to the real status bar height so content starts below it.
        ViewGroup.LayoutParams layoutParams = binding.statusBarBg.getLayoutParams();
        layoutParams.height = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
        binding.statusBarBg.setLayoutParams(layoutParams);
        Context context3 = l();
        if (context3 != null) {
            e0.a_2.b(context3, R.color.colorAccent);
            e0.a_2.b(context3, R.color.color_battery_dark_accent);
            e0.a_2.b(context3, R.color.color_battery_orange);
            e0.a_2.b(context3, R.color.color_battery_red);
            e0.a_2.b(context3, R.color.color_battery_dark_red);
        }
        // These labels match the chart set up below: 60 visible points and an axis of +900 to -900
        // mA.
        binding.realtimeChargePanel.timeRangeText.setText(numberFormat.format(60L));
        binding.realtimeChargePanel.maxCurrentText.setText(numberFormat.format(900L));
        binding.realtimeChargePanel.maxCurrentUnitText.setText("mA");
        binding.realtimeChargePanel.minCurrentText.setText(numberFormat.format(-900L));
        binding.realtimeChargePanel.minCurrentUnitText.setText("mA");
        e.l_2.b(p.a_2.a(ub.l_2.a), null, 0,
                new RealtimeChartUpdate(this, 1000L, null), 3, null);
        LineChart lineChart = binding.realtimeChargePanel.lineChart;
        xy1.e(lineChart, "binding.realtimeChargePanel.lineChart");
        this.chart = lineChart;
        // Each later access re-reads the field. If it is unset, xy1.j reports "mChart" and throw
        // null raises a NullPointerException at that point.
        lineChart.setHardwareAccelerationEnabled(true);
        q2.b_2 chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        // The chart is display only: no drag, touch, scale or pinch.
        chart.setDragEnabled(false);
        q2.c_2 chart2 = this.chart;
        if (chart2 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart2.setTouchEnabled(false);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.setScaleEnabled(false);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.setPinchZoom(false);
        chart2 = this.chart;
        if (chart2 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart2.getLegend().a = false;
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.setDrawBorders(true);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.setBorderColor(Color.parseColor("#cccccc"));
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.setBorderWidth(1.0F);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.setPadding(0, 0, 0, 0);
        LineChart lineChart2 = this.chart;
        if (lineChart2 == null) {
            xy1.j("mChart");
            throw null;
        }
        lineChart2.B0 = true;
        LineChart lineChart3 = lineChart2;
        // post defers this call until after the current UI message, once the chart is attached.
        lineChart3.post(new q2.a_2(lineChart3, 0.0F,
                0.0F, 0.0F, 0.0F));

        this.lineData = new s2.g_2();
        Iterator iterator = lineData.i.iterator();

        while (iterator.hasNext()) {
            ((w2.d_2) iterator.next()).L(-16711936);
        }
        q2.c_2 chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }

        s2.g_2 chartData = lineData;
        if (chartData == null) {
            xy1.j("lineData");
            throw null;
        }

        chart3.setData(chartData);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisLeft().q = false;
        chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart3.getXAxis().q = false;
        chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart3.getDescription().a = false;
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisLeft().r = false;
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisRight().r = false;
        chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart3.getXAxis().r = false;
        chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }
        r2.a_2 xAxis = chart3.getXAxis();
        Objects.requireNonNull(xAxis);
        xAxis.j = a3.f_2.d(0.0F);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisRight().D = true;
        Context context4 = l();
        if (context4 != null) {
            chart = this.chart;
            if (chart == null) {
                xy1.j("mChart");
                throw null;
            }
            chart.getAxisRight().E = e0.a_2.b(context4, R.color.color_chart_middle_line);
        }
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        r2.i_2 chartAxis = chart.getAxisRight();
        Objects.requireNonNull(chartAxis);
        chartAxis.F = a3.f_2.d(0.8F);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisLeft().p = false;
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        // Only the right axis is enabled. It matches the dataset's axis binding and the range set
        // at the end.
        chart.getAxisRight().p = true;
        chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart3.getXAxis().g = Color.parseColor("#cccccc");
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisLeft().g = 0;
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisRight().g = Color.parseColor("#cccccc");
        chart3 = this.chart;
        if (chart3 == null) {
            xy1.j("mChart");
            throw null;
        }
        chart3.getXAxis().r = false;
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisRight().n = 8;
        Context context5 = l();
        if (context5 != null) {
            // The gradient runs from red at y=700 px to green at y=0. CLAMP keeps everything below
            // 700 px red and everything above 0 green. Positive current (upper part) therefore
            // trends green and negative current trends red.
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            LinearGradient linearGradient = new LinearGradient(0.0F, 700.0F, 0.0F, 0.0F, e0.a_2.b(context5, R.color.color_charge_line_red), e0.a_2.b(context5, R.color.color_charge_line_green), mode);
            q2.c_2 chart4 = this.chart;
            if (chart4 == null) {
                xy1.j("mChart");
                throw null;
            }
            chart4.getRenderer().t.setShader(linearGradient);
        }
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        // The fixed limits keep the scale steady as values arrive. They must match the ±900 labels
        // and the gradient's span.
        chart.getAxisRight().e(900.0F);
        chart = this.chart;
        if (chart == null) {
            xy1.j("mChart");
            throw null;
        }
        chart.getAxisRight().f(-900.0F);
        // attempt is incremented before each pass and the loop returns once it exceeds 60. That is
        // 60 passes (attempt 2..61), giving 60 seed points.
        int attempt = 1;

        // Seed the chart with 60 empty points before wiring up the observers
        while (true) {
            attempt++;
            q2.c_2 chart5 = this.chart;
            if (chart5 == null) {
                // A null chart leaves the loop and reaches the xy1.j("mChart") throw after it. A
                // normal exit is only through the return below.
                break;
            }
            s2.d_2 data = (s2.g_2) chart5.getData();
            // With no chart data nothing is added, but attempt still advances, so the loop still
            // ends after 60 passes.
            if (data != null) {
                w2.d_2 dataSet = (w2.e_2) data.d(0);
                // Created lazily on the first pass only. Later passes find the dataset at index 0
                // and append to it.
                if (dataSet == null) {
                    dataSet = createChartDataSet();
                    data.c(dataSet);
                    data.i.add(dataSet);
                }

                data.a(new s2.f_2(dataSet.Q(), 0.0F), 0);
                data.b();

                // Let the chart know its data has changed
                q2.b_2 chart6 = this.chart;
                if (chart6 == null) {
                    xy1.j("mChart");
                    throw null;
                }
                chart6.h();
                q2.b_2 chart7 = this.chart;
                if (chart7 == null) {
                    xy1.j("mChart");
                    throw null;
                }
                // Limits the window to 60 points, matching the "60" range label and the seed
                // count.
                chart7.setVisibleXRangeMaximum(60.0F);
                q2.b_2 chart8 = this.chart;
                if (chart8 == null) {
                    xy1.j("mChart");
                    throw null;
                }
                chart8.n(data.f());
            }

            // Observers are registered once, after seeding, so their first update sees 60 existing
            // points.
            if (attempt > 60) {
                lb.g_2 batteryLevelRef = new lb.g_2();
                // -1 starts this holder at "no level seen yet".
                batteryLevelRef.q = -1;
                SystemUtil.batteryInfo.e(G(), new BatteryUpdateObserver(this, batteryLevelRef));
                lb.g_2 batteryLevelInt = new lb.g_2();
                lb.i_2 rangeHolder = new lb.i_2<>();
                SystemUtil.batteryInfo.e(G(), new BatteryInfoObserver(this, batteryLevelInt, rangeHolder));
                // Two instances of the same observer, distinguished only by the 0/1 argument.
                SystemUtil.batteryInfo.e(G(), new BatteryStateObserver(this, 0));
                SystemUtil.batteryInfo.e(G(), new BatteryStateObserver(this, 1));
                binding.screenSettingBinding.optimizeButton.setShadowLayer(2.0F, 0.0F, 1.0F,
                        Color.parseColor("#1F000000"));
                binding.screenSettingBinding.optimizeButton.setOnClickListener(new ClickHandler(this));
                ViewDataBinding viewDataBinding = binding;
                View root = viewDataBinding.s;
                xy1.e(root, "binding.root");
                return root;
            }
        }
        xy1.j("mChart");
        throw null;
    }

    @Override
    public void T() {
        // isStopped is set here and is not cleared anywhere in this class.
        S = true;
        isStopped = true;
    }

    @Override
    public void U() {
        S = true;
        this.binding.adView.a();
        // Restores the "nothing shown yet" values so the next view redraws every field.
        // cachedTimeText is not included.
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
    public void Y() {
        S = true;
        // The animator set may not exist yet, so both pause and resume are skipped when it is
        // null.
        AnimatorSet animatorSet = binding.screenSettingBinding.waveView.animatorSet;
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void a0() {
        S = true;
        AnimatorSet animatorSet = binding.screenSettingBinding.waveView.animatorSet;
        if (animatorSet != null) {
            animatorSet.resume();
        }
        Integer num = SystemUtil.backgroundProcessCount.d();
        // Recolouring happens only within 5 units of SystemUtil.lastOptimizedTime on the
        // currentTime scale. Otherwise the wave keeps its colours.
        if (num != null && num.intValue() - SystemUtil.baseLevel < 5) {
            Battery battery = SystemUtil.batteryInfo.d();
            Integer level = battery != null ? battery.level : null;
            ob.c_2 highRange = new ob.c_2(60, 100);
            // The level is matched against 60–100, then 30–59, then 0–29. A null level or one
            // outside these ranges leaves the colours unchanged.
            if (level != null && highRange.d(level.intValue())) {
                // Resources.getColor(int, Theme) exists only from API 23. Older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT < 23) {
                    binding.screenSettingBinding.waveView.setWaveColor(B().getColor(R.color.colorAccent));
                    binding.screenSettingBinding.waveView.setWaveBgColor(B().getColor(R.color.color_battery_dark_accent));
                } else {
                    binding.screenSettingBinding.waveView.setWaveColor(B().getColor(R.color.colorAccent, null));
                    binding.screenSettingBinding.waveView.setWaveBgColor(B().getColor(R.color.color_battery_dark_accent, null));
                }
            } else {
                ob.c_2 mediumRange = new ob.c_2(30, 59);
                if (level != null && mediumRange.d(level.intValue())) {
                    if (Build.VERSION.SDK_INT < 23) {
                        binding.screenSettingBinding.waveView.setWaveColor(B().getColor(R.color.color_battery_orange));
                        binding.screenSettingBinding.waveView.setWaveBgColor(B().getColor(R.color.color_battery_dark_orange));
                    } else {
                        binding.screenSettingBinding.waveView.setWaveColor(B().getColor(R.color.color_battery_orange, null));
                        binding.screenSettingBinding.waveView.setWaveBgColor(B().getColor(R.color.color_battery_dark_orange, null));
                    }
                } else {
                    ob.c_2 lowRange = new ob.c_2(0, 29);
                    if (level != null && lowRange.d(level.intValue())) {
                        if (Build.VERSION.SDK_INT < 23) {
                            binding.screenSettingBinding.waveView.setWaveColor(B().getColor(R.color.color_battery_red));
                            binding.screenSettingBinding.waveView.setWaveBgColor(B().getColor(R.color.color_battery_dark_red));
                        } else {
                            binding.screenSettingBinding.waveView.setWaveColor(B().getColor(R.color.color_battery_red, null));
                            binding.screenSettingBinding.waveView.setWaveBgColor(B().getColor(R.color.color_battery_dark_red, null));
                        }
                    }
                }
            }
        }
        if (SystemUtil.batteryInfo.d() != null) {
            Object o = SystemUtil.batteryInfo.d();
            xy1.d(o);
            Battery battery2 = (Battery) o;
            SharedPreferences sharedPreferences = sharedPref;
            // Re-read on every resume, so a unit changed elsewhere shows without recreating the
            // view.
            temperatureUnit = sharedPreferences.getString("KEY_TEMPERATURE", "TEMPERATURE_C");
            if (xy1.b(temperatureUnit, "TEMPERATURE_C")) {
                // Temperature is in tenths of a degree Celsius. 0 is shown as "-" with no unit.
                if (battery2.temperature == 0) {
                    binding.realtimeChargePanel.temperatureText.setText("-");
                    binding.realtimeChargePanel.temperatureUnitText.setText("");
                } else {
                    // For example, 315 becomes 31.5 °C.
                    binding.realtimeChargePanel.temperatureText.setText(numberFormat.format((float) battery2.temperature / 10.0F));
                    binding.realtimeChargePanel.temperatureUnitText.setText("°C");
                }
            } else if (xy1.b(temperatureUnit, "TEMPERATURE_F")) {
                if (battery2.temperature == 0) {
                    binding.realtimeChargePanel.temperatureText.setText("-");
                    binding.realtimeChargePanel.temperatureUnitText.setText("");
                } else {
                    // Uses the same tenths: 315 → 31.5 × 1.8 + 32 = 88.7 °F.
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
            // Recorded so the cached value matches what was just displayed.
            cachedTemperature = battery2.temperature;
        }
        SystemUtil.refreshNeeded = false;
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        xy1.f(view, "view");
        Context context = l();
        // The observer is registered only when SystemUtil allows ads for this context. Each new
        // timestamp re-runs the checks until an ad load starts.
        if (context != null && SystemUtil.INSTANCE.canShowAds(context)) {
            androidx.lifecycle.r_2 liveData = SystemUtil.currentTimeLiveData;
            androidx.lifecycle.s_2 observer = new androidx.lifecycle.s_2() {
                @Override
                public void a(Object obj) {
                    Number timestamp = (Long) obj;
                    if (timestamp != null) {
                        MonitorFragment monitorFragment = MonitorFragment.this;
                        LiveData timestampData = liveData;
                        long longValue = timestamp.longValue();
                        SharedPreferences appSharedPref = monitorFragment.appSharedPref;
                        if (appSharedPref == null) {
                            xy1.j("appSharedPref");
                            throw null;
                        }
                        // With no stored first-open time, the default 0 makes sinceFirstOpen equal
                        // the timestamp itself.
                        long sinceFirstOpen = longValue - appSharedPref.getLong("FIRST_OPEN_APP_TIMESTAMP", 0L);
                        p8.a_2 firebase = p8.a_2.a;
                        if (sinceFirstOpen > i.a_2.f(firebase).d("first_open_app_show_ad_duration")) {
                            // The limiter value must be exactly Boolean.FALSE. A null,
                            // not-yet-known value blocks the ad just as TRUE does.
                            if (xy1.b(AdClickLimiter.adLimitedData.d(), Boolean.FALSE)
                                    && i.a_2.f(firebase).c("display_ad_enabled")
                                    && i.a_2.f(firebase).c("monitor_ad_enabled")) {
                                // Removed before loading, so only one ad request is made per
                                // registration even if timestamps keep arriving.
                                timestampData.j(this);
                                Context adContext = monitorFragment.l();
                                if (adContext != null) {
                                    int adChoicesPosition = LayoutDirectionUtils.getLayoutDirection(adContext) == 1 ? 0 : 1;
                                    String adUnitId = i.a_2.f(firebase).e("monitor_ad_unit_id");
                                    com.google.android.gms.common.internal.a_2.i(adContext, "context cannot be null");
                                    wl clientApi = yl.f.b;
                                    cy adapterCreator = new cy();
                                    Objects.requireNonNull(clientApi);
                                    om adLoaderBuilder = (om) new vl(clientApi, adContext, adUnitId, adapterCreator).d(adContext, false);
                                    DispatchCallback dispatchCallback = new DispatchCallback(monitorFragment);
                                    // Each builder step logs its own RemoteException and
                                    // continues, so one failed step does not stop the later ones.
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoaderBuilder.F2(new p00(dispatchCallback));
                                    } catch (RemoteException e) {
                                        p6.u_2.s("Failed to add google native ad listener", e);
                                    }
                                    SettingsFragmentSetup settingsFragmentSetup = new SettingsFragmentSetup(monitorFragment);
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoaderBuilder.L1(new bl(settingsFragmentSetup));
                                    } catch (RemoteException e) {
                                        p6.u_2.s("Failed to set AdListener.", e);
                                    }
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoaderBuilder.E1(new pr(4, false, -1, false, adChoicesPosition, null,
                                                false, 0));
                                    } catch (RemoteException e) {
                                        p6.u_2.s("Failed to specify native ad options", e);
                                    }
                                    t3.c_2 adLoader;
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        // If building fails, a loader is still created from po/qo,
                                        // so the load call below always has a non-null loader.
                                        adLoader = new t3.c_2(adContext, adLoaderBuilder.b(), il.a);
                                    } catch (RemoteException e) {
                                        p6.u_2.p("Failed to build AdLoader.", e);
                                        adLoader = new t3.c_2(adContext, new po(new qo()), il.a);
                                    }
                                    go adRequestBuilder = new go();
                                    ho adRequest = HashSetUtils.addAndWrap(adRequestBuilder.d, "YOUR_TEST_DEVICE_ID", adRequestBuilder);
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        adLoader.c.V(adLoader.a.a(adLoader.b, adRequest));
                                    } catch (RemoteException e) {
                                        p6.u_2.p("Failed to load ad.", e);
                                    }
                                }
                            }
                        }
                    }
                }
            };
            liveData.e(G(), observer);
        }
    }

    /**
     * Formats a duration as bold numbers followed by smaller, tinted unit words. The pieces are
     * also left in the span fields and are overwritten on every call.
     */
    public final CharSequence formatDuration(int hours, int minutes, float unitScale) {
        CharSequence result;
        // Above 24 hours, minutes are dropped and days plus leftover hours are shown. For example,
        // 60 hours gives 2.5 days, shown as 2 days 12 hours.
        if (hours > 24) {
            float days = (float) hours / 24.0F;
            dayCount = (int) days;
            this.hourRemainder = (int) ((days - (float) dayCount) * 24);
            this.dayString = new SpannableString(e.c_2.a(" ", B().getQuantityString(R.plurals.day, dayCount)));
            this.hourString = new SpannableString(e.c_2.a(" ", B().getQuantityString(R.plurals.hour, hourRemainder)));
            this.dayNum = new SpannableString(numberFormat.format(Integer.valueOf(dayCount)));
            this.hourNum = new SpannableString(e.c_2.a(" ", numberFormat.format(Integer.valueOf(hourRemainder))));

            RelativeSizeSpan daySizeSpan = new RelativeSizeSpan(unitScale);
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
            xy1.e(result, "concat(dayNum, dayString)");
            result = TextUtils.concat(result, hourNum);
            xy1.e(result, "concat(result, hourNum)");
            result = TextUtils.concat(result, hourString);
            xy1.e(result, "concat(result, hourString)");
        } else {
            // "-" only when both parts are at most zero. Exactly 24 hours takes this branch and is
            // shown as hours and minutes.
            if (hours <= 0 && minutes <= 0) {
                return "-";
            }

            this.hourString = new SpannableString(e.c_2.a(" ", B().getQuantityString(R.plurals.hour, hours)));
            this.minuteString = new SpannableString(e.c_2.a(" ", B().getQuantityString(R.plurals.minute, minutes)));
            this.hourNum = new SpannableString(numberFormat.format(Integer.valueOf(hours)));
            this.minuteNum = new SpannableString(e.c_2.a(" ", numberFormat.format(Integer.valueOf(minutes))));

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
            xy1.e(result, "concat(hourNum, hourString)");
            result = TextUtils.concat(result, minuteNum);
            xy1.e(result, "concat(result, minuteNum)");
            result = TextUtils.concat(result, minuteString);
            xy1.e(result, "concat(result, minuteString)");
        }
        return result;
    }
}
