/*
 * Hilt base for SettingAppearanceFragment that wraps the fragment's context in a component-aware
 * wrapper and injects members once, on attach. Both onAttach overloads build the wrapper first and
 * then inject. getContext returns that wrapper and onGetLayoutInflater wraps the inflater, so
 * views inflated here resolve against the fragment component. The FragmentComponentManager is
 * created lazily under a lock and supplies the generated component.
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

import me.melmera.batterymaster.ui.fragment.SettingAppearanceFragment;

import dagger.hilt.internal.Preconditions;
import app.component.ValueProvider;

public abstract class AppearanceFragmentBase extends Fragment implements ValueProvider {
    public ContextWrapper componentContext;
    /**
     * getComponent locks on this, and together with the volatile componentManager it builds at
     * most one manager even when threads race.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public AppearanceFragmentBase() {
        super();
    }

    public AppearanceFragmentBase(int contentLayoutId) {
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
        // A fragment re-attached to a different activity fails this check, because the cached
        // wrapper was made for the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null comes back only before any context exists; once the wrapper is cached it is
        // returned even if super no longer has a context.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object getComponent() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The double check means the lock is taken only while the manager is still missing.
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built once; later calls keep the first wrapper and its activity.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        // The flag makes injection run a single time, although both onAttach overloads call this.
        if (!injected) {
            injected = true;
            ((SettingAppearanceFragmentInjector) generatedComponent()).inject((SettingAppearanceFragment) this);
        }
    }
}
