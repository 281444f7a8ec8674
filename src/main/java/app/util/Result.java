/*
 * Helpers for a result value that is either a plain value or a Failure wrapping a Throwable;
 * exceptionOrNull tells the two apart with an instanceof check.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result <T> implements Serializable {

    // Returns the wrapped exception when the value is a failure, otherwise null.
    public static final Throwable exceptionOrNull(final Object obj) {
        return obj instanceof Failure ? ((Failure)obj).exception: null;
    }

    public static final class Failure implements Serializable {

        public final Throwable exception;

        public Failure(final Throwable exception) {
            this.exception = exception;
        }

        public String toString() {
            return "Failure(" + this.exception + ')';
        }

        public boolean equals(final Object obj) {
            // The comparison is null-safe, so two Failures that both hold null are equal.
            return obj instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)obj).exception);
        }

        public int hashCode() {
            // Calls hashCode on exception directly, so hashing needs a non-null exception.
            return this.exception.hashCode();
        }
    }

}
