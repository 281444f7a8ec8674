/*
 * Exposes the CheckBox styleable attribute array under its own name.
 */
package checkbox;

import me.melmera.batterymaster.R;

public final class CheckBoxStyleable {
    public static final int[] ATTRS = R.styleable.CheckBox;
}
