// Stand-in for Google's data transport (transport-backend-cct): the batched log request type.
package com.google.android.datatransport.cct.internal;

public abstract class BatchedLogRequest {
}
