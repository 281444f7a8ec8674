/*
 * Base fragment that prepares Hilt injection for the low-alarm ringtone settings screen. On
 * attach, it wraps the host context and injects the fragment once through a lazily created
 * FragmentComponentManager. getContext and the layout inflater both return wrapped contexts, so
 * code using them sees the fragment's component. The subclass must be
 * SettingLowAlarmRingtoneFragment, because injectIfNeeded casts this to that type.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.component.ValueProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltRingtoneFragmentBase extends Fragment implements ValueProvider {
    /**
     * Created lazily from the base context; it stays null until attach or the first getContext
     * call that has a base context.
     */
    public ContextWrapper contextWrapper;
    /**
     * Guards against a second injection when both onAttach overloads run.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltRingtoneFragmentBase() {
        super();
        injected = false;
    }

    /**
     * This constructor is similar to {@link Fragment#Fragment(int)} which allows the fragment
     * implementation to define a content view ID that is inflated in the onCreate View method.
     *
     * @param contentLayoutId The content view ID.
     */
    public HiltRingtoneFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment re-attached to a different activity fails here, because the existing
        // wrapper would still point at the old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    // Wraps the inflater's context so that views inflated by this fragment can be injected.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);

        LayoutInflater injectedInflater =
                LayoutInflater.from(
                        FragmentComponentManager.createContextWrapper(superInflater, this));
        return injectedInflater;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // inner check stops two threads from both creating one.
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
            // Reuses the wrapper once it is made, so every later getContext returns the same
            // object.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject is called, so a failing injection is not retried on a
            // later attach.
            injected = true;
            // The component must implement SettingLowAlarmRingtoneFragmentInjector, or the cast
            // throws ClassCastException.
            SettingLowAlarmRingtoneFragmentInjector component = (SettingLowAlarmRingtoneFragmentInjector) generatedComponent();
            component.inject((SettingLowAlarmRingtoneFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is neither a base context nor a wrapper, so null is returned instead
        // of building a wrapper around null.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
