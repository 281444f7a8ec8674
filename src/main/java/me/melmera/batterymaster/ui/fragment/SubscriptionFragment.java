/*
 * Shows the subscription screen. onCreateView looks up the close button, a premium image, five
 * plan panels with a label for each, a description, a status-bar spacer and an upgrade label, and
 * throws with the resource name of the first one missing. When attached to an activity it switches
 * the status bar to dark icons, tints the navigation bar gray, sizes the spacer to the status bar
 * height, and sends both the system back press and the close button to closeSubscription.
 * closeSubscription navigates up and reverses those window changes, so the setup block and the
 * reversal block must change together.
 */
package me.melmera.batterymaster.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.melmera.batterymaster.R;

import app.battery.ui.SubscriptionBinding;

import app.settings.SystemUtil;

import app.whitelist.ClickHandler;

public final class SubscriptionFragment extends Fragment {
    public static final int initialPage;

    /**
     * Set in onCreateView once every required view is found. Each later read re-checks it and
     * throws UninitializedPropertyAccessException if it is null.
     */
    public SubscriptionBinding binding;

    static {
        initialPage = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the fragment framework adds the returned root to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // id is updated before each lookup. When a lookup returns null, id still names that view
        // for the exception at the end of the method, and the remaining lookups are skipped.
        int id = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            id = R.id.img_premium;
            ImageView imgPremium = ViewBindings.findChildViewById(view, R.id.img_premium);
            if (imgPremium != null) {
                id = R.id.panel_1_m;
                ConstraintLayout panel1m = ViewBindings.findChildViewById(view, R.id.panel_1_m);
                if (panel1m != null) {
                    id = R.id.panel_1_y;
                    ConstraintLayout panel1y = ViewBindings.findChildViewById(view, R.id.panel_1_y);
                    if (panel1y != null) {
                        id = R.id.panel_3_m;
                        ConstraintLayout panel3m = ViewBindings.findChildViewById(view, R.id.panel_3_m);
                        if (panel3m != null) {
                            id = R.id.panel_6_m;
                            ConstraintLayout panel6m = ViewBindings.findChildViewById(view, R.id.panel_6_m);
                            if (panel6m != null) {
                                id = R.id.panel_lifetime;
                                ConstraintLayout panelLifetime = ViewBindings.findChildViewById(view, R.id.panel_lifetime);
                                if (panelLifetime != null) {
                                    id = R.id.premium_desc;
                                    TextView premiumDesc = ViewBindings.findChildViewById(view, R.id.premium_desc);
                                    if (premiumDesc != null) {
                                        id = R.id.status_bar_bg;
                                        View statusBarBg = ViewBindings.findChildViewById(view, R.id.status_bar_bg);
                                        if (statusBarBg != null) {
                                            id = R.id.tv_1_m;
                                            TextView tv1m = ViewBindings.findChildViewById(view, R.id.tv_1_m);
                                            if (tv1m != null) {
                                                id = R.id.tv_1_y;
                                                TextView tv1y = ViewBindings.findChildViewById(view, R.id.tv_1_y);
                                                if (tv1y != null) {
                                                    id = R.id.tv_3_m;
                                                    TextView tv3m = ViewBindings.findChildViewById(view, R.id.tv_3_m);
                                                    if (tv3m != null) {
                                                        id = R.id.tv_6_m;
                                                        TextView tv6m = ViewBindings.findChildViewById(view, R.id.tv_6_m);
                                                        if (tv6m != null) {
                                                            id = R.id.tv_lifetime;
                                                            TextView tvLifetime = ViewBindings.findChildViewById(view, R.id.tv_lifetime);
                                                            if (tvLifetime != null) {
                                                                id = R.id.tv_upgrade;
                                                                TextView tvUpgrade = ViewBindings.findChildViewById(view, R.id.tv_upgrade);
                                                                if (tvUpgrade != null) {
                                                                    // The inflated root must be a LinearLayoutCompat or
                                                                    // this cast throws ClassCastException. The binding
                                                                    // keeps every view found above.
                                                                    this.binding = new SubscriptionBinding((LinearLayoutCompat)view, btnClose, imgPremium, panel1m, panel1y, panel3m, panel6m, panelLifetime, premiumDesc, statusBarBg, tv1m, tv1y, tv3m, tv6m, tvLifetime, tvUpgrade);
                                                                    Activity activity = this.getActivity();
                                                                    // With no activity the window styling is skipped,
                                                                    // but the back callback, spacer sizing and close
                                                                    // listener are still set up.
                                                                    if (activity != null) {

                                                                        Intrinsics.checkNotNullParameter(activity, "activity");
                                                                        int sdkInt = Build.VERSION.SDK_INT;
                                                                        // Dark status-bar icons are only available from API
                                                                        // 23. Below that the status bar is left as it is.
                                                                        if (sdkInt >= 23) {

                                                                            if (sdkInt >= 30) {
                                                                                WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                                                                                if (insetsController != null) {
                                                                                    // The arguments are value and mask. Value 8 under
                                                                                    // mask 8 sets only APPEARANCE_LIGHT_STATUS_BARS,
                                                                                    // giving dark icons and leaving the other appearance
                                                                                    // bits alone.
                                                                                    insetsController.setSystemBarsAppearance(8, 8);
                                                                                }

                                                                            } else {
                                                                                View decorView = activity.getWindow().getDecorView();
                                                                                // OR-ing 8192, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, into
                                                                                // the current flags adds dark icons and keeps
                                                                                // existing bits. For example, 1024 becomes 9216.
                                                                                decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | 8192);
                                                                            }
                                                                        }

                                                                        // The navigation bar color is changed only on API 26
                                                                        // and later. getActivity is read again here, so a
                                                                        // null activity just skips the tint.
                                                                        if (Build.VERSION.SDK_INT >= 26) {
                                                                            Activity currentActivity = this.getActivity();
                                                                            Window window;
                                                                            if (currentActivity == null) {
                                                                                window = null;

                                                                            } else {
                                                                                window = currentActivity.getWindow();
                                                                            }

                                                                            if (window != null) {
                                                                                // Passing null as the theme resolves the color
                                                                                // without theme attributes. closeSubscription later
                                                                                // sets color_bg_navbar in its place.
                                                                                window.setNavigationBarColor(this.getResources().getColor(R.color.color_bg_gray, null));
                                                                            }
                                                                        }
                                                                    }

                                                                    // getActivity returns a FragmentActivity, which is a
                                                                    // ComponentActivity, so the back-press dispatcher is
                                                                    // available.
                                                                    ComponentActivity componentActivity = this.getActivity();
                                                                    if (componentActivity != null) {
                                                                        OnBackPressedDispatcher dispatcher = componentActivity.getOnBackPressedDispatcher();
                                                                        if (dispatcher != null) {
                                                                            // Back press closes the subscription screen
                                                                            final class CloseOnBackPressed extends Lambda implements Function1 {
                                                                                /**
                                                                                 * Called by the dispatcher with the registered
                                                                                 * OnBackPressedCallback. The cast throws
                                                                                 * ClassCastException for any other argument type.
                                                                                 */
                                                                                @Override
                                                                                public Object invoke(Object callback) {
                                                                                    Intrinsics.checkNotNullParameter((OnBackPressedCallback) callback, "$this$addCallback");
                                                                                    // Because this callback is enabled, it takes the
                                                                                    // back press in place of the default handling, so
                                                                                    // closing always passes through closeSubscription.
                                                                                    SubscriptionFragment.this.closeSubscription();
                                                                                    return Unit.INSTANCE;
                                                                                }

                                                                                CloseOnBackPressed() {
                                                                                    // Arity 1 marks the lambda as taking one argument.
                                                                                    super(1);
                                                                                }
                                                                            }
                                                                            // With this fragment as lifecycle owner, the
                                                                            // callback is active only while the fragment is at
                                                                            // least started, and it is removed when the fragment
                                                                            // is destroyed. true registers it as enabled.
                                                                            OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new CloseOnBackPressed());
                                                                        }
                                                                    }

                                                                    SubscriptionBinding subscriptionBinding = this.binding;
                                                                    if (subscriptionBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;

                                                                    } else {
                                                                        // The spacer stands in for the status bar area,
                                                                        // since the window draws under the status bar.
                                                                        ViewGroup.LayoutParams layoutParams = ((View)subscriptionBinding.statusBarBg).getLayoutParams();
                                                                        // Uses the size SystemUtil reports for the
                                                                        // status_bar_height dimension.
                                                                        layoutParams.height = SystemUtil.INSTANCE.getSystemDimension("status_bar_height");
                                                                        subscriptionBinding = this.binding;
                                                                        if (subscriptionBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;

                                                                        } else {
                                                                            ((View)subscriptionBinding.statusBarBg).setLayoutParams(layoutParams);
                                                                            // setLayoutParams is needed because only changing
                                                                            // the height field does not request a new layout.
                                                                            // The close button's ClickHandler receives this
                                                                            // fragment.
                                                                            subscriptionBinding = this.binding;
                                                                            if (subscriptionBinding == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }

                                                                            ((ImageView)subscriptionBinding.btnClose).setOnClickListener(new ClickHandler(this));
                                                                            subscriptionBinding = this.binding;
                                                                            if (subscriptionBinding == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;

                                                                            } else {
                                                                                // getRoot returns the same LinearLayoutCompat that
                                                                                // was passed into the binding.
                                                                                LinearLayoutCompat root = subscriptionBinding.getRoot();
                                                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                return (View)root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if tv_3_m is missing, id holds R.id.tv_3_m, and the message ends with its
        // resource name in package:id/tv_3_m form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The close button's click (ClickHandler); same as closeSubscription.
     */
    public final void onButtonClick() {
        closeSubscription();
    }

    /**
     * Pops this screen through the Navigation component, then restores the status bar and
     * navigation bar that onCreateView changed. The two steps are independent: with no view only
     * navigation is skipped, and with no activity only the window restore is skipped.
     */
    public final void closeSubscription() {
        View view = this.getView();
        if (view != null) {
            Intrinsics.checkParameterIsNotNull(view, "$this$findNavController");
            // findNavController looks up the view hierarchy for the nearest NavController;
            // navigateUp returns to the previous destination.
            Navigation.findNavController(view).navigateUp();
        }

        Activity activity = this.getActivity();
        if (activity != null) {

            Intrinsics.checkNotNullParameter(activity, "activity");
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 23) {

                if (sdkInt >= 30) {
                    WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                    if (insetsController != null) {
                        // Value 0 under mask 8 clears only APPEARANCE_LIGHT_STATUS_BARS, undoing
                        // the setSystemBarsAppearance(8, 8) call in onCreateView.
                        insetsController.setSystemBarsAppearance(0, 8);
                    }

                } else {
                    View decorView = activity.getWindow().getDecorView();
                    // -8193 is the bitwise complement of 8192, so this clears only
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. For example, 9216 becomes 1024.
                    decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & -8193);
                }
            }

            if (Build.VERSION.SDK_INT >= 26) {
                Activity currentActivity = this.getActivity();
                Window window;
                if (currentActivity == null) {
                    window = null;

                } else {
                    window = currentActivity.getWindow();
                }

                if (window != null) {
                    // Replaces the gray set in onCreateView with color_bg_navbar. As there, this
                    // runs only on API 26 and later.
                    window.setNavigationBarColor(this.getResources().getColor(R.color.color_bg_navbar, null));
                }
            }
        }
    }
}
