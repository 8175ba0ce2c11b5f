/*
 * Bridges the app's Flow type to kotlinx flows so that buffering and switching context can use the
 * library operators, then wraps the result back into the app's type.
 */
package app.flow

import app.ui.AppHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

object ChannelFlowKt {
    /**
     * Runs [flow] in [context] and hands its values on through a buffer of [capacity] (kotlinx
     * Channel capacities: BUFFERED -2, CONFLATED -1, RENDEZVOUS 0, UNLIMITED Int.MAX_VALUE).
     * [onBufferOverflow] is a BufferOverflow ordinal: 0 SUSPEND, 1 DROP_OLDEST, 2 DROP_LATEST.
     */
    fun fuse(flow: Flow, context: CoroutineContext, capacity: Int, onBufferOverflow: Int): Flow {
        // Every collect of the result collects the source flow again, so it stays cold. An
        // onBufferOverflow outside 0..2 throws on the entries lookup.
        val fused = kotlinx.coroutines.flow.flow<Any?> { flow.collect(FlowCollector { emit(it) }) }
            .buffer(capacity, BufferOverflow.entries[onBufferOverflow])
            .flowOn(context)
        // The result is an AppHelper of kind 5 around an UpstreamFlow that re-emits the buffered
        // values to each collector.
        return AppHelper(5, UpstreamFlow { collector -> fused.collect { collector.emit(it) } })
    }
}
