package app.ui.handler;

public final class StringConcatUtils {

    /**
     * Appends the five values, in argument order, to a new StringBuilder.
     *
     * @param val1 First integer value.
     * @param val2 First string value.
     * @param val3 Second integer value.
     * @param val4 Second string value.
     * @param val5 Third integer value.
     * @return      The final built StringBuilder.
     */
    public static StringBuilder concat(int val1, String val2, int val3, String val4, int val5) {
        // Ints append as decimal text and a null string appends as "null". For example, (1, "/",
        // 2, "/", 3) gives "1/2/3".
        StringBuilder sb = new StringBuilder();
        sb.append(val1);
        sb.append(val2);
        sb.append(val3);
        sb.append(val4);
        sb.append(val5);
        return sb;
    }
}
