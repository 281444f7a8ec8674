/*
 * Hands the host activity's default ViewModel factory to MonitorFragment's lazy viewModel.
 * requireActivity throws if the fragment is detached at first access.
 */
package app.ui.handler;

import androidx.fragment.app.Fragment;

public final class ViewModelFactoryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    public ViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
