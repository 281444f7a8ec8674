/*
 * Chooses how each ViewModel is built: class names in savedStateClassNames go through a Hilt path,
 * and all others go to the fallback factory. The Hilt path builds a ViewModelComponent around the
 * SavedStateHandle that AbstractSavedStateViewModelFactory creates, then looks up the class's
 * Provider in that component's map, keyed by class name.
 */
package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class CombinedViewModelFactory implements ViewModelProvider.Factory {
   public final Set<String> savedStateClassNames;
   public final ViewModelProvider.Factory fallbackFactory;
   public final AbstractSavedStateViewModelFactory savedStateFactory;

   public CombinedViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle, Set<String> set, ViewModelProvider.Factory delegate, ViewModelComponentBuilder builder) {
      this.savedStateClassNames = set;
      this.fallbackFactory = delegate;
      this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, bundle) {
         @Override
         protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
            // A view model component per view model, holding its SavedStateHandle; its map holds
            // the providers by class name.
            ViewModelComponent component = builder.savedStateHandle(handle).build();
            Provider<? extends ViewModel> provider =
                  EntryPoints.get(component, FactoryMapProvider.class).getFactoryMap().get(modelClass.getName());
            // A class listed in savedStateClassNames but absent from the map ends here with an
            // IllegalStateException.
            if (provider == null) {
               throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName()
                     + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
            }
            return modelClass.cast(provider.get());
         }
      };
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Membership is checked by exact getName, the same key the provider map uses.
      if (this.savedStateClassNames.contains(modelClass.getName())) {
         return this.savedStateFactory.create(modelClass);
      } else {
         return this.fallbackFactory.create(modelClass);
      }
   }

   public interface FactoryMapProvider {
      Map<String, Provider<ViewModel>> getFactoryMap();
   }
}
