/*
 * Base fragment that builds a Hilt fragment component and injects the concrete fragment on attach.
 * Both onAttach overloads first wrap the host context once and then inject once, so a second
 * attach reuses both. getContext and the layout inflater hand out that wrapped context, so
 * inflated views resolve through the fragment's component. The injection step expects this
 * instance to be a SaverModeFragment2 and the component to be an ActionCallback.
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

public abstract class HiltFragmentBase extends Fragment implements ValueProvider {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection call, so a throwing injection is not attempted again on a later
     * attach.
     */
    public boolean injected = false;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the activity the wrapper was made for. Another activity
        // fails this check with an IllegalStateException.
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
        // Wraps the inflater's context so views inflated for this fragment see the same
        // component-backed context.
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
            // Built from the real host context. From then on getContext returns this wrapper
            // instead of the host.
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Injects this fragment through the generated component only once.
    public void injectComponent() {
        if (!injected) {
            injected = true;

            // The shared component is cast to the callback that accepts this fragment type.
            ActionCallback callback = (ActionCallback) generatedComponent();
            SaverModeFragment2 fragment = (SaverModeFragment2) this;
            callback.accept(fragment);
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
        // Returns null only before any wrapper exists and with no host attached. Once built, the
        // wrapper is returned even after the host context goes away.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }
}
