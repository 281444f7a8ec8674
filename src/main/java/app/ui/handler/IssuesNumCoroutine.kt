/*
 * Sets the monitor's bgProcessSharedPref to the private "sharedPrefBgProcess" store, then passes
 * it with the monitor's other fields to SystemUtil.getIssuesNum.
 */
package app.ui.handler

import android.content.Context
import app.settings.SystemUtil

suspend fun issuesNumCoroutine (monitor:MonitorFragment, context: Context){
    val monitorFragment = monitor
    val ctx = context
    // Must be set before the call below, which reads this field.
    monitorFragment.bgProcessSharedPref = ctx.getSharedPreferences("sharedPrefBgProcess", Context.MODE_PRIVATE)
    SystemUtil.getIssuesNum(
        ctx,
        monitorFragment.bgProcessSharedPref,
        monitorFragment.appSharedPref,
        monitorFragment.usageStatsManager,
        monitorFragment.packageManager,
        monitorFragment.viewModel.value
    )
}
