/*
 * Wraps a ZoneId; DEFAULT takes the system zone once, when the companion is first loaded.
 */
package app.time

import java.time.ZoneId

/**
 * The time zone the app reads stored local date-times in.
 */
class AppTimeZone(val zoneId: ZoneId) {
    companion object {
        // The device's zone, in which records are stamped.
        val DEFAULT = AppTimeZone(ZoneId.systemDefault())
    }
}
