/*
 * Hilt-style base for a fragment that wraps its context, builds a component manager on first use
 * and injects itself once it is attached. Each attach path calls initContextWrapper and then
 * inject. inject takes the generated component as a SettingAlarmCallback and passes this fragment
 * to it, cast to SettingFullAlarmRingtoneFragment. getContext and onGetLayoutInflater both hand
 * out wrapped contexts, so dependency lookup goes through the same component.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.Preconditions;
import app.component.ValueProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;

public abstract class HiltFragmentBase3 extends Fragment implements ValueProvider {

    /**
     * Built once from the fragment's real context. It is reused afterwards, and the check in
     * onAttach(Activity) compares against it.
     */
    public ContextWrapper contextWrapper;

    /**
     * The volatile field and componentLock form double-checked locking, so concurrent first calls
     * create only one manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context super_context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super_context, this);
        }
    }

    /**
     * Guards inject, since both onAttach overloads call it on the same attach.
     */
    public boolean injected = false;

    public void inject() {
        if (!this.injected) {
            // Injection runs only once
            this.injected = true;
            // The casts assume the component implements SettingAlarmCallback and that this object
            // is a SettingFullAlarmRingtoneFragment. Any other subclass fails here with
            // ClassCastException.
            SettingAlarmCallback settingAlarmCallback = (SettingAlarmCallback) ((ValueProvider) this).generatedComponent();
            SettingFullAlarmRingtoneFragment settingFullAlarmRingtoneFragment = (SettingFullAlarmRingtoneFragment) this;
            settingAlarmCallback.accept(settingFullAlarmRingtoneFragment);
        }
    }

    public HiltFragmentBase3() {
        super();
    }

    public HiltFragmentBase3(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, it must belong to this same activity. Attaching to a
        // different activity fails this check.
        Preconditions.checkState(
                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach, both contexts are null, so null is returned as the Fragment contract
        // allows.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            initContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater is rebuilt around a wrapper of the parent inflater's context, so views
        // inflated here see the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
