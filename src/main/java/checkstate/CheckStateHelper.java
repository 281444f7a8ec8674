package checkstate;

import me.melmera.batterymaster.R;

/**
 * The three states of me.melmera.checkbox3state.CheckBox: 1 unchecked, 2 indeterminate,
 * 3 checked.
 */
public final class CheckStateHelper {
    /**
     * Position of the state in the order unchecked, indeterminate, checked.
     */
    public static int indexOf(int state) {
        return state - 1;
    }

    public static int getDrawableRes(int state) {
        switch (indexOf(state)) {
            case 1:
                return R.drawable.ic_checkbox_1;
            case 2:
                return R.drawable.ic_checkbox_2;
            default:
                return R.drawable.ic_checkbox_0;
        }
    }
}
