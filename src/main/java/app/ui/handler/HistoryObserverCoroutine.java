/*
 * Suspend block that reloads the history fragment's battery records for its currently selected
 * date range, with the ad flag off. Both dates are read when the block runs, so it uses the range
 * selected at that moment, not when the block was created. invoke creates a fresh instance bound
 * to the given continuation and runs the body straight through, since the body never suspends.
 */
package app.ui.handler;

import java.util.Date;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "me.melmera.batterymaster.ui.fragment.HistoryFragment$onViewCreated$1$observer$1$onChanged$1$1", f = "HistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class HistoryObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryFragment historyFragment;

    public HistoryObserverCoroutine(HistoryFragment historyFragment, Continuation<? super HistoryObserverCoroutine> continuation) {
        // Arity 2 matches a coroutine builder block taking a scope and a continuation.
        super(2, (Continuation) continuation);
        this.historyFragment = historyFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument is not kept; each copy carries only the fragment.
        return (Continuation<Unit>) (Continuation) new HistoryObserverCoroutine(this.historyFragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation resumeContinuation = (Continuation) continuation;
        HistoryObserverCoroutine coroutine = new HistoryObserverCoroutine(this.historyFragment, resumeContinuation);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and Unit returned, which matches what the body returns
        // since it never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the block was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        HistoryFragment historyFragment = this.historyFragment;
        Date date = historyFragment.selectedFromDate;
        if (date != null) {
            long time = date.getTime();
            Date date2 = this.historyFragment.selectedToDate;
            if (date2 != null) {
                // Both bounds are epoch milliseconds from Date.getTime. False keeps the ad flag
                // off for this load.
                HistoryFragment.loadBatteryHistory(historyFragment, time, date2.getTime(), false);
                return Unit.INSTANCE;
            }
            // A missing end date throws rather than loading an open-ended range.
            Intrinsics.throwUninitializedPropertyAccessException("selectedToDate");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedFromDate");
        throw null;
    }
}
