/*
 * Watches a LiveData list for the analyze screen and, for each non-null list, starts a battery
 * analysis coroutine on the main dispatcher in the fragment's lifecycle scope. The percent, delay
 * and progress-index holders are shared mutable references. Every launched coroutine gets the same
 * holders, so any value one run stores is seen by the next. Only the latest analysis stays active,
 * because the job kept from the previous emission is cancelled before a new one launches.
 */
package app.ui.handler;

import android.animation.ValueAnimator;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyzeListObserver implements Observer {
    public final AnalyzeFragment fragment;
    /**
     * These holders, together with delayTime and progressIndex, are handed unchanged to every
     * coroutine this observer starts.
     */
    public final IntRef percent;
    public final LongRef delayTime;
    public final IntRef progressIndex;
    public final ValueAnimator animator;
    /**
     * Handle of the most recent analysis coroutine. It stays null until the first non-null list
     * arrives, so the first emission has nothing to cancel.
     */
    private Job job;

    /**
     * Keeps the caller's holders as they are, so the caller and this observer read and write one
     * shared percent, delay and index state.
     */
    public AnalyzeListObserver(AnalyzeFragment analyzeFragment, IntRef intRef, LongRef longRef,
                               IntRef intRef2, ValueAnimator valueAnimator) {
        this.fragment = analyzeFragment;
        this.percent = intRef;
        this.delayTime = longRef;
        this.progressIndex = intRef2;
        this.animator = valueAnimator;
    }

    /**
     * Takes plain starting values and wraps each in a new holder, so changes made by the observer
     * stay inside it.
     */
    public AnalyzeListObserver(AnalyzeFragment analyzeFragment, int percent, long delayTime,
                               int progressIndex, ValueAnimator valueAnimator) {
        this(analyzeFragment, new IntRef(), new LongRef(), new IntRef(), valueAnimator);
        this.percent.element = percent;
        this.delayTime.element = delayTime;
        this.progressIndex.element = progressIndex;
    }

    @Override
    public final void onChanged(Object obj) {
        AnalyzeFragment this$0 = this.fragment;
        IntRef percent = this.percent;
        LongRef delayTime = this.delayTime;
        IntRef progressIndex = this.progressIndex;
        ValueAnimator animator = this.animator;
        List list = (List) obj;
        int i = AnalyzeFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(percent, "$percent");
        Intrinsics.checkNotNullParameter(delayTime, "$delayTime");
        Intrinsics.checkNotNullParameter(progressIndex, "$progressIndex");
        // A null emission is ignored. A coroutine launched by an earlier emission is cancelled
        // before a new one starts.
        if (list != null) {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            if (job != null) {
                job.cancel(null);
            }
            // The lifecycle scope cancels this job when the fragment's lifecycle is destroyed. The
            // list, the three holders and the animator go to the analysis, which resumes through
            // the given continuation.
            job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new BatteryAnalysisCoroutine().analyze(this$0, list, percent, delayTime, progressIndex, animator, continuation));
        }
    }
}
