/*
 * A base fragment for the full-alarm-duration settings screen that wraps its context for Hilt and
 * injects itself once. On attach it checks the host activity, builds the context wrapper, then
 * hands itself to applyAlarmDuration on the component cast to AlarmDurationVisitor. The component
 * manager is created lazily under a lock. getContext and the layout inflater expose the wrapped
 * context rather than the raw one.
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

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmDurationFragment;

/**
 * Base for a Hilt-injected fragment.
 */
public abstract class HiltFullAlarmDurationFragmentBase extends Fragment implements ValueProvider {
    public ContextWrapper contextWrapper;

    public boolean injected = false;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public HiltFullAlarmDurationFragmentBase() {
        super();
    }

    /**
     * Forwards a layout resource id to Fragment, so a subclass can inflate that layout by default.
     */
    public HiltFullAlarmDurationFragmentBase(int contentLayoutId) {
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
        // Wraps the inflater's context, so views inflated by this fragment resolve against the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking: the unlocked check skips synchronization once the manager
        // exists, and the locked check stops two threads from building two managers.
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
        // The wrapper is built once from the host context. Later calls keep the first wrapper,
        // which the state check in onAttach(Activity) compares against.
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
            // Marking the fragment as injected before the call keeps applyAlarmDuration to a
            // single call per instance.
            injected = true;
            ((AlarmDurationVisitor) getComponent()).applyAlarmDuration((SettingFullAlarmDurationFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Gives null only while the fragment is detached and no wrapper exists. Otherwise it makes
        // sure the wrapper exists and returns it.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

}
