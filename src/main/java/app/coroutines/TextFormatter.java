package app.coroutines;

/**
 * Text of a label followed by its suffix ("ANALYZING" and "..." give "ANALYZING...").
 */
public final class TextFormatter {
    public static String normalize(String text, String suffix) {
        return text + suffix;
    }
}
