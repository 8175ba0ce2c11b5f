/*
 * Collects the view model's summary flow into the collector that sets the title and summary text.
 */
package app.report

import com.meldario.lizhikongjian.ui.report.ReportFragment

class ReportSummaryCollector(private val fragment: ReportFragment) {
    suspend fun collectSummary() {
        fragment.viewModel.summaryStates.collect(ReportStateCollector(1, fragment))
    }
}
