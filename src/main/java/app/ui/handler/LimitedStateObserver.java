/*
 * Reacts to a Boolean LiveData value for SaverModeFragment2, choosing its behaviour by kind. Kind
 * 0 ignores the value and asks the fragment to refresh its radio buttons. Every other kind, on
 * true, tears down the native ad in the binding's TemplateView and hides it, and on false does
 * nothing.
 */
package app.ui.handler;

import androidx.lifecycle.Observer;

import com.google.android.ads.nativetemplates.TemplateView;

import v4.SaverModeBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 refreshes the fragment's radio buttons; any other kind hides the ad once the state is
 * limited.
 */
public final class LimitedStateObserver implements Observer {
    public final SaverModeFragment2 fragment;
    public final int kind;

    public LimitedStateObserver(SaverModeFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind is fixed at construction, so one instance always takes the same branch.
        switch (this.kind) {
            case 0:
                SaverModeFragment2 fragment = this.fragment;
                Boolean bool = (Boolean) obj;
                int i = SaverModeFragment2.DEFAULT_MODE_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateRadioButtons();
                return;
            default:
                SaverModeFragment2 fragment2 = this.fragment;
                Boolean bool2 = (Boolean) obj;
                int i2 = SaverModeFragment2.DEFAULT_MODE_ID;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // In this branch a null emission throws here, while kind 0 accepts null.
                Intrinsics.checkNotNullExpressionValue(bool2, "isLimited");
                if (bool2.booleanValue()) {
                    SaverModeBinding saverModeBinding = fragment2.binding;
                    // Reading binding before the fragment has set it throws
                    // UninitializedPropertyAccessException; the throw null after it is never
                    // reached.
                    if (saverModeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TemplateView) saverModeBinding.templateView).destroyNativeAd();
                    // The ad is destroyed first, then the view is set to 8 (View.GONE) so the
                    // empty template takes no space.
                    SaverModeBinding saverModeBinding2 = fragment2.binding;
                    if (saverModeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TemplateView) saverModeBinding2.templateView).setVisibility(8);
                    return;
                }
                return;
        }
    }
}
