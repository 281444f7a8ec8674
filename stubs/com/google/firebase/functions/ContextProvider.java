// Stand-in for Firebase Cloud Functions (firebase-functions): ContextProvider, the source of a
// call's auth context. There is no signed-in user here: the context task completes empty.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public interface ContextProvider {
    Task<?> getContext();
}
