/*
 * Sets up Hilt injection for a fragment: on attach it builds a context wrapper through
 * FragmentComponentManager, then injects once through the generated component. The component
 * manager is created lazily under a lock and shared by later calls. getContext and the layout
 * inflater both hand out the wrapped context, so inflation and lookups after attach go through it.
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

import app.component.ValueProvider;
import me.melmera.batterymaster.ui.fragment.SettingHibernationFragment;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment2 extends Fragment implements ValueProvider {
    public ContextWrapper fragmentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the
        // manager is set, and the second null check inside the lock stops two threads from each
        // building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Inflaters handed out by this fragment are created against the Hilt-wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public HiltBaseFragment2() {
        super();
    }

    public HiltBaseFragment2(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void ensureContextWrapper() {
        if (fragmentContext == null) {
            // Uses super.getContext rather than the override, which calls this method itself, to
            // avoid recursion; the wrapper is built once and then reused.
            Context appContext = super.getContext();
            fragmentContext = FragmentComponentManager.createContextWrapper(appContext, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        // Runs after the wrapper exists; the injected flag makes a second attach skip injection.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContext;
        // A later attach must come from the same activity as the existing wrapper, otherwise
        // checkState throws with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is not attached and no wrapper was built; once a
        // wrapper exists it is returned even when the fragment is no longer attached.
        if (super.getContext() == null && fragmentContext == null) {
            return null;
        }

        ensureContextWrapper();
        return fragmentContext;
    }

    public boolean injected = false;

    public void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to SettingHibernationInjector and this to
            // SettingHibernationFragment, so only that subclass passes the cast; any other
            // subclass throws ClassCastException on attach.
            SettingHibernationInjector injector = (SettingHibernationInjector) generatedComponent();
            injector.inject((SettingHibernationFragment) this);
        }
    }
}
