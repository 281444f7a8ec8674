/*
 * Starts the given AnalyzeFragment's postponed enter transition whenever this runnable runs.
 */
package me.melmera.batterymaster.ui.fragment

import android.view.View

class RefreshRunnable(val view: View, val fragment: AnalyzeFragment) : Runnable {
    override fun run() {
        this.fragment.startPostponedEnterTransition()
    }
}
