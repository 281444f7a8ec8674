/*
 * Base activity that builds its injection component lazily and has SplashScreenContextListener
 * inject it once a context exists. generatedComponent creates one ActivityComponentManager using
 * double-checked locking. The default ViewModel factory is wrapped by
 * viewmodel.ViewModelFactories.create.
 */
package app.battery2;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseSplashScreenActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
	/**
	 * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	/**
	 * Set by SplashScreenContextListener, so injection runs at most once per instance.
	 */
	public boolean injected = false;

	public BaseSplashScreenActivity() {
		super();
		addOnContextAvailableListener(new SplashScreenContextListener(this));
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			// The second check under the lock stops two threads that both saw null from creating
			// two managers.
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return viewmodel.ViewModelFactories.create(this,super.getDefaultViewModelProviderFactory());
	}
}
