// Stand-in for Google's data transport (transport-runtime): SQLiteEventStore's row function and
// metadata types, used by the copied cursor code in app.callbacks.DispatchCallback.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    public interface Function<T, U> {
        U apply(T input);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
