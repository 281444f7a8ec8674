package app.ui.handler;

import java.util.HashSet;

import com.google.android.gms.ads.AdRequest;

public final class HashSetUtils {

    /**
     * Adds a string to a HashSet and wraps the given value in a new ValueWrapper.
     *
     * @param set     The HashSet to add to.
     * @param val     The string value to add.
     * @param adRects The value to wrap.
     * @return        The initialized wrapper.
     */
    public static AdRequest addAndWrap(AdRequest.Builder set, String val) {
        // A string already in the set leaves it unchanged, and the wrapper is still returned.
        return set.addTestDevice(val).build();
    }
}
