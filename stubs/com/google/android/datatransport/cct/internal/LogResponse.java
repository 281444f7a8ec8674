// Stand-in for Google's data transport (transport-backend-cct): LogResponse, the server's answer
// to a batch ({"nextRequestWaitMillis": n}).
package com.google.android.datatransport.cct.internal;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class LogResponse {
    private final long nextRequestWaitMillis;

    private LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    public static LogResponse fromJson(Reader reader) throws IOException {
        long wait = 0L;
        try (JsonReader json = new JsonReader(reader)) {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    wait = json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        }
        // A body without nextRequestWaitMillis gives 0 here, whereas the library's fromJson throws
        // IOException for a missing field.
        return new LogResponse(wait);
    }
}
