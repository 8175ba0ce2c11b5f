/*
 * A suspending block that emits into the collector it receives. A lambda can implement it.
 */
package app.function

import app.flow.FlowCollector

fun interface SuspendBlock {
    suspend fun invoke(collector: FlowCollector)
}
