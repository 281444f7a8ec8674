package app.util;

/**
 * The Unit type, a type with one value.
 */
public final class Unit {

    /**
     * The one shared value; no other instance is created here.
     */
    public static final Unit INSTANCE = new Unit();

    public String toString() {
        // Prints the same text as Kotlin's Unit.
        return "kotlin.Unit";
    }

}
