/*
 * Exercises AppHelper around coroutine-flow and executor building blocks. A SuspendBlock becomes a
 * cold flow that runs again on every collect, buffer moves its upstream onto another dispatcher,
 * and a DaemonThreadFactory yields an ExecutorService exposed as target. The collects run inside
 * runBlocking, so the collector's own context is the test thread.
 */
package app.ui

import app.concurrent.DaemonThreadFactory
import app.flow.FlowCollector
import app.function.SuspendBlock
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppHelperFlowTest {
    // Kind 6: every value arrives in order, on each collect; the collector is released after a throw.
    @Test
    fun suspendBlockFlow() = runBlocking {
        val flow = AppHelper(SuspendBlock { c -> for (i in 1..3) c.emit(i) })
        val got = mutableListOf<Any?>()
        flow.collect { got += it }
        flow.collect { got += it }
        assertEquals(listOf(1, 2, 3, 1, 2, 3), got)

        // The collector is kept so it can be used after the block has thrown; emitting through it
        // then must fail instead of reaching seen.
        var saved: FlowCollector? = null
        val failing = AppHelper(SuspendBlock { c -> saved = c; c.emit("a"); error("boom") })
        val seen = mutableListOf<Any?>()
        val e = runCatching { failing.collect { seen += it } }.exceptionOrNull()
        assertEquals("boom", e?.message)
        assertTrue(runCatching { saved!!.emit("late") }.exceptionOrNull() is IllegalStateException)
        assertEquals(listOf<Any?>("a"), seen)

        // Emitting from a different dispatcher than the one collect runs in breaks context
        // preservation, so collecting must fail.
        val wrongContext = AppHelper(SuspendBlock { c -> withContext(Dispatchers.Default) { c.emit(1) } })
        assertTrue(runCatching { wrongContext.collect { } }.exceptionOrNull() is IllegalStateException)
    }

    // buffer(context, capacity, overflow): the upstream runs in that context and every value arrives.
    @Test
    fun bufferedFlow() = runBlocking {
        val threads = mutableSetOf<String>()
        val src = AppHelper(SuspendBlock { c -> for (i in 1..50) { threads += Thread.currentThread().name; c.emit(i) } })
        val got = mutableListOf<Any?>()
        // A capacity of 2 is far below the 50 values, so the upstream must suspend again and again
        // and still deliver all 50 in order.
        src.buffer(Dispatchers.Default, 2, 0).collect { got += it }
        assertEquals((1..50).toList(), got)
        // Worker threads of Dispatchers.Default have names starting with DefaultDispatcher, so
        // this proves every emit ran off the runBlocking thread.
        assertTrue(threads.toString(), threads.all { it.startsWith("DefaultDispatcher") })
    }

    // Kind 0xc: tasks run on threads carrying the factory's name and daemon flag.
    @Test
    fun daemonExecutor() {
        // The cast relies on target being the executor built from the factory.
        val exec = AppHelper(DaemonThreadFactory("mood-io", true)).target as ExecutorService
        val t = exec.submit<Thread> { Thread.currentThread() }.get()
        assertEquals("mood-io", t.name)
        assertTrue(t.isDaemon)
        exec.shutdown()
    }
}
