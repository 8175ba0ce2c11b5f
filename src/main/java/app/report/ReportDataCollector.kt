/*
 * Collects the view model's emotion stats flow into the collector that draws the chart.
 */
package app.report

import com.meldario.lizhikongjian.ui.report.ReportFragment

class ReportDataCollector(private val fragment: ReportFragment) {
    suspend fun collectData() {
        fragment.viewModel.emotionStates.collect(ReportStateCollector(0, fragment))
    }
}
