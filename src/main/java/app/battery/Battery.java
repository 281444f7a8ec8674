package app.battery;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilderUtil;

/**
 * Mutable snapshot of battery readings. Each int field starts at a marker value until it is set:
 * -1 for most fields, or Integer.MIN_VALUE for current and avgCurrent. technology starts null.
 * Every field is public and takes part in equals, hashCode and toString.
 */
public final class Battery {
    public int level;
    public int current;
    public int temperature;
    public int voltage;
    public int chargeCounter;
    public int avgCurrent;
    public int onScreenRemainingHours;
    public int onScreenRemainingMinutes;
    public int offScreenRemainingHours;
    public int offScreenRemainingMinutes;
    public int plugged;
    public int designCapacity;
    public List<Integer> currentOnScreenList;
    public List<Integer> currentOffScreenList;
    public int avgCurrentOnScreen;
    public int avgCurrentOffScreen;
    public int health;
    public String technology;
    public int status;
    public int estimatedCapacity;
    public int totalCompletedSession;
    public int totalChangedLevel;
    public int totalChangedCurrent;

    public Battery() {
        // A capacity of 30 matches the number of placeholders added below, so filling the lists
        // never regrows their backing arrays.
        List<Integer> currentList = new ArrayList<>(30);
        List<Integer> currentListOff = new ArrayList<>(30);
        level = -1;
        // current and avgCurrent use Integer.MIN_VALUE as the unset marker instead of -1. Negative
        // readings are expected here (the list placeholders are -500), so -1 could be a real
        // value.
        current = Integer.MIN_VALUE;
        temperature = -1;
        voltage = -1;
        chargeCounter = -1;
        avgCurrent = Integer.MIN_VALUE;
        onScreenRemainingHours = -1;
        onScreenRemainingMinutes = -1;
        offScreenRemainingHours = -1;
        offScreenRemainingMinutes = -1;
        plugged = -1;
        designCapacity = -1;
        currentOnScreenList = currentList;
        currentOffScreenList = currentListOff;
        avgCurrentOnScreen = -1;
        avgCurrentOffScreen = -1;
        health = -1;
        technology = null;
        status = -1;
        estimatedCapacity = -1;
        totalCompletedSession = -1;
        totalChangedLevel = -1;
        totalChangedCurrent = -1;
        // Pre-fill both current lists with 30 placeholder readings.
        int i = 1;
        // i starts at 1 and is raised before each add, so the body runs for i = 2..31. That is
        // exactly 30 entries per list, matching the initial capacity. Changing the start value or
        // the <= test shifts the count by one.
        do {
            i++;
            currentList.add(-500);
            currentListOff.add(-50);
        } while (i <= 30);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Battery)) {
            return false;
        }
        Battery that = (Battery) other;
        if (level != that.level) {
            return false;
        }
        if (current != that.current) {
            return false;
        }
        if (temperature != that.temperature) {
            return false;
        }
        if (voltage != that.voltage) {
            return false;
        }
        if (chargeCounter != that.chargeCounter) {
            return false;
        }
        if (avgCurrent != that.avgCurrent) {
            return false;
        }
        if (onScreenRemainingHours != that.onScreenRemainingHours) {
            return false;
        }
        if (onScreenRemainingMinutes != that.onScreenRemainingMinutes) {
            return false;
        }
        if (offScreenRemainingHours != that.offScreenRemainingHours) {
            return false;
        }
        if (offScreenRemainingMinutes != that.offScreenRemainingMinutes) {
            return false;
        }
        if (plugged != that.plugged) {
            return false;
        }
        if (designCapacity != that.designCapacity) {
            return false;
        }
        if (!Intrinsics.areEqual(currentOnScreenList, that.currentOnScreenList)) {
            return false;
        }
        if (!Intrinsics.areEqual(currentOffScreenList, that.currentOffScreenList)) {
            return false;
        }
        if (avgCurrentOnScreen != that.avgCurrentOnScreen) {
            return false;
        }
        if (avgCurrentOffScreen != that.avgCurrentOffScreen) {
            return false;
        }
        if (health != that.health) {
            return false;
        }
        if (!Intrinsics.areEqual(technology, that.technology)) {
            return false;
        }
        if (status != that.status) {
            return false;
        }
        if (estimatedCapacity != that.estimatedCapacity) {
            return false;
        }
        if (totalCompletedSession != that.totalCompletedSession) {
            return false;
        }
        if (totalChangedLevel != that.totalChangedLevel) {
            return false;
        }
        return totalChangedCurrent == that.totalChangedCurrent;
    }

    @Override
    public int hashCode() {
        // This covers exactly the fields compared in equals, so a field added to one must be added
        // to the other. The hash changes whenever any public field or list element changes, so an
        // instance must not be mutated while it is a key in a hash-based collection.
        int result = level;
        result = 31 * result + current;
        result = 31 * result + temperature;
        result = 31 * result + voltage;
        result = 31 * result + chargeCounter;
        result = 31 * result + avgCurrent;
        result = 31 * result + onScreenRemainingHours;
        result = 31 * result + onScreenRemainingMinutes;
        result = 31 * result + offScreenRemainingHours;
        result = 31 * result + offScreenRemainingMinutes;
        result = 31 * result + plugged;
        result = 31 * result + designCapacity;
        // Both lists are dereferenced directly, so they must be non-null whenever hashCode runs.
        // technology, by contrast, may be null and hashes as 0.
        result = 31 * result + currentOnScreenList.hashCode();
        result = 31 * result + currentOffScreenList.hashCode();
        result = 31 * result + avgCurrentOnScreen;
        result = 31 * result + avgCurrentOffScreen;
        result = 31 * result + health;
        result = 31 * result + (technology == null ? 0 : technology.hashCode());
        result = 31 * result + status;
        result = 31 * result + estimatedCapacity;
        result = 31 * result + totalCompletedSession;
        result = 31 * result + totalChangedLevel;
        result = 31 * result + totalChangedCurrent;
        return result;
    }

    @Override
    public String toString() {
        int level = this.level;
        int current = this.current;
        int temperature = this.temperature;
        int voltage = this.voltage;
        int chargeCounter = this.chargeCounter;
        int avgCurrent = this.avgCurrent;
        int onScreenRemainingHours = this.onScreenRemainingHours;
        int onScreenRemainingMinutes = this.onScreenRemainingMinutes;
        int offScreenRemainingHours = this.offScreenRemainingHours;
        int offScreenRemainingMinutes = this.offScreenRemainingMinutes;
        int plugged = this.plugged;
        int designCapacity = this.designCapacity;
        List<Integer> currentOnScreenList = this.currentOnScreenList;
        List<Integer> currentOffScreenList = this.currentOffScreenList;
        int avgCurrentOnScreen = this.avgCurrentOnScreen;
        int avgCurrentOffScreen = this.avgCurrentOffScreen;
        int health = this.health;
        String technology = this.technology;
        int status = this.status;
        int estimatedCapacity = this.estimatedCapacity;
        int totalCompletedSession = this.totalCompletedSession;
        int totalChangedLevel = this.totalChangedLevel;
        int totalChangedCurrent = this.totalChangedCurrent;

        // Both lists are printed in full, so a freshly built instance adds 60 list entries to the
        // text on top of the scalar fields.
        final StringBuilder sb = new StringBuilder("Battery(level=");
        sb.append(level);
        sb.append(", current=").append(current).append(", temperature=").append(temperature)
                .append(", voltage=").append(voltage).append(", chargeCounter=")
                .append(chargeCounter).append(", avgCurrent=").append(avgCurrent)
                .append(", onScreenRemainingHours=").append(onScreenRemainingHours)
                .append(", onScreenRemainingMinutes=").append(onScreenRemainingMinutes)
                .append(", offScreenRemainingHours=").append(offScreenRemainingHours)
                .append(", offScreenRemainingMinutes=").append(offScreenRemainingMinutes)
                .append(", plugged=").append(plugged)
                .append(", designCapacity=").append(designCapacity)
                .append(", currentOnScreenList=").append(currentOnScreenList)
                .append(", currentOffScreenList=").append(currentOffScreenList)
                .append(", avgCurrentOnScreen=").append(avgCurrentOnScreen)
                .append(", avgCurrentOffScreen=").append(avgCurrentOffScreen)
                .append(", health=").append(health).append(", technology=")
                .append(technology).append(", status=").append(status)
                .append(", estimatedCapacity=").append(estimatedCapacity)
                .append(", totalCompletedSession=").append(totalCompletedSession)
                .append(", totalChangedLevel=").append(totalChangedLevel)
                .append(", totalChangedCurrent=");
        return StringBuilderUtil.appendAndClose(sb, totalChangedCurrent, ")");
    }
}
