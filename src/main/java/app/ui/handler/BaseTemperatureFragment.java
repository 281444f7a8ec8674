/*
 * Hilt base class for SettingTemperatureFragment that gives it a wrapped context and injects it
 * once. Both onAttach overloads run ensureContextWrapper and then injectIfNeeded, so the wrapper
 * is in place before injection, and later attaches reuse it. getComponent creates a single
 * FragmentComponentManager lazily, using double-checked locking on componentLock; the volatile
 * field lets other threads see it once it is set. injectIfNeeded casts this to
 * SettingTemperatureFragment, so any other subclass would throw a ClassCastException on attach.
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

import me.melmera.batterymaster.ui.fragment.SettingTemperatureFragment;

import app.component.ValueProvider;
import dagger.hilt.internal.Preconditions;

public abstract class BaseTemperatureFragment extends Fragment implements ValueProvider {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes on first attach, when no wrapper exists yet, and on a reattach to the
        // same activity. An attach to a different activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on the fragment's Hilt context wrapper, so views it inflates get
        // that wrapper instead of the plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final Object getComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // This reads from the superclass and not from the override below, because the override
            // calls back into this method and would recurse while the wrapper is still null.
            Context savedContext = super.getContext();

            this.contextWrapper = FragmentComponentManager.createContextWrapper(savedContext, this);
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the inject call, so repeated attaches never inject a second
            // time.
            this.injected = true;
            ((TemperatureVisitor) this.getComponent()).applyTemperature((SettingTemperatureFragment) this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Before any attach both are null, so callers get null instead of a wrapper built on a
        // null context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    //Constructors
    public BaseTemperatureFragment() {
        super();
    }

    public BaseTemperatureFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
