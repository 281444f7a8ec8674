/*
 * The file-level suppressions let this class extend RestrictedContinuationImpl, which lives in the
 * Kotlin runtime's internal coroutine package. The class is a small state machine that starts a
 * suspend lambda with a receiver, using label to track progress; any resume after completion
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs block with receiver on the first resume and hands back the result on the second.
class SuspendReceiverContinuation(
    val parentContinuation: Continuation<Any?>, completion: Continuation<Any?>?,
    val block: Function2<Any?, Continuation<Any?>?, Any?>?,
    val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    /**
     * 0 before start, 1 while block is running or suspended, 2 once its result has been returned.
     */
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // A failed start result is rethrown here, before block runs.
                result.getOrThrow()
                // If block suspends, it returns the suspension marker, and its eventual result
                // comes back through a later resume in state 1.
                return (block as Function2<Any?, Continuation<Any?>?, Any?>).invoke(receiver, this)
            }

            1 -> {
                label = 2
                return result.getOrThrow()
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
