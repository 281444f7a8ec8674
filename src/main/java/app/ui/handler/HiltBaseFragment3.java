/*
 * Gives the fragment a Hilt-wrapped context and runs member injection once when it attaches.
 * generatedComponent creates the component manager lazily and shares it. Both onAttach overloads
 * call ensureContextWrapper and then injectIfNeeded, in that order. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views go through the
 * fragment's component.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class that wraps the context and injects [SettingLowAlarmDurationFragment].
 */
public abstract class HiltBaseFragment3 extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the base context the first time ensureContextWrapper needs it and reused after
     * that; null until then.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment3() {}

    public HiltBaseFragment3(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile, so the unlocked read sees a fully built
        // manager, and the lock ensures only one FragmentComponentManager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects being attached to a different activity: a wrapper built for an earlier activity
        // would no longer match.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, returns null as Fragment.getContext does rather than
        // wrapping a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context in a new wrapper; the result is not cached in
        // contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the inject call, so a second onAttach skips injection; it is
            // never reset. The cast requires this object to be a SettingLowAlarmDurationFragment,
            // and any other subclass fails with ClassCastException.
            injected = true;
            ((SettingLowAlarmDurationInjector) generatedComponent()).inject((SettingLowAlarmDurationFragment) this);
        }
    }
}
