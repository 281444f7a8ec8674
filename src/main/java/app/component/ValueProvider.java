package app.component;

/**
 * Supplies a T through get; the interface fixes no caching or nullness.
 */
public interface ValueProvider<T> {
    T get();
}
