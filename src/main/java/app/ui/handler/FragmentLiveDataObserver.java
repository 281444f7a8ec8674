/*
 * Routes LiveData updates to one of two fragments, picked by which constructor built the observer.
 * On the saver mode screen a true value destroys the native ad and hides its template view, while
 * false changes nothing. On the whitelist screen each emitted list is handed, with the fragment
 * and a new empty Bundle, to the prune routine inside a coroutine.
 */
package app.ui.handler;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;
import me.melmera.batterymaster.ui.fragment.SettingWhitelistFragment;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.battery.ui.CustomSaverModeBinding;

public final class FragmentLiveDataObserver
  implements Observer
{
  // Selects which fragment this observer serves: 0 for the saver mode screen, 1 for the whitelist.
  private final int kind;
  /**
   * Cast back in onChanged to the fragment type that kind names, so kind and owner must be set
   * together, as both constructors do.
   */
  private final Object owner;

  @Override
  public final void onChanged(Object object) {
    switch(kind) {
      case 0: {
        CustomSaverModeFragment fragment = (CustomSaverModeFragment) owner;
        Boolean isLimited = (Boolean) object;
        int i = CustomSaverModeFragment.zero;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Rejects a null value before the if below unboxes it.
        Intrinsics.checkNotNullExpressionValue(isLimited, "isLimited");
        if(isLimited) {
          CustomSaverModeBinding saverModeBinding = fragment.binding;
          // With a binding present, the native ad is destroyed first and only then is its view
          // hidden.
          if(saverModeBinding != null) {
            ((TemplateView)saverModeBinding.templateView).destroyNativeAd();
            saverModeBinding = fragment.binding;
            // Hides the template with View.GONE (8), so it stops taking layout space.
            if(saverModeBinding != null) {
              ((TemplateView)saverModeBinding.templateView).setVisibility(8);
              return;
            } else{
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }

        return;
      }
      default:{
        SettingWhitelistFragment fragment = (SettingWhitelistFragment)owner;
        List list = (List) object;
        int requestCode = SettingWhitelistFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle bundle = new Bundle();
        // Runs on the IO dispatcher in a newly made scope, so each update starts its own prune off
        // the main thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> WhitelistPruneCoroutineKt.whitelistPruneCoroutine(list, fragment, bundle, continuation));
        return;
      }
    }
  }

  public FragmentLiveDataObserver(CustomSaverModeFragment fragment) {
    kind = 0;
    owner = fragment;
  }

  public FragmentLiveDataObserver(SettingWhitelistFragment fragment) {
    kind = 1;
    owner = fragment;
  }
}
