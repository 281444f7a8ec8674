// Stand-in for Google's data transport (transport-runtime): Logging, log calls under a
// "TransportRuntime." tag.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static void d(String tag, String message, Object arg1) {
        Log.d("TransportRuntime." + tag, String.format(message, arg1));
    }

    public static void i(String tag, String message) {
        Log.i("TransportRuntime." + tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e("TransportRuntime." + tag, message, e);
    }
}
