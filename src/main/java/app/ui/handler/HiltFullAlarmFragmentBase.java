/*
 * A base fragment for the full-alarm settings screen that wraps its context for Hilt and injects
 * itself once. Attaching checks the host activity, builds the context wrapper, and then passes
 * this fragment to inject on the component cast to SettingFullAlarmInjector. The component manager
 * is built lazily under componentLock. getContext and the inflater both return the wrapped
 * context, so resources and views resolve through the fragment component.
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

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmFragment;

/**
 * Base for a Hilt-injected fragment.
 */
public abstract class HiltFullAlarmFragmentBase extends Fragment implements ValueProvider {
    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public HiltFullAlarmFragmentBase() {
        super();
    }

    /**
     * Passes a layout id to Fragment so the subclass can have that layout inflated for it.
     */
    public HiltFullAlarmFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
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
        // The inflater is rebuilt on a wrapped context, so inflated views can reach the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
        // The volatile field and second check inside the lock ensure a single
        // FragmentComponentManager per fragment, even with concurrent callers.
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
        // Created only once; the first host context is kept for the life of this instance.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    /**
     * Injects this fragment through the component once.
     */
    public void injectIfNecessary() {
        if (!injected) {
            // The flag flips before inject runs, so a second onAttach call does not inject again.
            injected = true;
            ((SettingFullAlarmInjector) getComponent()).inject((SettingFullAlarmFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment's onAttach(Context) can already have called onAttach(Activity), which makes
        // these two calls no-ops in that case.
        super.onAttach(context);

        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Returns null before any attach has produced a context; after that it returns the cached
        // wrapper.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

}
