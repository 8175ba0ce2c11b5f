/*
 * Emit compares the current coroutine context with the one captured at collect time.
 * releaseIntercepted cuts the link to the downstream collector once collection ends.
 */
package app.collector

import app.flow.FlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlin.coroutines.CoroutineContext

/**
 * Hands each value on to the collector, but only when it is emitted in the context the flow is
 * collected in (the Job may differ, e.g. inside coroutineScope). Once released it takes no more
 * values.
 */
class CheckedCollector(collector: FlowCollector, val collectContext: CoroutineContext) : FlowCollector {
    var collector: FlowCollector? = collector

    override suspend fun emit(value: Any?) {
        val emitContext = currentCoroutineContext()
        // minusKey(Job) removes the Job from both sides, so a nested scope still matches. A
        // different dispatcher fails with IllegalStateException.
        check(emitContext.minusKey(Job) == collectContext.minusKey(Job)) {
            "Flow invariant is violated: emitted in $emitContext, but collected in $collectContext"
        }
        // After releaseIntercepted, emit throws IllegalStateException instead of passing the value
        // on.
        checkNotNull(collector) { "The flow has completed: its collector was released" }.emit(value)
    }

    fun releaseIntercepted() {
        collector = null
    }
}
