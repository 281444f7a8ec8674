// Stand-in for Google's data transport (transport-backend-cct): CctTransportBackend, with the
// members the copied request code in app.callbacks.DispatchCallback (kind 0) reads. Nothing in
// the app creates one.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class CctTransportBackend {
    public DataEncoder dataEncoder;
    public int readTimeout;

    public static final class HttpRequest {
        public URL url;
        public BatchedLogRequest requestBody;
        public String apiKey;
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
