/*
 * Builds the ViewModelProvider.Factory for an activity from Hilt-provided parts. create fetches a
 * ViewModelFactoryProvider through an entry point on the activity, takes the launching intent's
 * extras as default arguments, and asks the provider for a CombinedViewModelFactory. When no
 * delegate is given, a SavedStateViewModelFactory serves as that factory's fallback.
 */
package viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;
import java.util.Set;

public final class ViewModelFactories {

   public interface FactoryEntryPoint {
      ViewModelFactoryProvider getFactory();
   }

   public static ViewModelProvider.Factory create(ComponentActivity componentActivity, ViewModelProvider.Factory delegate) {

      FactoryEntryPoint entryPoint = EntryPoints.get(componentActivity, FactoryEntryPoint.class);

      ViewModelFactoryProvider provider = entryPoint.getFactory();
      // A missing provider fails here with a NullPointerException instead of failing later.
      Objects.requireNonNull(provider);

      Bundle bundle;
      // With no intent, or an intent without extras, the bundle is null.
      if (componentActivity.getIntent() != null) {
         bundle = componentActivity.getIntent().getExtras();
      } else {
         bundle = null;
      }

      return provider.create(componentActivity, bundle, delegate);
   }


   public static final class ViewModelFactoryProvider {

      public final Application application;
      public final Set<String> savedStateClassNames;
      public final ViewModelComponentBuilder hiltFactory;

      public ViewModelFactoryProvider(Application application, Set<String> savedStateClassNames, ViewModelComponentBuilder componentBuilder) {
         this.application = application;
         this.savedStateClassNames = savedStateClassNames;
         this.hiltFactory = componentBuilder;
      }

      public final ViewModelProvider.Factory create(SavedStateRegistryOwner owner, Bundle bundle, ViewModelProvider.Factory delegate) {
         // The caller's delegate, if any, takes the place of the SavedStateViewModelFactory as the
         // fallback for classes outside savedStateClassNames.
         ViewModelProvider.Factory savedFactory = delegate == null ? new SavedStateViewModelFactory(this.application, owner, bundle) : delegate;
         return new CombinedViewModelFactory(owner, bundle, this.savedStateClassNames, savedFactory, this.hiltFactory);
      }
   }
}
