package ui.loading;

import me.melmera.batterymaster.R;

public final class LoadingButtonStyleable {
    public static final int[] attrs = R.styleable.LoadingButton;
}
