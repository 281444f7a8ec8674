/*
 * Builds the main screen: a ViewPager2 filled by MainPagerAdapter with a BottomNavigationView
 * beneath it. onCreateView first checks that both required child views exist in the inflated
 * layout and wraps them in a binding. When the fragment has an activity, it then configures the
 * pager and attaches a DispatchCallback built around this fragment as the navigation listener.
 * Swiping is disabled, so the shown page changes only through code such as that listener. The
 * binding root is always returned unless a required view is missing, in which case the method
 * throws.
 */
package me.melmera.batterymaster.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.handler.HiltMainFragmentBase;

import app.callbacks.DispatchCallback;

import me.melmera.batterymaster.R;

import t1.AccessibilityDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import app.whitelist.MainPagerAdapter;

public final class MainFragment extends HiltMainFragmentBase {
    public static final int initialPage = 0;

    /**
     * Assigned in onCreateView; the null checks below throw UninitializedPropertyAccessException
     * if it is read before then.
     */
    public AccessibilityDialogBinding binding;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater; the inflater parameter is only
        // null-checked. attachToRoot false leaves adding the view to the container to the fragment
        // framework.
        View view = this.getLayoutInflater().inflate(R.layout.fragment_main, container, false);
        // id always holds the view being looked up, so the exception at the end can name the first
        // one that is absent.
        int id = R.id.main_view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.main_view_pager);

        if (viewPager != null) {
            // The layout root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            id = R.id.navBottom;
            BottomNavigationView navBottom = ViewBindings.findChildViewById(view, R.id.navBottom);
            if (navBottom != null) {
                this.binding = new AccessibilityDialogBinding(root, viewPager, root, navBottom);
                FragmentActivity activity = this.getActivity();
                // Without an activity the pager gets no adapter and no listener, but the root view
                // is still returned.
                if (activity != null) {
                    this.viewPager = new ViewPager2((Context)activity);
                    AccessibilityDialogBinding dialogBinding = this.binding;
                    if (dialogBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ViewPager2 viewPager2 = (ViewPager2) dialogBinding.mainViewPager;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.mainViewPager");
                    this.viewPager = viewPager2;
                    // Turning off user input blocks swiping between pages.
                    viewPager2.setUserInputEnabled(false);
                    viewPager2 = this.viewPager;
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }

                    viewPager2.setAdapter(new MainPagerAdapter(activity));
                    viewPager2 = this.viewPager;
                    if (viewPager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }

                    // Up to four pages on each side of the current one stay created instead of
                    // being destroyed and rebuilt when the user switches pages.
                    viewPager2.setOffscreenPageLimit(4);
                    dialogBinding = this.binding;
                    if (dialogBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((BottomNavigationView)dialogBinding.navBottom).setOnNavigationItemSelectedListener(new DispatchCallback(this));
                }

                AccessibilityDialogBinding dialogBindings = this.binding;

                if (dialogBindings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;

                } else {
                    LinearLayoutCompat rootView = (LinearLayoutCompat)dialogBindings.root;
                    Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                    return (View)rootView;
                }
            }
        }

        // Example: if navBottom is missing, id still holds R.id.navBottom, and the message ends
        // with that ID's full resource name in package:id/entry form.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getContext();

        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE. The preferences file is opened only when the
            // fragment already has a context.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefApp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "it.getSharedPreferences(\u2026PP, Context.MODE_PRIVATE)");
        }
    }

}
