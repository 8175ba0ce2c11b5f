/*
 * The stream type that ChannelFlowKt.fuse takes as its input.
 */
package app.flow

/**
 * A cold stream of values: every collect runs it anew and hands each value to the collector.
 */
interface Flow {
    suspend fun collect(collector: FlowCollector)
}
