package app.ui.handler;

import java.util.HashSet;

import v4.ValueWrapper;
import v4.WrappedValue;

public final class HashSetUtils {

    /**
     * Adds a string to a HashSet and wraps the given value in a new ValueWrapper.
     *
     * @param set     The HashSet to add to.
     * @param val     The string value to add.
     * @param adRects The value to wrap.
     * @return        The initialized wrapper.
     */
    public static ValueWrapper addAndWrap(HashSet set, String val, WrappedValue adRects) {
        // A string already in the set leaves it unchanged, and the wrapper is still returned.
        set.add(val);
        return new ValueWrapper(adRects);
    }
}
