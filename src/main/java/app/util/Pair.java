/*
 * Immutable, serializable pair of two values, with value-based equality and hashing and a "(first,
 * second)" text form.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Just Pair<A,B>.
 */
public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        // Intrinsics.areEqual compares null-safely, so two pairs of nulls are equal.
        return this == o || o instanceof Pair && Intrinsics.areEqual(this.first, ((Pair)o).first) && Intrinsics.areEqual(this.second, ((Pair)o).second);
    }

    public int hashCode() {
        A first = this.first;
        // Null components hash to 0; for a first value with hash 2 and a second with hash 5, the
        // result is 2 * 31 + 5 = 67.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        return result + (second != null ? second.hashCode() : 0);
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }

}
