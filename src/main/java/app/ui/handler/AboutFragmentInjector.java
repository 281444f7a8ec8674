/*
 * Injection interface whose inject method supplies the dependencies of an AboutFragment.
 */
package app.ui.handler;

import me.melmera.batterymaster.ui.fragment.AboutFragment;

public interface AboutFragmentInjector {
  void inject(AboutFragment fragment);
}
