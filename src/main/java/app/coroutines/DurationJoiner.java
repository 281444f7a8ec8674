package app.coroutines;

/**
 * Appends four parts in order, the middle run of a data class's toString.
 */
public final class DurationJoiner {
    public static void appendJoined(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
