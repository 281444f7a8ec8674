/*
 * Base fragment that supplies HistoryFragment with its dependencies through a lazily built
 * component, injecting once per instance. Attaching caches a wrapped host context, then casts the
 * component to FragmentInjector and injects this object, which must be a HistoryFragment.
 * getContext and onGetLayoutInflater return wrapped contexts tied to this fragment. Unlike some
 * sibling bases it has only a no-argument constructor, so no content layout is passed to Fragment.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import androidx.fragment.app.Fragment;

public abstract class HiltHistoryFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Read without the lock in generatedComponent; volatile makes that unlocked read see a complete
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public HiltHistoryFragmentBase() {}

  @Override
  public final Object generatedComponent() {
    // The component manager is created lazily, once per fragment.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectIfNecessary() {
    if (!injected) {
      // The flag is set first, so a repeated attach never injects again, even after a failed
      // injection.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((HistoryFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // No wrapper can be built before any host context exists, so null is returned in that state.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A reattach whose activity differs from the cached wrapper's activity makes checkState throw.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectIfNecessary();
  }

  public final void attachContextWrapper() {
    if (contextWrapper == null) {
      // Created once and then reused, even if a later attach supplies a different context.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), (Fragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater works on a wrapper of the default inflater bound to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
