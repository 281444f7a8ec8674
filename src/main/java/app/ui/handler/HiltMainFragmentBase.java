/*
 * Base fragment that supplies MainFragment with its dependency component and injects it once.
 * Either attach overload first caches a wrapped host context, then casts the lazily created
 * component to MainFragmentInjector and injects this object, which must be a MainFragment. The
 * wrapped contexts from getContext and onGetLayoutInflater let views and lookups resolve through
 * this fragment's component. The injected flag and the single cached wrapper stop a repeated
 * attach from injecting twice or swapping the wrapper.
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
import me.melmera.batterymaster.ui.fragment.MainFragment;

public abstract class HiltMainFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Volatile because generatedComponent reads it outside the lock; a manager is built at most once
   * under componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public HiltMainFragmentBase() {}

  public HiltMainFragmentBase(int contentLayoutId) {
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
    // Setting the flag before injecting means a later attach never retries, even if injection
    // threw.
    if (!injected) {
      injected = true;
      ((MainFragmentInjector) generatedComponent()).inject((MainFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when there is no host context and no wrapper yet.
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
    // checkState throws when a reattach comes from an activity other than the one behind the
    // cached wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    injectIfNecessary();
  }

  public final void attachContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the context seen at first attach and keeps it from then on.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), (Fragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation for this fragment uses a wrapper of the default inflater tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
