/*
 * Supplies dependency injection for the reset settings fragment. On attach it wraps the host
 * context through FragmentComponentManager and then injects through the lazily built component.
 * getContext and onGetLayoutInflater hand out that wrapped context instead of the raw one. The
 * component manager is created under double-checked locking on lock, and the injected flag keeps a
 * repeat attach from injecting again.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.component.ValueProvider;
import me.melmera.batterymaster.ui.fragment.SettingResetFragment;

import dagger.hilt.internal.Preconditions;

public abstract class ResetFragmentBase extends Fragment implements ValueProvider {
   /**
    * Volatile so the unlocked first null check in generatedComponent sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public boolean injected;
   public final Object lock;
   public ContextWrapper contextWrapper;

   public ResetFragmentBase() {
        this.lock = new Object();
        this.injected = false;
    }

   public ResetFragmentBase(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
    }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectOnce();
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A null wrapper means this is the first attach and passes; a later attach must belong to
      // the same activity, or this throws.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectOnce();
   }

   public Context getContext() {
      // When the fragment itself has no context but a wrapper exists, the existing wrapper is
      // still returned.
      if (super.getContext() == null && this.contextWrapper == null) {
         return null;
      }
      this.ensureContextWrapper();
      return this.contextWrapper;
   }

   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   // Injects the fragment's members only on the first attach.
   public void injectOnce() {
      if (this.injected) {
         return;
      } else {
         // Set before the call so a later attach returns early; the cast in the call means any
         // subclass other than SettingResetFragment fails there.
         this.injected = true;
         ((SettingResetListener) this.generatedComponent())
            .onSettingReset((SettingResetFragment)this);
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void ensureContextWrapper() {
      // Built once, from the context the fragment has on the first call.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }
   }
}
