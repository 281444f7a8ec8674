// Stand-in for Google's data transport (transport-runtime): SynchronizationGuard and its
// CriticalSection callback.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
