/*
 * Declares the injection entry point that fills a history fragment's dependencies.
 */
package app.ui.handler;

public interface FragmentInjector {
    void inject(HistoryFragment histroyFragment);

}
