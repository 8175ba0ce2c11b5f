package app.time

import java.time.Instant

/**
 * A point on the time line.
 */
class DateTimeInstant(val value: Instant)
