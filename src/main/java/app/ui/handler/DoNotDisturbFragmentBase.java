/*
 * Hilt base for SettingDoNotDisturbFragment that supplies a component-aware context and injects
 * the fragment's members once. Each onAttach overload builds the context wrapper first and then
 * injects. getContext returns that wrapper and onGetLayoutInflater wraps the inflater, so inflated
 * views resolve against the fragment component. getComponent creates the FragmentComponentManager
 * lazily with double-checked locking, and inject casts the component it returns.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import me.melmera.batterymaster.ui.fragment.SettingDoNotDisturbFragment;

import dagger.hilt.internal.Preconditions;
import app.component.ValueProvider;

public abstract class DoNotDisturbFragmentBase extends Fragment implements ValueProvider {
    public ContextWrapper componentContext;
    /**
     * Used only by getComponent; together with the volatile componentManager it ensures that at
     * most one manager is built even if threads race.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public DoNotDisturbFragmentBase() {
        super();
    }

    public DoNotDisturbFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A retained fragment re-attached to another activity trips this check, because the cached
        // wrapper still refers to the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null is returned only when neither super nor a cached wrapper has a context; otherwise
        // the wrapper is built if needed and returned.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        } else {
            initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // The first wrapper is kept for the fragment's lifetime, and later calls leave it
        // unchanged.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        // The flag stops a second injection when both onAttach overloads run.
        if (!this.injected) {
            this.injected = true;
            ((DoNotDisturbFragmentInjector) getComponent()).inject((SettingDoNotDisturbFragment) this);
        }
    }
}
