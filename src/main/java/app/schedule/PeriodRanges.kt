/*
 * Builds a PeriodRanges whose end is the current instant and whose start lies a fixed number of
 * whole 24-hour days earlier. Both are converted to local date-times in the given AppTimeZone.
 */
package app.schedule

import app.time.AppTimeZone
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import java.time.Instant

/**
 * A report period as local date-times in the given zone: from its number of days back from now,
 * the same span the report summary keeps, up to now.
 */
class PeriodRanges(val start: LocalDateTime, val end: LocalDateTime) {
    companion object {
        fun week(timeZone: AppTimeZone) = daysBack(timeZone, 7)

        fun month(timeZone: AppTimeZone) = daysBack(timeZone, 30)

        fun year(timeZone: AppTimeZone) = daysBack(timeZone, 365)

        private fun daysBack(timeZone: AppTimeZone, days: Int): PeriodRanges {
            // Reading the clock once makes start and end come from the same instant. For week,
            // start is now minus 7 × 86400000 = 604800000 ms.
            val now = System.currentTimeMillis()
            return PeriodRanges(
                Instant.ofEpochMilli(now - 86400000L * days).atZone(timeZone.zoneId).toLocalDateTime().toKotlinLocalDateTime(),
                Instant.ofEpochMilli(now).atZone(timeZone.zoneId).toLocalDateTime().toKotlinLocalDateTime()
            )
        }
    }
}
