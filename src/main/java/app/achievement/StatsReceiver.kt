/*
 * Answers a broadcast for StepReportFragment. Kind 0 clears the totals, chart data and selection,
 * then reruns initView to rebuild the screen; any other kind reloads the native ad.
 */
package app.achievement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class StatsReceiver(private val owner: StepReportFragment, private val action: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (action) {
            0 -> {
                owner.resetTotals()
                owner.lineData = null
                owner.selectedDataSet = null
                owner.selectedEntry = null
                owner.binding.chart.highlightValues(null)
                owner.initView()
            }
            else -> owner.loadNativeAd()
        }
    }
}
