/*
 * load starts two independent coroutines. ReportDataLoader gets this view model and the period,
 * while the second coroutine counts records per emotion type into emotionStates. The two can
 * finish in either order.
 */
package app.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.EmotionRecordDao
import app.emotion.EmotionRecord
import app.emotion.EmotionStat
import app.schedule.PeriodRanges
import app.time.AppTimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the report of the period last loaded: its records for the summary and its count per
 * emotion type for the chart. Both start empty.
 */
class ReportViewModel(val repository: EmotionRecordDao) : ViewModel() {
    val dataState = MutableStateFlow<List<EmotionRecord>>(emptyList())

    /**
     * A read-only view of the same flow, so the screen sees every value written to dataState.
     */
    val summaryStates: StateFlow<List<EmotionRecord>> = dataState

    val emotionStates = MutableStateFlow<List<EmotionStat>>(emptyList())

    fun load(period: ReportPeriod) {
        // viewModelScope cancels both launches when the view model is cleared. A new load does not
        // cancel earlier ones, so an older slow load may write last.
        viewModelScope.launch { ReportDataLoader(period, AppTimeZone.DEFAULT, this@ReportViewModel).load() }
        viewModelScope.launch {
            val range = when (period) {
                ReportPeriod.WEEK -> PeriodRanges.week(AppTimeZone.DEFAULT)
                ReportPeriod.MONTH -> PeriodRanges.month(AppTimeZone.DEFAULT)
                ReportPeriod.YEAR -> PeriodRanges.year(AppTimeZone.DEFAULT)
            }
            // Assigning value replaces the whole list. StateFlow skips a list equal to the current
            // one, so collectors see no repeat.
            emotionStates.value = repository.countByEmotionType(range.start, range.end)
        }
    }
}
