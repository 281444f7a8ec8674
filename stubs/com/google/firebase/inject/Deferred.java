// Stand-in for Firebase components (firebase-components): inject.Deferred and its handler.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
