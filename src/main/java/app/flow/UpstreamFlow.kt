/*
 * A single-method flow source that a lambda can implement. fuse wraps one in an AppHelper.
 */
package app.flow

fun interface UpstreamFlow {
    suspend fun collect(collector: FlowCollector)
}
