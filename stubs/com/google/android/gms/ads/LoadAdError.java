// Stand-in for Google Mobile Ads (play-services-ads): LoadAdError, the reason a load failed.
// The stand-in loaders only ever report AdRequest.ERROR_CODE_NO_FILL (3). (The real class also
// carries a domain, a cause and response info; nothing in the app reads them.)
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ")";
    }
}
