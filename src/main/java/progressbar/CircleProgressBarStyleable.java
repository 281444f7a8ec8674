package progressbar;

import me.melmera.batterymaster.R;

public final class CircleProgressBarStyleable {
    public static final int[] ATTRS = R.styleable.CircleProgressBar;
}
