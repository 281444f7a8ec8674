package task.result

import f8.l_2
import h3.h_2
import k5.a_2
import k5.i_2

/**
 * The kind argument is not stored, so ZERO_KIND and ONE_KIND behave the same.
 */
class LongTaskResult(@Suppress("UNUSED_PARAMETER") kind: Int) : h_2, a_2 {
    // The task's result holds the Long value in its field.
    override fun e(task: i_2): Long {
        // This throws if the result is not an l_2 holding a Long.
        return (task.j() as l_2).a as Long
    }

    override fun b(error: Exception) {
    }

    companion object {
        @JvmField
        val ZERO_KIND = LongTaskResult(0)

        @JvmField
        val ONE_KIND = LongTaskResult(1)
    }
}
