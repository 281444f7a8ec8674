package app.whitelist;

import androidx.recyclerview.widget.DiffUtil;

import app.battery.BatteryIssue;

import v4.xy1;

public final class BatteryIssueDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Contents match when the issueId values pass xy1.b.
        return xy1.b(((BatteryIssue) obj).issueId, ((BatteryIssue) obj2).issueId);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Items count as the same when their hashCode values are equal.
        return ((BatteryIssue) obj).hashCode() == ((BatteryIssue) obj2).hashCode();
    }
}
