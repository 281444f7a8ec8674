/*
 * Base fragment that builds the dependency component for CustomSaverModeFragment and applies it
 * once. On attach it caches a wrapped host context, then casts the lazily created component to
 * CustomSaverModeVisitor and calls applyCustomSaverMode with this object, which must be a
 * CustomSaverModeFragment. getContext and onGetLayoutInflater hand out wrapped contexts, so views
 * built through them resolve against this fragment's component. The injected flag and the cached
 * wrapper keep repeated attaches from applying the component twice or replacing the wrapper.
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
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;

public abstract class HiltCustomSaverModeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Volatile so that a manager created inside the synchronized block in generatedComponent is seen
   * fully built by every thread.
   */
  public volatile FragmentComponentManager componentManager;

  public HiltCustomSaverModeFragmentBase() {}

  public HiltCustomSaverModeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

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
    // Marked before the call, so a second attach skips the call even when the first one threw.
    if (!injected) {
      injected = true;
      ((CustomSaverModeVisitor) generatedComponent()).applyCustomSaverMode((CustomSaverModeFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while both the host context and the cached wrapper are absent; otherwise
    // it makes sure the wrapper exists.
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
    // Rejects a reattach whose activity differs from the one behind the existing wrapper, through
    // an exception from checkState.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectIfNecessary();
  }

  public final void attachContextWrapper() {
    if (contextWrapper == null) {
      // The first host context seen is the one wrapped for the rest of the fragment's life.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), (Fragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the default inflater's context with this fragment, so inflated views reach its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
