/*
 * This click listener moves a HistoryFragment's selected month back when direction is 0 and
 * forward for any other value. Each step rewrites the fragment's shared previous, selected and
 * next date ranges and fills the selected month. It also updates the month label and then calls
 * loadMonthsData. Going back runs only while isLoading is true, and going forward only while
 * hasPendingLoad is true. Moving forward into the current month observes its history live instead
 * of calling loadBatteryStats.
 */
package app.ui.handler

import android.view.View
import java.util.Calendar
import me.melmera.batterymaster.R

class MonthNavigationListener(
    val fragment: HistoryFragment,
    val direction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            // Direction 0 means the previous month; any other value means the next.
            if (direction == 0) {
                if (isLoading) {
                    selectedMonth
                        .let {
                            // January wraps to December of the year before, e.g. month 1 of year Y
                            // becomes month 12 of Y-1.
                            if (it - 1 == 0) {
                                selectedMonth = 12
                                selectedYear--
                            } else {
                                selectedMonth = it - 1
                            }
                        }
                    // Previous and next ranges use month numbers offset by one from selectedMonth;
                    // lenient parsing wraps the year. Each month's last day comes from its own
                    // first day, so previousToDate and nextToDate end on the right day.
                    previousFromDate =
                        formatter.parse("1-${selectedMonth - 1}-$selectedYear 00:00:00")
                    // The day count is read from previousCalendar after it is set to
                    // previousFromDate, so a February range ends on the 28th or 29th.
                    previousToDate = formatter.parse(
                        "${previousCalendar.apply { time = previousFromDate }.getActualMaximum(Calendar.DAY_OF_MONTH)}-${selectedMonth - 1}-$selectedYear 23:59:59"
                    )
                    // For selectedMonth 12 this parses month 13, which becomes January of the next
                    // year.
                    nextFromDate =
                        formatter.parse("1-${selectedMonth + 1}-$selectedYear 00:00:00")
                    nextToDate = formatter.parse(
                        "${nextCalendar.apply { time = nextFromDate }.getActualMaximum(Calendar.DAY_OF_MONTH)}-${selectedMonth + 1}-$selectedYear 23:59:59"
                    )
                    selectedFromDate =
                        formatter.parse("1-$selectedMonth-$selectedYear 00:00:00")
                    // The selected range covers the 1st at 00:00:00 through the last day at
                    // 23:59:59.
                    selectedToDate = formatter.parse(
                        "${
                            selectedCalendar.apply {
                                this.time = selectedFromDate
                            }.getActualMaximum(Calendar.DAY_OF_MONTH)
                        }-$selectedMonth-$selectedYear 23:59:59"
                    )

                    // Ranges are passed as epoch milliseconds.
                    loadBatteryStats(selectedFromDate.time, selectedToDate.time)

                    binding.monthText.text = when {
                        selectedMonth == currentMonth && selectedYear == currentYear -> {
                            resources.getString(R.string.this_month)
                        }

                        // Months are counted as year*12+month so that last month is found across a
                        // year boundary: current month 1 of year Y gives Y*12, which equals
                        // December of Y-1, (Y-1)*12+12.
                        selectedYear * 12 + selectedMonth == currentYear * 12 + currentMonth - 1 -> {
                            resources.getString(R.string.last_month)
                        }

                        else -> {
                            "$selectedMonth/$selectedYear"
                        }
                    }

                    // The months data is refreshed after the label is set.
                    loadMonthsData()
                }
            } else {
                // Going forward checks hasPendingLoad, a different flag from the one that guards
                // going back.
                if (hasPendingLoad) {
                    selectedMonth
                        .let {
                            // December wraps to January of the next year.
                            if (it + 1 == 13) {
                                selectedMonth = 1
                                selectedYear++
                            } else {
                                selectedMonth = it + 1
                            }
                        }
                    previousFromDate =
                        formatter.parse("1-${selectedMonth - 1}-$selectedYear 00:00:00")
                    previousToDate = formatter.parse(
                        "${previousCalendar.apply { time = previousFromDate }.getActualMaximum(Calendar.DAY_OF_MONTH)}-${selectedMonth - 1}-$selectedYear 23:59:59"
                    )
                    nextFromDate =
                        formatter.parse("1-${selectedMonth + 1}-$selectedYear 00:00:00")
                    nextToDate = formatter.parse(
                        "${nextCalendar.apply { time = nextFromDate }.getActualMaximum(Calendar.DAY_OF_MONTH)}-${selectedMonth + 1}-$selectedYear 23:59:59"
                    )
                    selectedFromDate =
                        formatter.parse("1-$selectedMonth-$selectedYear 00:00:00")
                    selectedToDate = formatter.parse(
                        "${
                            selectedCalendar.apply {
                                this.time = selectedFromDate
                            }.getActualMaximum(Calendar.DAY_OF_MONTH)
                        }-$selectedMonth-$selectedYear 23:59:59"
                    )
                    // The current month is observed instead of being loaded once, so new history
                    // rows keep updating the view.
                    when {
                        selectedMonth == currentMonth && selectedYear == currentYear -> {
                            val currentSelectedMonthStart = selectedFromDate
                            val currentSelectedMonthEnd = selectedToDate
                            try {
                                // The current month is observed live while the view exists
                                if (view != null) {
                                    // The query result passes through replaceQuery with slot 0 and
                                    // is observed on viewLifecycleOwner, so the observer stops
                                    // with the view's lifecycle; any exception is swallowed, but
                                    // the label and loadMonthsData below still run.
                                    viewModel.repository.historyDao.getBetween(
                                        currentSelectedMonthStart.time,
                                        currentSelectedMonthEnd.time
                                    ).let { replaceQuery(0, it) }.observe(
                                        viewLifecycleOwner,
                                        HistoryObserver(
                                            this,
                                            6
                                        )
                                    )
                                }
                            } catch (ignored: Exception) {
                            }
                        }

                        else -> loadBatteryStats(selectedFromDate.time, selectedToDate.time)
                    }

                    // The same labelling as the backward step: this month, last month, or
                    // month/year.
                    binding.monthText.text = when {
                        selectedMonth == currentMonth && selectedYear == currentYear -> {
                            resources.getString(R.string.this_month)
                        }

                        selectedYear * 12 + selectedMonth == currentYear * 12 + currentMonth - 1 -> {
                            resources.getString(R.string.last_month)
                        }

                        else -> {
                            "$selectedMonth/$selectedYear"
                        }
                    }

                    loadMonthsData()
                }
            }
        }

    }
}
