/*
 * Base fragment that sets up Hilt injection. Each onAttach overload first builds a Hilt context
 * wrapper around the host context, then injects the fragment once through the generated component.
 * generatedComponent lazily creates one FragmentComponentManager under a lock. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views inflate through the fragment's
 * component.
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

import me.melmera.batterymaster.ui.fragment.AboutFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from super.getContext() and then reused. getContext returns this wrapper instead
     * of the raw host context.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int i) {
        super(i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes on the first attach, when the wrapper is still null, or when the
        // activity is the same one. A retained fragment re-attached to a different activity fails
        // it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Casts the component to AboutFragmentInjector and this fragment to AboutFragment. Any
     * subclass other than AboutFragment therefore fails with ClassCastException on first attach.
     */
    public void inject() {
        // Both onAttach methods call inject(), and this flag makes the injection run only once.
        if (!this.injected) {
            this.injected = true;
            ((AboutFragmentInjector) generatedComponent()).inject((AboutFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach, both the host context and the wrapper are null. Returning null here
        // avoids building a wrapper around a null context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated by this fragment resolve through the
        // fragment's Hilt component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile and is checked again inside the lock, so concurrent callers
        // create only one FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Creates the wrapper at most once. Later calls keep the first wrapper even if
     * super.getContext() has since changed.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
}
