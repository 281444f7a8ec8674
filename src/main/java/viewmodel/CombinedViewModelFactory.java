package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import wa.e_2;

import java.util.Map;
import java.util.Set;

/**
 * Routes by class name. Names in savedStateClassNames go to the saved-state factory, and all other
 * classes go to the fallback factory.
 */
public final class CombinedViewModelFactory implements ViewModelProvider.Factory {
   public final Set<String> savedStateClassNames;
   public final ViewModelProvider.Factory fallbackFactory;
   public final AbstractSavedStateViewModelFactory savedStateFactory;

   public CombinedViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle, Set<String> set, ViewModelProvider.Factory delegate, e_2 builder) {
      this.savedStateClassNames = set;
      this.fallbackFactory = delegate;
      this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, bundle) {
      };
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      // Matching uses getName(), so entries must be binary class names. A nested class is written
      // with '$', for example "a.Outer$Inner".
      if (this.savedStateClassNames.contains(modelClass.getName())) {
         return this.savedStateFactory.create(modelClass);
      } else {
         return this.fallbackFactory.create(modelClass);
      }
   }

   public interface FactoryMapProvider {
      Map<String, bb.a_2<ViewModel>> getFactoryMap();
   }
}
