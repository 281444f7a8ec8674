package app.battery;

import kotlin.jvm.internal.Intrinsics;

public final class Whitelist {
    public String packageName;
    public String name;
    public boolean isAddedToWhitelist;

    /**
     * name may be null. packageName goes through a not-null check before it is stored.
     */
    public Whitelist(String packageName, String name, boolean isAddedToWhitelist) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.name = name;
        this.isAddedToWhitelist = isAddedToWhitelist;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Whitelist)) {
            return false;
        }
        Whitelist that = (Whitelist) other;
        if (!Intrinsics.areEqual(packageName, that.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        return isAddedToWhitelist == that.isAddedToWhitelist;
    }

    @Override
    public int hashCode() {
        // packageName is dereferenced without a null check, unlike name. Because the field is
        // public and can be reassigned after construction, it must still be non-null whenever
        // hashCode runs.
        int result = packageName.hashCode();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (isAddedToWhitelist ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        String packageName = this.packageName;
        String name = this.name;
        boolean isAddedToWhitelist = this.isAddedToWhitelist;
        final StringBuilder sb = new StringBuilder();
        sb.append("Whitelist(packageName=").append(packageName).append(", name=").append(name).append(", isAddedToWhitelist=").append(isAddedToWhitelist).append(")");
        return sb.toString();
    }
}
