/*
 * Base fragment that sets up Hilt for the low-alarm settings screen. Both onAttach overloads wrap
 * the host context and then trigger a single injection through a FragmentComponentManager that is
 * created on first use under a lock. Views are inflated with a wrapped inflater, and getContext
 * returns the wrapper, not the raw context. Subclasses must be SettingLowAlarmFragment, because
 * injectIfNeeded casts this to it.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.component.ValueProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltSettingFragmentBase extends Fragment implements ValueProvider {
    /**
     * Stays null until the first attach or getContext with a base context; after that it is never
     * replaced.
     */
    public ContextWrapper contextWrapper;
    /**
     * Ensures the component's callback runs once even though both attach paths call
     * injectIfNeeded.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Read outside the lock in generatedComponent, so it must be volatile for safe publication.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltSettingFragmentBase() {
        super();
        injected = false;
    }

    /**
     * This constructor is similar to {@link Fragment#Fragment(int)} which allows the fragment
     * implementation to define a content view ID that is inflated in the onCreate View method.
     *
     * @param contentLayoutId The content view ID.
     */
    public HiltSettingFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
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
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach because the wrapper is still null; a later attach to another
        // activity throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    // Wraps the inflater's context so that views inflated by this fragment can be injected.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);

        LayoutInflater injectedInflater =
                LayoutInflater.from(
                        FragmentComponentManager.createContextWrapper(superInflater, this));
        return injectedInflater;
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created at most once: the outer check skips the lock on the common path
        // and the inner check settles races.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext is used so this call does not loop back through the overridden
            // getContext.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first means an exception from the component leaves the fragment
            // marked as injected.
            injected = true;
            // The component is expected to implement LowAlarmListener; onLowAlarmReady receives
            // this fragment as SettingLowAlarmFragment.
            LowAlarmListener component = (LowAlarmListener) generatedComponent();
            component.onLowAlarmReady((SettingLowAlarmFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Only when both are absent is null returned; otherwise a wrapper is created if needed and
        // returned.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
