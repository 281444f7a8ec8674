/*
 * Navigation action from the analyze screen to the low-alarm destination, carrying one boolean
 * that getArguments writes into a Bundle under the key navigateFromAnalyze. The no-argument
 * constructor sets that flag to true. Equality and hash depend only on the flag, so two instances
 * with the same flag compare equal.
 */
package app.ui.handler;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import me.melmera.batterymaster.R;

public final class ActionAnalyzeToLowAlarm implements NavDirections {
    public final boolean navigateFromAnalyze;

    public ActionAnalyzeToLowAlarm() {
        this(true);
    }

    public ActionAnalyzeToLowAlarm(boolean navigateFromAnalyze) {
        this.navigateFromAnalyze = navigateFromAnalyze;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putBoolean("navigateFromAnalyze", this.navigateFromAnalyze);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_analyzeFragment_to_low_alarm;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionAnalyzeToLowAlarm)) return false;
        final ActionAnalyzeToLowAlarm that = (ActionAnalyzeToLowAlarm) o;
        return this.navigateFromAnalyze == that.navigateFromAnalyze;
    }

    @Override
    public int hashCode() {
        // true gives 1 and false gives 0; the next line maps any non-zero value to 1, so the
        // result is unchanged.
        final int result = (this.navigateFromAnalyze ? 1 : 0);
        return result != 0 ? 1 : result;
    }

    @Override
    public String toString() {
        return "ActionAnalyzeFragmentToLowAlarm(navigateFromAnalyze=" + this.navigateFromAnalyze + ')';
    }
}
