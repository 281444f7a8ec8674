package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager: supplies a T through generatedComponent; the interface fixes
 * no caching or nullness.
 */
public interface ValueProvider<T> extends GeneratedComponentManager<T> {
}
