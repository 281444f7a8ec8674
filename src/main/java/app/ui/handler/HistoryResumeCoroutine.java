/*
 * Suspend block run on resume that reloads the history fragment's battery records for the selected
 * range and decides whether that load may show an ad. The flag turns true only when the ad limiter
 * reports false, history has not been loaded yet, the fragment's adShown field is true, both
 * remote ad switches are on, and more time has passed since first app open than the
 * remote-configured delay. If any check fails, the load runs with the flag false. A missing date
 * or, once every check has passed, missing preferences throw instead of loading.
 */
package app.ui.handler;

import android.content.SharedPreferences;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import app.settings.AdClickLimiter;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import kotlin.jvm.functions.Function2;
import com.google.firebase.ktx.Firebase;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "me.melmera.batterymaster.ui.fragment.HistoryFragment$onResume$1$1$1", f = "HistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class HistoryResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryFragment historyFragment;

    public HistoryResumeCoroutine(HistoryFragment historyFragment, Continuation<? super HistoryResumeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.historyFragment = historyFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HistoryResumeCoroutine(this.historyFragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation resumeContinuation = (Continuation) continuation;
        HistoryResumeCoroutine coroutine = new HistoryResumeCoroutine(this.historyFragment, resumeContinuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HistoryFragment historyFragment = this.historyFragment;
        Date date = historyFragment.selectedFromDate;
        // Starts false, so any path that fails an ad check loads without an ad.
        boolean z2 = false;
        if (date != null) {
            long time = date.getTime();
            Date date2 = this.historyFragment.selectedToDate;
            if (date2 != null) {
                long time2 = date2.getTime();
                AdClickLimiter adClickLimiter = AdClickLimiter.INSTANCE;
                // areEqual against FALSE means a null limiter value counts as limited and skips
                // the ad checks.
                if (Intrinsics.areEqual(AdClickLimiter.adLimitedData.getValue(), Boolean.FALSE)) {
                    HistoryFragment historyFragment2 = this.historyFragment;
                    // Both remote switches must be true; Remote Config returns false for a key it
                    // has no value for.
                    if (!historyFragment2.dataLoaded && historyFragment2.adShown && RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("display_ad_enabled") && RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("history_ad_enabled")) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences sharedPreferences = this.historyFragment.appSharedPref;
                        if (sharedPreferences != null) {
                            // First open at 1,000,000 ms, now at 1,500,000 ms and a configured
                            // 400,000 give a gap of 500,000, which exceeds it, so the flag becomes
                            // true. A missing timestamp reads as 0, making the gap the whole
                            // current time.
                            if (currentTimeMillis - sharedPreferences.getLong("FIRST_OPEN_APP_TIMESTAMP", 0) > RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getLong("first_open_app_show_ad_duration")) {
                                z2 = true;
                            }
                            HistoryFragment historyFragment3 = historyFragment;
                            boolean adIsShow = z2;
                            HistoryFragment.loadBatteryHistory(historyFragment3, time, time2, adIsShow);
                            return Unit.INSTANCE;
                        }
                        // Reached only when every earlier ad check passed but the preferences were
                        // never set.
                        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                        throw null;
                    }
                }
                // Path taken when ads are limited or any fragment or remote flag check fails: load
                // with the ad flag false.
                HistoryFragment historyFragment4 = historyFragment;
                boolean z3 = false;
                HistoryFragment.loadBatteryHistory(historyFragment4, time, time2, z3);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("selectedToDate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedFromDate");
        throw null;
    }
}
