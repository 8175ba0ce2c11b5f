/*
 * A fun interface, so a lambda can serve as a collector, as fuse uses one.
 */
package app.flow

fun interface FlowCollector {
    suspend fun emit(value: Any?)
}
