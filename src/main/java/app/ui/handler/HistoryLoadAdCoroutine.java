/*
 * Coroutine body that queries the history DAO for entries between the selected from and to dates
 * and observes the result with a type-5 HistoryObserver. Both create and invoke build a fresh
 * instance bound to the same fragment. invoke runs invokeSuspend at once with Unit and returns
 * Unit, so the body never suspends. The date range is read when the body runs, not when the
 * coroutine is created.
 */
package app.ui.handler;

import java.util.Date;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.melmera.batterymaster.ui.fragment.HistoryFragment$loadAd$1$adLoader$1$1", f = "HistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class HistoryLoadAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryFragment fragment;

    public HistoryLoadAdCoroutine(HistoryFragment fragment, Continuation<? super HistoryLoadAdCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HistoryLoadAdCoroutine(fragment, continuation);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        HistoryLoadAdCoroutine coroutine = new HistoryLoadAdCoroutine(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the incoming result carries one, before any fragment state is
        // read.
        ResultKt.throwOnFailure(result);
        HistoryFragment histFragment = fragment;
        Date date = histFragment.selectedFromDate;
        // Both dates must be set on the fragment; a null selectedFromDate or selectedToDate throws
        // here, outside the try, so that exception is not dropped.
        long startTime = date.getTime();
        Date date2 = this.fragment.selectedToDate;
        long endTime = date2.getTime();
        try {
            // Only observe while the fragment still has a view.
            if (histFragment.getView() != null) {
                // Bound to the view lifecycle, the observation stops when the view is destroyed.
                // Any exception here is dropped.
                // It replaces the selected month's query observed before.
                histFragment.replaceQuery(0, histFragment.getViewModel().repository.getHistoryDao().getBetween(startTime, endTime)).observe(histFragment.getViewLifecycleOwner(), new HistoryObserver(histFragment, 5));
            }
        } catch (Exception ignore) {
        }
        // The return value is the same Unit whether or not a query was observed.
        return Unit.INSTANCE;
    }
}
