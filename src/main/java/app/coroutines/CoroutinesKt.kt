/*
 * Provides a null-aware comparison, a coroutine launcher and a random-integer helper for inclusive
 * ranges, using internal kotlinx.coroutines members that the file-level suppression makes
 * reachable. The launcher merges the scope's context with the caller's and adds a default
 * dispatcher when no interceptor is present. It then builds a lazy or an already-active standalone
 * coroutine and starts it according to the start mode. The undispatched mode runs the block
 * directly on the calling thread, with thread-context elements swapped in and then restored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable

/**
 * Nulls sort first: compareValues(null, 5) is -1 and compareValues(5, null) is 1, while identical
 * references, including two nulls, give 0 before compareTo is reached.
 */
fun <T : Comparable<T>> compareValues(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // Caller elements replace scope elements with the same key, because plus keeps the right-hand
    // side.
    val combined = coroutineContext + context
    // Falls back to the default dispatcher when no interceptor is present
    val newContext =
        if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null) combined + Dispatchers.Default
        else combined
    // LAZY keeps the block inside the coroutine so nothing runs here; every other mode creates an
    // active coroutine and starts the block below.
    val coroutine: AbstractCoroutine<Unit> =
        if (start == CoroutineStart.LAZY) LazyStandaloneCoroutine(newContext, block)
        else StandaloneCoroutine(newContext, active = true)
    // Both constructors link the parent job before the body can run, so cancelling the parent also
    // reaches this coroutine.
    when (start) {
        // DEFAULT dispatches through the interceptor and can be cancelled before the block starts,
        // whereas ATOMIC dispatches without that cancellation check.
        CoroutineStart.DEFAULT -> block.startCoroutineCancellable(coroutine, coroutine)
        CoroutineStart.LAZY -> Unit
        CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resume(Unit)
        CoroutineStart.UNDISPATCHED -> {
            // The block's return value or exception is wrapped in a Result so both outcomes
            // complete the coroutine the same way.
            val result: Result<Any?> = try {
                val jobContext = coroutine.context
                // Installs the coroutine's thread-context elements for the synchronous part; the
                // finally block restores them even when the block throws.
                val oldValue = updateThreadContext(jobContext, null)
                val value = try {
                    @Suppress("UNCHECKED_CAST")
                    (block as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(coroutine, coroutine)
                } finally {
                    restoreThreadContext(jobContext, oldValue)
                }
                // A suspended block completes the coroutine itself when it is later resumed, so
                // the coroutine is returned without being resumed here.
                if (value === COROUTINE_SUSPENDED) return coroutine
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            @Suppress("UNCHECKED_CAST")
            coroutine.resumeWith(result as Result<Unit>)
        }
    }
    return coroutine
}

/**
 * Maps an inclusive range onto nextInt's exclusive upper bound without overflow: 1..10 calls
 * nextInt(1, 11), 5..Int.MAX_VALUE calls nextInt(4, Int.MAX_VALUE) and adds 1, and the full Int
 * range falls back to nextInt().
 */
fun Random.randomIntInRange(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    val until = range.last
    return if (until < Int.MAX_VALUE) {
        nextInt(range.first, until + 1)
    } else if (range.first > Int.MIN_VALUE) {
        nextInt(range.first - 1, until) + 1
    } else {
        nextInt()
    }
}
