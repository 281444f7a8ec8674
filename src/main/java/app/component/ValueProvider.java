package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Supplies a T through get; the interface fixes no caching or nullness.
 *
 * Hilt's GeneratedComponentManager. The Hilt fragment bases name their component getter get,
 * getComponent or generatedComponent; each overrides exactly one of the three, and the other two
 * lead to it, so every name returns the same component.
 */
public interface ValueProvider<T> extends GeneratedComponentManager<T> {
    default T get() {
        return getComponent();
    }

    default T getComponent() {
        return generatedComponent();
    }

    @Override
    default T generatedComponent() {
        return get();
    }
}
