package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import me.melmera.batterymaster.ui.fragment.AboutFragment;

import r.a_2;

import app.component.b_2;

/**
 * Builds its component lazily and wraps its context. inject() casts this to AboutFragment, so any
 * other subclass fails that cast on attach.
 */
public abstract class HiltBaseFragment extends n_2 implements b_2 {
    public ContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int i) {
        super(i);
    }

    @Override
    public void O(Activity activity) {
        S = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The fragment may not be attached to a different activity than the one its wrapper was
        // built from; retaining it across activities fails here.
        a_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public void inject() {
        // O() and P() both call inject(), and this flag makes the injection run only once.
        if (!this.injected) {
            this.injected = true;
            ((AboutFragmentInjector) f()).inject((AboutFragment) this);
        }
    }

    @Override
    public void P(Context context) {
        super.P(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context l() {
        // Returns null only while neither a base context nor a wrapper exists; otherwise it always
        // returns the wrapper.
        if (super.l() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater W(Bundle bundle) {
        LayoutInflater inflater = super.W(bundle);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object f() {
        // componentManager is volatile and is checked again inside the lock, so concurrent callers
        // create only one f_2.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.l(), this);
        }
    }
}
