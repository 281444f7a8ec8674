package app.ui.handler;

import androidx.fragment.app.Fragment;

public final class ViewModelFactoryLambda extends lb.e_2 implements kb.a_2 {
    public final Fragment fragment;

    public ViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Invoked each time; it reads from the same m0() host as the store lambda.
     */
    @Override
    public Object a() {
        return this.fragment.m0().q();
    }
}
