// Stand-in for Firebase Cloud Functions (firebase-functions): FirebaseFunctions. There is no
// backend here: every callable's call() completes with a failure, never with a result.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Tasks;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    /** The auth context of a call: none here. */
    public final ContextProvider contextProvider = () -> Tasks.forResult(null);

    private FirebaseFunctions() {
    }

    /** The single instance; Firebase.functions returns the same one. */
    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
