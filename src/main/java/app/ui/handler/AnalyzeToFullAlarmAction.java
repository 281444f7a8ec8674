/*
 * Navigation directions for the action from the analyze screen to the full-alarm screen. They
 * carry one boolean argument under the key "navigateFromAnalyze", which the navigation controller
 * reads through getArguments together with the action id.
 */
package app.ui.handler;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import me.melmera.batterymaster.R;

public final class AnalyzeToFullAlarmAction implements NavDirections {

    /**
     * Set once at construction; the no-argument constructor makes it true.
     */
    public final boolean navigateFromAnalyze;

    public AnalyzeToFullAlarmAction() {
        this.navigateFromAnalyze = true;
    }

    public AnalyzeToFullAlarmAction(boolean navigateFromAnalyze) {
        this.navigateFromAnalyze = navigateFromAnalyze;
    }

    @Override
    public Bundle getArguments() {
        // A new bundle is built on every call, so a caller that edits it does not change this
        // object.
        Bundle result = new Bundle();
        result.putBoolean("navigateFromAnalyze", this.navigateFromAnalyze);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_analyzeFragment_to_full_alarm;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AnalyzeToFullAlarmAction)) return false;
        AnalyzeToFullAlarmAction that = (AnalyzeToFullAlarmAction) object;
        return this.navigateFromAnalyze == that.navigateFromAnalyze;
    }

    @Override
    public int hashCode() {
        // Two actions are equal exactly when their flags match, so true hashes to 1 and false to
        // 0, which keeps hashCode consistent with equals.
        return this.navigateFromAnalyze ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ActionAnalyzeFragmentToFullAlarm(" + "navigateFromAnalyze=" + this.navigateFromAnalyze + ")";
    }
}
