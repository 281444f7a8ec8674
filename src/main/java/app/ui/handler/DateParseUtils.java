package app.ui.handler;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

public final class DateParseUtils {

    /**
     * Appends text to the buffer, parses the buffer's content and rejects a null date.
     *
     * @param sb     The buffer to which the text is appended.
     * @param month  The text appended before parsing.
     * @param format The date parser instance.
     * @param value  The message used when the parsed date is null.
     * @return       A non-null Date object.
     * @throws ParseException If the date cannot be parsed.
     */
    public static Date parseDate(StringBuilder sb, String month, DateFormat format, String value) throws ParseException {
        // The caller's builder is changed in place and keeps the appended text even when parsing
        // throws.
        sb.append(month);
        // A null parse result raises NullPointerException with value as its message.
        return Objects.requireNonNull(format.parse(sb.toString()), value);
    }
}
