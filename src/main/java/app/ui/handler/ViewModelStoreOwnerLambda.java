/*
 * Hands the host activity's ViewModelStore to MonitorFragment's lazy viewModel, so MainViewModel
 * lives as long as the activity and is shared with other users of that store. requireActivity
 * throws while the fragment is detached.
 */
package app.ui.handler;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreOwnerLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
