/*
 * A flow that can return itself buffered in a context, with the same arguments that fuse takes.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

interface FlowBuilder {
    fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): Flow
}
