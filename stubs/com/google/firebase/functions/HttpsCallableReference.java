// Stand-in for Firebase Cloud Functions (firebase-functions): HttpsCallableReference. call()
// returns a real play-services-tasks Task that has already failed, as there is no server.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return Tasks.forException(new IOException("no Cloud Functions server to call " + name));
    }
}
