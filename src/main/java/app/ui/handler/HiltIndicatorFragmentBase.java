/*
 * Supplies the indicator settings fragment with its injection component and injects it on the
 * first attach. getContext and onGetLayoutInflater both return contexts wrapped by
 * FragmentComponentManager, so callers and inflated views resolve through the fragment's
 * component. The wrapper is built lazily, once. Each onAttach builds the wrapper before it
 * injects. get creates a single component manager under componentLock.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.component.ValueProvider;

import me.melmera.batterymaster.ui.fragment.SettingIndicatorFragment;

/**
 * Hilt base of {@link SettingIndicatorFragment}: wraps the fragment's context and injects the
 * fragment once.
 */
public abstract class HiltIndicatorFragmentBase extends Fragment implements ValueProvider {
    /**
     * Null until the fragment first attaches, or first asks for its context while attached; after
     * that it is kept for the instance's lifetime.
     */
    public ContextWrapper contextWrapper;
    public boolean injected = false;

    public HiltIndicatorFragmentBase() {
        super();
    }

    public HiltIndicatorFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and before any wrapper exists; once a wrapper is built,
        // it is returned even after detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the same activity
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object get() {
        // Double-checked locking: because the field is volatile, the unlocked read can skip the
        // lock once a manager has been published.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach, or a re-entrant call during
            // injection, does nothing.
            injected = true;
            ((SettingIndicatorFragmentInjector) get()).inject((SettingIndicatorFragment) this);
        }
    }

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

}
