// Reaches kotlinx.coroutines internals for the undispatched start below.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import a5.ArrayValue
import a5.BooleanValue
import a5.Entity
import a5.MapValue
import a5.NamedListValue
import a5.NumberValue
import a5.ScriptValue
import a5.StringValue

import android.content.Context
import android.os.RemoteException

import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

import p6.Logger

import v4.PendingRequest
import v4.RemoteConsumer
import v4.RequestResult

/**
 * Stateless helpers that turn entities and plain Kotlin values into script values, wait on futures
 * and queues, and call remote listeners.
 */
object CoreUtils {
    /**
     * Throws an IllegalArgumentException with no message when the condition is false; otherwise it
     * does nothing.
     */
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    // Runs the block directly in the caller's thread; returns its result, or COROUTINE_SUSPENDED if it suspends.
    @Suppress("UNCHECKED_CAST")
    @Throws(Throwable::class)
    fun <T, R> startUndispatchedOrReturn(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
        // Attaches the coroutine to its parent job before the block runs, so the job hierarchy is
        // in place before any user code executes.
        coroutine.initParentJob()
        val result: Any? = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        // The coroutine itself was passed as the continuation, so it receives the result when the
        // block resumes later.
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        // If children are still running, completion is deferred and the final value arrives later,
        // so the caller is told the work suspended.
        val state = coroutine.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        }
        // A failure, including one caught above, is rethrown directly to the caller instead of
        // being returned as a value.
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        return state.unboxState()
    }

    /**
     * Converts recursively by type code shifted down by one: getType() 2 gives a string, 3 a
     * number, 4 a boolean, and 5 a named list. Any other code, including 1, throws; a null entity
     * gives UNDEFINED.
     */
    fun convertEntity(entity: Entity?): ScriptValue {
        if (entity == null) {
            return ScriptValue.UNDEFINED
        }

        return when (entity.getType() - 1) {
            1 -> {
                // A missing string becomes EMPTY_STRING, while missing numbers and booleans become
                // value objects holding null.
                if (entity.hasStringValue()) StringValue(entity.getStringValue()) else ScriptValue.EMPTY_STRING
            }
            4 -> {
                // Children are converted in their original order, and each child may itself be a
                // list.
                val list = ArrayList<ScriptValue>()

                for (subEntity in entity.getChildList()) {
                    list.add(convertEntity(subEntity))
                }

                val value = entity.getName()
                NamedListValue(value, list)
            }
            2 -> {
                if (entity.hasNumberValue()) NumberValue(entity.getNumberValue()) else NumberValue(null)
            }
            3 -> {
                if (entity.hasBooleanValue()) BooleanValue(entity.getBooleanValue()) else BooleanValue(null)
            }
            else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
        }
    }

    /**
     * Blocks until the future finishes and retries after each interrupt. The finally block
     * restores the interrupt flag so the caller still sees it. An ExecutionException from the task
     * propagates.
     */
    @Throws(ExecutionException::class)
    fun <V : Any?> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Does nothing when the reference is empty. RemoteException and NullPointerException from the
     * call are logged and swallowed; any other exception propagates.
     */
    fun <T : Any> notifyRemote(target: AtomicReference<T?>, notify: RemoteConsumer<T>) {
        val listener = target.get() ?: return

        try {
            notify.accept(listener)
        } catch (exception: RemoteException) {
            Logger.error("#007 Could not call remote method.", exception)
        } catch (exception: NullPointerException) {
            Logger.warn("NullPointerException occurs when invoking a method from a delegating listener.", exception)
        }
    }

    /**
     * Waits up to 5000 ms on the request's queue. Both a timeout, where poll returns null, and an
     * interrupt fall back to defaultResult(); an interrupt also restores the thread's flag.
     */
    fun awaitResult(context: Context, filterText: String, title: String): RequestResult {
        val adConfig = PendingRequest(context, filterText, title)

        val result = try {
            adConfig.resultQueue.poll(5000, TimeUnit.MILLISECONDS)
        } catch (ignored: InterruptedException) {
            Thread.currentThread().interrupt()
            null
        }
        return result ?: PendingRequest.defaultResult()
    }

    /**
     * Int and Long are widened to Double; other number types such as Float reach the else branch
     * and throw.
     */
    fun wrapObject(value: Any?): ScriptValue {
        return when (value) {
            null -> ScriptValue.NULL
            is String -> {
                StringValue(value)
            }
            is Double -> {
                NumberValue(value)
            }
            is Long -> {
                NumberValue(value.toDouble())
            }
            is Int -> {
                NumberValue(value.toDouble())
            }
            is Boolean -> {
                BooleanValue(value)
            }
            is Map<*, *> -> {
                val entity = MapValue()

                for (key in value.keys) {
                    // The value is wrapped before the key is checked, so an unsupported value
                    // under a null key still throws, even though that entry is then dropped.
                    val wrapped = wrapObject(value[key])
                    if (key != null) {
                        // Non-null keys of any type are stored by their toString() form.
                        entity.put(key.toString(), wrapped)
                    }
                }

                entity
            }
            is List<*> -> {
                val array = ArrayValue()

                for (sub in value) {
                    // Each element is set at the array's current length, so list order is kept.
                    array.set(array.length(), wrapObject(sub))
                }

                array
            }
            else -> {
                throw IllegalArgumentException("Invalid value type")
            }
        }
    }
}
