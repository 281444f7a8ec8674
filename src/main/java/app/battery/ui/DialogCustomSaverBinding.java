/*
 * Holds the views of a seven-option screen timeout dialog in public final fields. Each option
 * appears as a row layout, a check mark image and a label, grouped by a name suffix such as 10m,
 * 15s or 45s. The caller finds every view and passes it in, since the class has no inflate or bind
 * method. It does not implement ViewBinding, so it cannot be passed where that interface is
 * expected.
 */
package app.battery.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of dialog_custom_mode_screen_timeout, the custom saver mode's screen timeout dialog:
 * seven option rows, each with a check mark and a label.
 */
public final class DialogCustomSaverBinding {
    public final MaterialCardView root;
    public final LinearLayout timeout10m;
    /**
     * Check images use long names such as check10Minutes while rows and labels use the short
     * suffix such as timeout10m and tv10m; both spellings refer to the same option.
     */
    public final ImageView check10Minutes;
    public final LinearLayout timeout15s;
    public final ImageView check15Seconds;
    public final LinearLayout timeout1m;
    public final ImageView check1Minute;
    public final LinearLayout timeout2m;
    public final ImageView check2Minutes;
    public final LinearLayout timeout30s;
    public final ImageView check30Seconds;
    public final LinearLayout timeout45s;
    public final ImageView check45Seconds;
    public final LinearLayout timeout5m;
    public final ImageView check5Minutes;
    public final TextView tv10m;
    public final TextView tv15s;
    public final TextView tv1m;
    public final TextView tv2m;
    public final TextView tv30s;
    public final TextView tv45s;
    public final TextView tv5m;
    public final TextView tvTitle;

    /**
     * Twenty-three positional parameters: seven row and check pairs, then all seven labels, then
     * the title. The labels are adjacent TextViews, so swapping two, say tv15s and tv1m, compiles
     * and code writing tv15s then changes the 1 m row.
     */
    public DialogCustomSaverBinding(MaterialCardView root, LinearLayout timeout10m, ImageView check10Minutes,
                                    LinearLayout timeout15s, ImageView check15Seconds, LinearLayout timeout1m,
                                    ImageView check1Minute, LinearLayout timeout2m, ImageView check2Minutes,
                                    LinearLayout timeout30s, ImageView check30Seconds, LinearLayout timeout45s,
                                    ImageView check45Seconds, LinearLayout timeout5m, ImageView check5Minutes,
                                    TextView tv10m, TextView tv15s, TextView tv1m, TextView tv2m, TextView tv30s,
                                    TextView tv45s, TextView tv5m, TextView tvTitle) {
        this.root = root;
        this.timeout10m = timeout10m;
        this.check10Minutes = check10Minutes;
        this.timeout15s = timeout15s;
        this.check15Seconds = check15Seconds;
        this.timeout1m = timeout1m;
        this.check1Minute = check1Minute;
        this.timeout2m = timeout2m;
        this.check2Minutes = check2Minutes;
        this.timeout30s = timeout30s;
        this.check30Seconds = check30Seconds;
        this.timeout45s = timeout45s;
        this.check45Seconds = check45Seconds;
        this.timeout5m = timeout5m;
        this.check5Minutes = check5Minutes;
        this.tv10m = tv10m;
        this.tv15s = tv15s;
        this.tv1m = tv1m;
        this.tv2m = tv2m;
        this.tv30s = tv30s;
        this.tv45s = tv45s;
        this.tv5m = tv5m;
        this.tvTitle = tvTitle;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
