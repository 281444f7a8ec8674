package app.battery;

import android.graphics.drawable.Drawable;

import app.coroutines.DurationJoiner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable entry in which every field, including both Drawables, takes part in equals and hashCode.
 * All fields except checked may be null.
 */
public final class BatteryIssue {
    public Integer id;
    public String packageName;
    public Drawable icon;
    public Drawable iconBackground;
    public String title;
    public String advice;
    public Long lastTimeStamp;
    public boolean checked;

    /**
     * Each set bit of {@code mask} replaces the matching argument with its default
     * (null, or true for {@code checked}).
     */
    public BatteryIssue(
            Integer id,
            String packageName,
            Drawable icon,
            Drawable iconBackground,
            String title,
            String advice,
            Long lastTimeStamp,
            boolean checked,
            int mask) {
        // Mask bits follow parameter order: 0x1 id, 0x2 packageName, 0x4 icon, 0x8 iconBackground,
        // 0x10 title, 0x20 advice, 0x40 lastTimeStamp, 0x80 checked. For example, mask 0x21 nulls
        // only id and advice and keeps every other argument as passed.
        Integer defaultId = (mask & 1) != 0 ? null : id;
        String defaultPackageName = (mask & 2) != 0 ? null : packageName;
        Drawable defaultIcon = (mask & 4) != 0 ? null : icon;
        Drawable defaultIconBackground = (mask & 8) != 0 ? null : iconBackground;
        String defaultTitle = (mask & 0x10) != 0 ? null : title;
        String defaultAdvice = (mask & 0x20) != 0 ? null : advice;
        Long defaultLastTimeStamp = (mask & 0x40) != 0 ? null : lastTimeStamp;
        boolean defaultChecked = (mask & 0x80) != 0 ? true : checked;

        this.id = defaultId;
        this.packageName = defaultPackageName;
        this.icon = defaultIcon;
        this.iconBackground = defaultIconBackground;
        this.title = defaultTitle;
        this.advice = defaultAdvice;
        this.lastTimeStamp = defaultLastTimeStamp;
        this.checked = defaultChecked;
    }

    /**
     * 255 is 0xFF, so all eight mask bits are set and every passed value is ignored. All
     * references become null, and checked becomes true even though false is passed.
     */
    public BatteryIssue() {
        this(null, null, null, null, null, null, null, false, 255);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BatteryIssue)) {
            return false;
        }
        BatteryIssue that = (BatteryIssue) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(packageName, that.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, that.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(iconBackground, that.iconBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(advice, that.advice)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastTimeStamp, that.lastTimeStamp)) {
            return false;
        }
        return checked == that.checked;
    }

    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result + (packageName == null ? 0 : packageName.hashCode());
        result = 31 * result + (icon == null ? 0 : icon.hashCode());
        result = 31 * result + (iconBackground == null ? 0 : iconBackground.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (advice == null ? 0 : advice.hashCode());
        result = 31 * result + (lastTimeStamp == null ? 0 : lastTimeStamp.hashCode());
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("BatteryIssue(id=");
        sb.append(id);
        sb.append(", packageName=");
        sb.append(packageName);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", iconBackground=");
        sb.append(iconBackground);
        sb.append(", title=");
        DurationJoiner.appendJoined(sb, title, ", advice=", advice, ", lastTimeStamp=");
        sb.append(lastTimeStamp);
        sb.append(", checked=");
        sb.append(checked);
        sb.append(")");
        return sb.toString();
    }
}
