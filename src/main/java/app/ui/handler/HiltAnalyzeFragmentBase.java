/*
 * Base fragment that supplies AnalyzeFragment with its dependency component and injects it once.
 * Each attach overload wraps the host context, then casts the lazily built component to
 * AnalyzeFragmentInjector and injects this object, which must be an AnalyzeFragment or the cast
 * fails. getContext and onGetLayoutInflater return wrapped contexts, so lookups and inflated views
 * go through this fragment's component. The injected flag and the cached wrapper stop a later
 * attach from injecting again or building a new wrapper.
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
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

public abstract class HiltAnalyzeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Volatile, so the double-checked creation in generatedComponent gives other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public HiltAnalyzeFragmentBase() {}

  public HiltAnalyzeFragmentBase(int contentLayoutId) {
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
    // The flag is set before inject runs, so an injection that fails or re-enters is never
    // retried.
    if (!injected) {
      injected = true;
      ((AnalyzeFragmentInjector) generatedComponent()).inject((AnalyzeFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach there is neither a host context nor a wrapper, so null is returned
    // rather than wrapping nothing.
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
    // A second attach through the Activity overload must come from the activity behind the
    // existing wrapper; otherwise checkState throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectIfNecessary();
  }

  public final void attachContextWrapper() {
    if (contextWrapper == null) {
      // Built only once; later calls keep the first wrapper even if the host context changes.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), (Fragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater handed out is built on a wrapper of the default inflater tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
