// Stand-in for Firebase Cloud Functions (firebase-functions): HttpsCallableResult, the data a
// callable returns. The stand-in never produces one (every call fails).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
