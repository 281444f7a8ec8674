/*
 * Holds the views of fragment_subscription: the close button, the premium image and description,
 * the upgrade text and five panels. The panels are panel1m, panel3m, panel6m, panel1y and
 * panelLifetime, each paired with the tv field of the same suffix. The constructor only stores
 * what it is given, so looking the views up is left to whoever builds it, and getRoot returns the
 * stored root.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_subscription (SubscriptionFragment).
 */
public final class SubscriptionBinding {
    public final LinearLayoutCompat root;
    public final ImageView btnClose;
    public final ImageView imgPremium;
    public final ConstraintLayout panel1m;
    public final ConstraintLayout panel1y;
    public final ConstraintLayout panel3m;
    public final ConstraintLayout panel6m;
    public final ConstraintLayout panelLifetime;
    public final TextView premiumDesc;
    public final View statusBarBg;
    public final TextView tv1m;
    public final TextView tv1y;
    public final TextView tv3m;
    public final TextView tv6m;
    public final TextView tvLifetime;
    public final TextView tvUpgrade;

    /**
     * The five panels are all ConstraintLayout, and the six texts after statusBarBg are all
     * TextView. Swapping two arguments of the same type still compiles but binds the wrong view,
     * so pass them in field order.
     */
    public SubscriptionBinding(LinearLayoutCompat root, ImageView btnClose, ImageView imgPremium, ConstraintLayout panel1m, ConstraintLayout panel1y, ConstraintLayout panel3m, ConstraintLayout panel6m, ConstraintLayout panelLifetime, TextView premiumDesc, View statusBarBg, TextView tv1m, TextView tv1y, TextView tv3m, TextView tv6m, TextView tvLifetime, TextView tvUpgrade) {
        this.root = root;
        this.btnClose = btnClose;
        this.imgPremium = imgPremium;
        this.panel1m = panel1m;
        this.panel1y = panel1y;
        this.panel3m = panel3m;
        this.panel6m = panel6m;
        this.panelLifetime = panelLifetime;
        this.premiumDesc = premiumDesc;
        this.statusBarBg = statusBarBg;
        this.tv1m = tv1m;
        this.tv1y = tv1y;
        this.tv3m = tv3m;
        this.tv6m = tv6m;
        this.tvLifetime = tvLifetime;
        this.tvUpgrade = tvUpgrade;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}
