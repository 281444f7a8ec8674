// Stand-in for Google's data transport (transport-runtime): the TransportContext type.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
