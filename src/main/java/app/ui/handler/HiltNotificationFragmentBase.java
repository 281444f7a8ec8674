/*
 * Hooks a SettingNotificationFragment into Hilt by wrapping its host context, building a
 * FragmentComponentManager on demand and injecting the fragment on first attach. Both onAttach
 * overloads create the wrapper if needed and then call injectIfNecessary, which casts the
 * generated component to NotificationFragmentInjector. getContext and the layout inflater both
 * hand out the wrapped context, so lookups and inflated views resolve against the fragment's
 * component. The injected flag and the wrapper survive later attaches, so a second attach neither
 * injects again nor replaces the wrapper.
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

import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltNotificationFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the base context on the first attach or the first getContext call that has a
     * base context, then reused for the fragment's life.
     */
    public ContextWrapper contextWrapper;

    public final Object componentLock = new Object();
    /**
     * This is volatile so the double-checked creation in generatedComponent() publishes a whole
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set to true before inject runs, so any later attach skips injection.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment must not be re-attached to a different activity
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets views inflated by this fragment reach its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
            // super.getContext() is used because the overridden getContext would call back into
            // this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public HiltNotificationFragmentBase() {
        super();
    }

    public HiltNotificationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set first, so a re-entrant call during inject cannot inject twice.
            injected = true;
            ((NotificationFragmentInjector) generatedComponent()).inject((SettingNotificationFragment) this);
        }
    } 

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Before attach there is neither a base context nor a wrapper, so null is returned instead
        // of wrapping a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
