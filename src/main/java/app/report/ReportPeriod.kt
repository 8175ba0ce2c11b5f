/*
 * Chooses the range that ReportViewModel.load turns into a week, month or year span.
 */
package app.report

/**
 * The report periods offered by the report screen's chips.
 */
enum class ReportPeriod {
    WEEK,
    MONTH,
    YEAR
}
