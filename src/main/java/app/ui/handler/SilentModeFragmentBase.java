/*
 * Gives the silent mode settings fragment the same injection setup. Each attach wraps the host
 * context with FragmentComponentManager and then hands the fragment to the generated component.
 * getContext and the layout inflater expose the wrapped context. The component manager is built
 * lazily, once, guarded by lock.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.component.ValueProvider;
import me.melmera.batterymaster.ui.fragment.SettingSilentModeFragment;

import dagger.hilt.internal.Preconditions;

public abstract class SilentModeFragmentBase extends Fragment implements ValueProvider
{
  public ContextWrapper contextWrapper;
  /**
   * Volatile because generatedComponent reads it outside the lock before deciding whether to lock.
   */
  public volatile FragmentComponentManager componentManager;
  public boolean injected;
  public final Object lock;
  
  public SilentModeFragmentBase() {
    lock = new Object();
    injected = false;
  }
  
  public SilentModeFragmentBase(final int n) {
    super(n);
    lock = new Object();
    injected = false;
  }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }
  
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Stays true on the first attach, when no wrapper exists yet, or when the wrapper already
    // belongs to this activity.
    boolean b = true;
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
      b = false;
    }
    Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }
  
  public Context getContext() {
    // Null only when neither the fragment nor an earlier wrapper has a context; otherwise the
    // wrapper is made on demand.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }
  
  // Injects the fragment's members only on the first attach.
  public void injectOnce() {
    if (injected) {
      return;
    }
    // Set before the call so a later attach returns early; the cast requires this to be a
    // SettingSilentModeFragment.
    injected = true;
    ((SilentModeVisitor)generatedComponent()).applySilentMode((SettingSilentModeFragment)this);
  }
  
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }
}
