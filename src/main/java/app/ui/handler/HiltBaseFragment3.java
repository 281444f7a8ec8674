package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import me.melmera.batterymaster.ui.fragment.SettingLowAlarmDurationFragment;

import r.a_2;
import app.component.b_2;

/**
 * Hilt base class that wraps the context and injects [SettingLowAlarmDurationFragment].
 */
public abstract class HiltBaseFragment3 extends n_2 implements b_2 {
    public ContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment3() {}

    public HiltBaseFragment3(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    @Override
    public final Object f() {
        // Double-checked locking: the field is volatile, so the unlocked read sees a fully built
        // manager, and the lock ensures only one f_2 is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public void P(Context context) {
        super.P(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void O(Activity activity) {
        // S is set directly instead of calling super. On first attach contextWrapper is null and
        // the check passes; a later attach with a different activity fails with the message below.
        this.S = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        a_2.c(contextWrapper == null || f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context l() {
        // Null is returned only while neither a base context nor a wrapper exists; once built, the
        // wrapper is returned even if the base context is gone.
        if (super.l() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater W(Bundle savedInstanceState) {
        LayoutInflater inflater = super.W(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once; later calls keep the first wrapper.
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.l(), this);
        }
    }

    public void injectIfNeeded() {
        // The flag is set before inject runs, so injection happens at most once, even if it
        // throws.
        if (!injected) {
            injected = true;
            ((SettingLowAlarmDurationInjector) f()).inject((SettingLowAlarmDurationFragment) this);
        }
    }
}
