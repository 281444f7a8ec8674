/*
 * Holds hibernation state in public static fields: a LiveData flag for whether hibernation is on,
 * a HibernationService reference and two boolean flags.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;

import me.melmera.batterymaster.service.HibernationService;

public final class HibernationState {
    public static final HibernationState INSTANCE = null;
    public static MutableLiveData<Boolean> hibernating = new MutableLiveData<>();
    public static HibernationService service;
    public static boolean isForceStopDone;
    public static boolean isChrome;

    static {
        new MutableLiveData<>();
    }

}
