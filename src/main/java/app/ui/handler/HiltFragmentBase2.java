/*
 * A base fragment that wraps its context for Hilt and injects itself once when attached. Both
 * onAttach overloads build the context wrapper and then call injectIfNecessary, which casts the
 * lazily built component to ResultListener and passes this fragment to onResult. getContext and
 * the layout inflater both hand out wrapped contexts, so lookups go through the fragment
 * component.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.component.ValueProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for a Hilt-injected fragment.
 */
public abstract class HiltFragmentBase2 extends Fragment implements ValueProvider {
    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public volatile FragmentComponentManager componentManager;

    /**
     * This lock guards the double-checked creation of componentManager. The field is volatile, so
     * a manager built on one thread is fully visible to other threads.
     */
    public final Object componentLock = new Object();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than the one its cached
        // wrapper was built for, because that wrapper would still point at the old activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
             Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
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
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Injects this fragment through the component once.
     */
    public void injectIfNecessary() {
        // The flag is set before the call, so injection runs once even when both onAttach
        // overloads run for the same attach.
        if (!injected) {
            injected = true;
            ((ResultListener) getComponent()).onResult((SettingFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment's onAttach(Context) forwards to onAttach(Activity) when an activity hosts the
        // fragment, so the setup below may already have run. That is why both steps are
        // idempotent.
        super.onAttach(context);

        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment is detached and no wrapper exists yet. Once a
        // wrapper has been built, it is returned even after detach.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

}
