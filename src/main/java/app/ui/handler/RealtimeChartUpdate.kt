/*
 * Appends battery current readings to the monitor fragment's line chart until the fragment reports
 * stopped, waiting the given delay between rounds; each point also recolours the axes and border
 * by its sign and scrolls the view to it.
 */
package app.ui.handler

import android.graphics.Color
import app.settings.SystemUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.coroutines.delay

suspend fun realtimeChartUpdate(fragment: MonitorFragment, delay: Long) {
    while (!fragment.isStopped) {
        if (fragment.activity != null) {
            // No battery state yet, or a current of Int.MIN_VALUE, means there is no reading yet, so
            // no point is added for that round.
            if ((SystemUtil.batteryInfo.value?.current ?: Int.MIN_VALUE) != Int.MIN_VALUE && fragment.isAdded) {
                val state = SystemUtil.batteryInfo.value!!
                val value = state.current.toFloat()
                // The chart may not have been set up yet; skip this round then.
                val chart: LineChart? = try {
                    fragment.chart
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                val d = chart?.data
                if (chart != null && d != null) {
                    // The first data set is created on demand, so the first reading also builds
                    // the series.
                    var chartDataSet: ILineDataSet? = d.getDataSetByIndex(0)
                    if (chartDataSet == null) {
                        chartDataSet = fragment.createChartDataSet()
                        d.addDataSet(chartDataSet)
                    }
                    // The x value is the data set's point count before adding, so with 10 entries
                    // the new one lands at x = 10.
                    d.addEntry(Entry(chartDataSet!!.entryCount.toFloat(), value), 0)
                    // Negative current draws the red tint, zero or positive the green one.
                    chart.xAxis.axisLineColor = if (value < 0)
                        Color.parseColor("#80bd2727")
                    else
                        Color.parseColor("#802da12a")
                    chart.axisRight.axisLineColor = if (value < 0)
                        Color.parseColor("#80bd2727")
                    else
                        Color.parseColor("#802da12a")
                    chart.setBorderColor(
                        if (value < 0) Color.parseColor("#bd2727") else Color.parseColor("#2da12a")
                    )
                    chart.data.notifyDataChanged()
                    chart.notifyDataSetChanged()
                    // Shows at most 60 points, then scrolls to the end so the newest one stays in
                    // view.
                    chart.setVisibleXRangeMaximum(60f)
                    chart.moveViewToX(chart.data.entryCount.toFloat())
                }
            }
        }
        delay(delay)
    }
}
