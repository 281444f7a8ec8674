package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import me.melmera.batterymaster.ui.fragment.SettingNotificationFragment;

import r.a_2;
import app.component.b_2;

/**
 * Hilt base that wraps the fragment's context and injects the SettingNotificationFragment subclass
 * on attach.
 */
public abstract class HiltNotificationFragmentBase extends Fragment implements b_2 {

    public ContextWrapper contextWrapper;

    public final Object componentLock = new Object();
    /**
     * This is volatile so the double-checked creation in f() publishes a fully built manager to
     * other threads.
     */
    public volatile f_2 componentManager;
    public boolean injected = false;

    @Override
    public void O(Activity activity) {
        S = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment must not be re-attached to a different activity
        a_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater W(Bundle bundle) {
        LayoutInflater superInflater = super.W(bundle);
        // Views inflated through this inflater get a context that wraps this fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    /**
     * Creates the component manager lazily, once, under componentLock. The second null check stops
     * two threads from both creating one.
     */
    @Override
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.l(), this);
        }
    }

    public HiltNotificationFragmentBase() {
        super();
    }

    public HiltNotificationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The cast only holds when the concrete class is SettingNotificationFragment; any other
     * subclass throws ClassCastException.
     */
    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before injecting, so when both O and P call this, injection happens
            // only once.
            injected = true;
            ((NotificationFragmentInjector) f()).inject((SettingNotificationFragment) this);
        }
    } 

    @Override
    public void P(Context context) {
        super.P(context);
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context l() {
        // Returns null only when the fragment has no context and no wrapper exists yet. Otherwise
        // it always returns the wrapper, creating it on first use.
        if (super.l() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
