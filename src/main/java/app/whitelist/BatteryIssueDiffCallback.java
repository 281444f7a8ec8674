package app.whitelist;

import androidx.recyclerview.widget.DiffUtil;

import app.battery.BatteryIssue;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryIssueDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        // Contents match when their hashCode values are equal.
        return ((BatteryIssue) obj).hashCode() == ((BatteryIssue) obj2).hashCode();
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Items count as the same when their id values pass Intrinsics.areEqual.
        return Intrinsics.areEqual(((BatteryIssue) obj).id, ((BatteryIssue) obj2).id);
    }
}
