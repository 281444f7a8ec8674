package strings;

/**
 * Shared tail of the data classes' toString: the last value and the closing text.
 */
public final class StringBuilderUtil {
    public static String appendAndClose(StringBuilder sb, int value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
