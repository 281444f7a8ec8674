package app.settings;

import androidx.lifecycle.r_2;

import me.melmera.batterymaster.service.HibernationService;

/**
 * Static holder for the hibernation state. INSTANCE is always null, so the fields are read
 * statically.
 */
public final class HibernationState {
    public static final HibernationState INSTANCE = null;
    public static r_2<Boolean> hibernating = new r_2<>();
    public static HibernationService service;
    public static boolean active;
    public static boolean pending;

    static {
        new r_2<>();
    }

}
