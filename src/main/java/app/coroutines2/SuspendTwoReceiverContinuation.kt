/*
 * The class is a two-step continuation like the other one, but it derives from ContinuationImpl
 * and is handed its context directly. parentContinuation and parentContext are kept as properties
 * only, and invokeSuspend does not read them. label moves from 0 to 1 to 2, and any resume after
 * that throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as SuspendReceiverContinuation, but carries an explicit coroutine context.
class SuspendTwoReceiverContinuation(
    val parentContinuation: Continuation<Any?>,
    val parentContext: CoroutineContext,
    completion: Continuation<Any?>?,
    coroutineContext: CoroutineContext?,
    val block: Function2<Any?, Continuation<Any?>?, Any?>?,
    val receiver: Any?
) : ContinuationImpl(
    completion,
    coroutineContext
) {
    /**
     * 0 before start, 1 after block is invoked, 2 after its result is returned.
     */
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // A suspended block returns the suspension marker; its real result arrives through
                // a second resume that takes the branch below.
                return (block as Function2<Any?, Continuation<Any?>?, Any?>).invoke(receiver, this)
            }

            1 -> {
                label = 2
                // A failure result is rethrown to completion instead of being returned.
                return result.getOrThrow()
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
