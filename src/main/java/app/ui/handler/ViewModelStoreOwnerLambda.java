package app.ui.handler;

import androidx.fragment.app.Fragment;

import v4.xy1;

/**
 * Supplies the host activity's ViewModelStore, so the view model outlives this fragment's view.
 */
public final class ViewModelStoreOwnerLambda extends lb.e_2 implements kb.a_2 {
    public final Fragment fragment;

    @Override
    public Object a() {
        androidx.lifecycle.d0_2 viewModelStore = this.fragment.m0().m();
        xy1.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreOwnerLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
