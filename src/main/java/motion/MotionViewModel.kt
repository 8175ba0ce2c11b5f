/*
 * Turns two date texts into a full-day LocalDateTime range and fills records with what
 * EmotionRecordDao returns for it, from a coroutine tied to the ViewModel.
 */
package motion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.EmotionRecordDao
import app.emotion.EmotionRecord
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime

/**
 * Holds the records of the motion screen's date range, newest first.
 */
class MotionViewModel(private val dao: EmotionRecordDao) : ViewModel() {

    @JvmField
    val records = MutableLiveData<List<EmotionRecord>>()

    /**
     * Loads the records from the start day's beginning to the end day's last nanosecond. The texts
     * are the yyyy-MM-dd dates DatePickerListener writes; an empty field lists nothing.
     */
    fun query(startText: String, endText: String) {
        // Either empty field clears the list without touching the database.
        if (startText.isEmpty() || endText.isEmpty()) {
            records.value = emptyList()
            return
        }
        val start = LocalDate.parse(startText).atTime(0, 0)
        // For example, end 2024-03-10 becomes 2024-03-10T23:59:59.999999999, so records anywhere
        // on that day are included.
        val end = LocalDate.parse(endText).atTime(23, 59, 59, 999_999_999)
        // viewModelScope runs on the main dispatcher, so value is set on the main thread; the
        // scope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            records.value = dao.getRecordsBetween(start, end)
        }
    }
}
