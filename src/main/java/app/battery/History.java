package app.battery;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor never sets recordId, so it starts null. recordId is also left out of equals,
 * hashCode and toString, so two records that differ only in recordId compare equal and hash alike.
 */
public final class History {
    public Integer recordId;
    public long startTime;
    public Long endTime;
    public Long duration;
    public int startLevel;
    public Integer endLevel;
    public Integer totalLevel;
    public Long screenTime;
    public int type;
    public int startChargeCounter;
    public Integer totalChargeCounter;

    /**
     * endTime, duration, endLevel, totalLevel, screenTime and totalChargeCounter are boxed and may
     * be null. startTime, startLevel, type and startChargeCounter are primitives and always hold a
     * value.
     */
    public History(long startTime, Long endTime, Long duration, int startLevel, Integer endLevel, Integer totalLevel, Long screenTime, int type, int startChargeCounter, Integer totalChargeCounter) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.startLevel = startLevel;
        this.endLevel = endLevel;
        this.totalLevel = totalLevel;
        this.screenTime = screenTime;
        this.type = type;
        this.startChargeCounter = startChargeCounter;
        this.totalChargeCounter = totalChargeCounter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof History)) {
            return false;
        }
        History that = (History) other;
        if (startTime != that.startTime) {
            return false;
        }
        if (!Intrinsics.areEqual(endTime, that.endTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(duration, that.duration)) {
            return false;
        }
        if (startLevel != that.startLevel) {
            return false;
        }
        if (!Intrinsics.areEqual(endLevel, that.endLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalLevel, that.totalLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenTime, that.screenTime)) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (startChargeCounter != that.startChargeCounter) {
            return false;
        }
        return Intrinsics.areEqual(totalChargeCounter, that.totalChargeCounter);
    }

    @Override
    public int hashCode() {
        long l = startTime;
        // Folds the 64-bit startTime into 32 bits the same way Long.hashCode does. For example,
        // startTime 0x1_0000_0001 gives 1 ^ 1 = 0. Null boxed fields below hash as 0.
        int result = (int) (l ^ (l >>> 32));
        result = 31 * result + (endTime == null ? 0 : endTime.hashCode());
        result = 31 * result + (duration == null ? 0 : duration.hashCode());
        result = 31 * result + startLevel;
        result = 31 * result + (endLevel == null ? 0 : endLevel.hashCode());
        result = 31 * result + (totalLevel == null ? 0 : totalLevel.hashCode());
        result = 31 * result + (screenTime == null ? 0 : screenTime.hashCode());
        result = 31 * result + type;
        result = 31 * result + startChargeCounter;
        result = 31 * result + (totalChargeCounter == null ? 0 : totalChargeCounter.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String.valueOf renders a null boxed field as "null" rather than throwing.
        String startTimeText = String.valueOf(startTime);
        String endTimeText = String.valueOf(endTime);
        String durationText = String.valueOf(duration);
        int startLevel = this.startLevel;
        String endLevelText = String.valueOf(endLevel);
        String totalLevelText = String.valueOf(totalLevel);
        String screenTimeText = String.valueOf(screenTime);
        int type = this.type;
        int startChargeCounter = this.startChargeCounter;
        String totalChargeCounterText = String.valueOf(totalChargeCounter);
        final StringBuilder sb = new StringBuilder();
        sb.append("History(startTime=");
        sb.append(startTimeText);
        sb.append(", endTime=");
        sb.append(endTimeText);
        sb.append(", duration=");
        sb.append(durationText);
        sb.append(", startLevel=");
        sb.append(startLevel);
        sb.append(", endLevel=");
        sb.append(endLevelText);
        sb.append(", totalLevel=");
        sb.append(totalLevelText);
        sb.append(", screenTime=");
        sb.append(screenTimeText);
        sb.append(", type=");
        sb.append(type);
        sb.append(", startChargeCounter=");
        sb.append(startChargeCounter);
        sb.append(", totalChargeCounter=");
        sb.append(totalChargeCounterText);
        sb.append(")");
        return sb.toString();
    }
}
