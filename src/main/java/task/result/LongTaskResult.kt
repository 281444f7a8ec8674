package task.result

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * The kind argument is not stored, so ZERO_KIND and ONE_KIND behave the same.
 */
class LongTaskResult(@Suppress("UNUSED_PARAMETER") kind: Int) : Continuation<HttpsCallableResult, Long>, OnFailureListener {
    // The task's result holds the Long value in its field.
    override fun then(task: Task<HttpsCallableResult>): Long {
        // This throws if the result is not an HttpsCallableResult holding a Long.
        return task.result.data as Long
    }

    override fun onFailure(error: Exception) {
    }

    companion object {
        @JvmField
        val ZERO_KIND = LongTaskResult(0)

        @JvmField
        val ONE_KIND = LongTaskResult(1)
    }
}
