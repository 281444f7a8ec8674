/*
 * Holds throttle settings: a locked flag fixed at construction, a changeable enabled flag, an
 * event callback and a one-second constant in milliseconds.
 */
package app.startup;

import events.EventCallback;

import java.util.concurrent.TimeUnit;

public class ThrottleConfig implements Throttleable {
    public static final long oneSecondMillis = TimeUnit.SECONDS.toMillis(1);
    public boolean enabled;
    public final boolean locked;
    public EventCallback callback;

    public static class Builder {

    }

    public ThrottleConfig(boolean locked) {
        this.locked = locked;
    }

}
