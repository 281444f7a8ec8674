/*
 * Base fragment that gives its subclass Hilt injection through a lazily built fragment component.
 * Attaching wraps the host context and then injects, each only once, through whichever onAttach
 * overload the framework calls. The wrapper also backs getContext and the inflater, so views see
 * the component context. Injection expects the instance to be a MonitorFragment and the component
 * to be a SettingsFragmentInjector.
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

public abstract class HiltFragmentBaseAlt extends Fragment implements ValueProvider {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before injecting, so repeated attach calls never inject a second time, even if the
     * first injection threw.
     */
    public boolean injected = false;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Guards against a retained instance moving to a new activity: a wrapper made for another
        // activity makes the check throw IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's own context is wrapped so layouts inflated here resolve through this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // The component manager is created lazily with double-checked locking.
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
            // Made once from the host context; later calls keep the first wrapper even if the host
            // context changes.
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Injects this fragment through the generated component only once.
    public void injectComponent() {
        if (!injected) {
            injected = true;

            // The component built above is cast to the injector type that takes a MonitorFragment.
            SettingsFragmentInjector callback = (SettingsFragmentInjector) generatedComponent();
            MonitorFragment fragment = (MonitorFragment) this;
            callback.inject(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public Context getContext() {
        // null is returned only when no host context is attached and no wrapper has been built
        // yet; otherwise the wrapper is returned, built on demand.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }
}
