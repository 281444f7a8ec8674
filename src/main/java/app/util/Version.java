/*
 * Version made of three components from 0 to 255, packed into one int that is used for ordering,
 * equality and hashing; DEFAULT is 1.5.30.
 */
package app.util;

/**
 * Represents a version like '1.5.30'.
 */
public final class Version implements Comparable<Version> {

    // major, minor and patch packed into one int, major in the highest bits
    public final int packed;

    public final int major, minor, patch;

    public Version(final int major, final int minor, final int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Each component must fit in 8 bits so that the shifts below cannot overlap.
        if (0 > major || 255 < major || 0 > minor || 255 < minor || 0 > patch || 255 < patch) {
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        }
        // For 1.5.30: (1 << 16) + (5 << 8) + 30 = 65536 + 1280 + 30 = 66846.
        this.packed = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(final Version other) {
        // packed lies between 0 and 16777215, so the subtraction cannot overflow and its sign
        // gives the order.
        return this.packed - other.packed;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        final Version that = obj instanceof Version ? (Version) obj : null;
        if (that != null) {
            return this.packed == that.packed;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        return major + "." + minor + "." + patch;
    }

    public static final Version DEFAULT = new Version(1, 5, 30);

}
