/*
 * Navigation directions for the action from the analysis screen to the do-not-disturb screen. They
 * carry one boolean argument, navigateFromAnalyze, which the no-argument constructor sets to true.
 */
package app.ui.handler;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import me.melmera.batterymaster.R;

public final class AnalyzeToDoNotDisturbAction implements NavDirections {
    public final boolean navigateFromAnalyze;

    public AnalyzeToDoNotDisturbAction() {
        this.navigateFromAnalyze = true;
    }

    public AnalyzeToDoNotDisturbAction(boolean z) {
        this.navigateFromAnalyze = z;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle is built on each call, and the flag is stored under the key
        // navigateFromAnalyze for the destination to read.
        bundle.putBoolean("navigateFromAnalyze", this.navigateFromAnalyze);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_analyzeFragment_to_do_not_disturb;
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof AnalyzeToDoNotDisturbAction && this.navigateFromAnalyze == ((AnalyzeToDoNotDisturbAction) other).navigateFromAnalyze;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, which stays consistent with equals because
        // equals compares only this flag.
        int value = this.navigateFromAnalyze ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public String toString() {
        return "ActionAnalyzeFragmentToDoNotDisturb(navigateFromAnalyze=" + this.navigateFromAnalyze + ")";
    }
}
