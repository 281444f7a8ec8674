/*
 * Hilt base class for SettingWhitelistFragment, giving it a wrapped context and one-time field
 * injection. Each onAttach overload first makes sure the wrapper exists and then injects, so
 * injection never runs before the wrapper is set. The component manager is created on the first
 * getComponent call and reused after that; it is guarded by double-checked locking on
 * componentLock with a volatile field. injectIfNeeded casts this to SettingWhitelistFragment,
 * which any other subclass would fail.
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

import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment;

import app.component.ValueProvider;
import dagger.hilt.internal.Preconditions;

public abstract class BaseWhitelistFragment extends Fragment implements ValueProvider {

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if the fragment is attached again to an activity other than
        // the one its existing wrapper resolves to. A first attach, with a null wrapper, always
        // passes.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
            Bundle savedInstanceState) {

        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the default inflater's context means layouts inflated for this fragment see its
        // Hilt context wrapper.
        return LayoutInflater.from(
                        FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object getComponent() {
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
            // super.getContext is used because this class's getContext calls ensureContextWrapper,
            // which would recurse without end while contextWrapper is null.
            Context savedContext = super.getContext();
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(savedContext, this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is marked before injecting, so the component's inject runs at most once per
            // instance.
            injected = true;
            ((SettingWhitelistInjector) this.getComponent())
                    .inject(((SettingWhitelistFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null only when neither a host context nor an earlier wrapper exists. Otherwise
        // it returns the wrapper, creating it here if needed.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    //Constructors
    public BaseWhitelistFragment() {
        super();
    }

    public BaseWhitelistFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
