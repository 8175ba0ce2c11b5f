/*
 * Runs the summary collector while the fragment is at least STARTED, cancelling it on stop and
 * restarting it on each start.
 */
package app.report

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldario.lizhikongjian.ui.report.ReportFragment

class ReportSummaryLauncher(private val fragment: ReportFragment) {
    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { ReportSummaryCollector(fragment).collectSummary() }
    }
}
