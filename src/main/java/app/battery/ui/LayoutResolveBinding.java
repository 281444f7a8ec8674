/*
 * Holds direct references to the views of the resolve overlay, so callers reach them without
 * repeated lookups. A caller builds it through the constructor with views it has already found.
 * getRoot hands the outer LinearLayoutCompat to the ViewBinding contract, so the overlay can be
 * attached or shown as a whole. The class keeps no state beyond these final references.
 */
package app.battery.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_resolve, the analyze screen's resolve overlay (AnalyzeFragment
 * layoutResolveBinding, built by analyzePerformCoroutine): the issues left to resolve, the step
 * being resolved and the count left. recyclerView, statusText and countText (the names
 * ResolveNotBackgroundCoroutine reads) are rv_resolve_list, tv_scan_status and tv_total_issue.
 */
public final class LayoutResolveBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, unlike the other views here, which are all
     * public final fields.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final FrameLayout analyzeScreen;
    @NonNull
    public final LinearLayoutCompat back;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final AppCompatImageView imgBack;
    @NonNull
    public final LinearLayoutCompat issueWrapper;
    @NonNull
    public final View navBottomBg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View scanStatusWrapper;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvBatteryIssue;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView tvSelectedNum;
    @NonNull
    public final AppCompatTextView tvSetting;
    /**
     * The constructor takes its view arguments in the same order as these fields. A caller must
     * therefore pass countText last and statusText between tvBatteryIssue and tvSelectedNum.
     * Swapping two of the same-typed text views compiles but binds the wrong view.
     */
    @NonNull
    public final AppCompatTextView countText;

    public LayoutResolveBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout analyzeScreen,
                                @NonNull LinearLayoutCompat back, @NonNull ConstraintLayout header,
                                @NonNull AppCompatImageView imgBack, @NonNull LinearLayoutCompat issueWrapper,
                                @NonNull View navBottomBg, @NonNull RecyclerView recyclerView,
                                @NonNull View scanStatusWrapper, @NonNull NestedScrollView scrollView,
                                @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvBatteryIssue,
                                @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView tvSelectedNum,
                                @NonNull AppCompatTextView tvSetting, @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.analyzeScreen = analyzeScreen;
        this.back = back;
        this.header = header;
        this.imgBack = imgBack;
        this.issueWrapper = issueWrapper;
        this.navBottomBg = navBottomBg;
        this.recyclerView = recyclerView;
        this.scanStatusWrapper = scanStatusWrapper;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvBatteryIssue = tvBatteryIssue;
        this.statusText = statusText;
        this.tvSelectedNum = tvSelectedNum;
        this.tvSetting = tvSetting;
        this.countText = countText;
    }

    /**
     * Satisfies ViewBinding by returning the root passed to the constructor, typed as
     * LinearLayoutCompat so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
