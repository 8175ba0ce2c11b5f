/*
 * Picks the week, month or year range for the period in the given time zone, then stores the
 * repository's records from its start to its end in the view model's data state.
 */
package app.report

import app.schedule.PeriodRanges
import app.time.AppTimeZone

class ReportDataLoader(
    private val filter: ReportPeriod,
    private val timeZone: AppTimeZone,
    private val viewModel: ReportViewModel
) {
    suspend fun load() {
        val range = when (filter) {
            ReportPeriod.WEEK -> PeriodRanges.week(timeZone)
            ReportPeriod.MONTH -> PeriodRanges.month(timeZone)
            ReportPeriod.YEAR -> PeriodRanges.year(timeZone)
        }
        this.viewModel.dataState.value = this.viewModel.repository.getRecordsBetween(range.start, range.end)
    }
}
