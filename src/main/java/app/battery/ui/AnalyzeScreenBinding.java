/*
 * Holds the views of the battery scan screen in one immutable object: three issue sections, each
 * with a header layout, arrow image, section check box, total text and RecyclerView, plus a fourth
 * RecyclerView, six loading and six check-mark Lottie animations, and the issue count texts. The
 * caller finds every view and passes it to the constructor. The class keeps them in public final
 * fields and hands the root out through getRoot for the ViewBinding contract. Nothing is looked
 * up, inflated or changed here, so each field is only as right as the argument passed in its slot.
 */
package app.battery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import me.melmera.checkbox3state.CheckBox;

/**
 * View binding of analyze_screen, the scan screen included in fragment_analyze (bound by
 * BatteryOptimizeBinding.bindAnalyzeScreen): the three issue groups with their headers, check
 * boxes and lists, the scan steps and the issue totals.
 * Fields carry the names AnalyzeFragment and its handlers read; where they differ from the id:
 * scrollView = analyze_screen (the root), layoutTop = screen_analyze_wrapper, layoutContent =
 * issue_wrapper, layoutHint = check_list, tvIssueCount/tvIssueLabel/tvStatus = tv_total_issue/
 * tv_battery_issue/tv_scan_status, layout*Header = *_header, rvResolve = rv_resolve_list, and
 * btnBgProcessAll/btnScreenSettingAll/btnDataConnectionAll = the section check boxes cb_*.
 */
public final class AnalyzeScreenBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, so outside code reads the root there or through
     * the public scrollView field.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Filled from its own constructor parameter, apart from rootView; the two are one view only
     * when the caller passes the same object twice.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView backgroundProcessArrow;

    @NonNull
    public final ConstraintLayout layoutBgProcessHeader;

    /**
     * The section check boxes use the CheckBox type imported from the checkbox3state package, not
     * android.widget.CheckBox, so they offer that class's methods rather than the platform's.
     */
    @NonNull
    public final CheckBox btnBgProcessAll;

    @NonNull
    public final CheckBox btnDataConnectionAll;

    @NonNull
    public final CheckBox btnScreenSettingAll;

    @NonNull
    public final LinearLayoutCompat layoutHint;

    /**
     * checkMark1 to checkMark6 and circleLoading1 to circleLoading6 are twelve separate Lottie
     * views; this class does not link them, and their numbers are the only hint of which loading
     * circle goes with which check mark.
     */
    @NonNull
    public final LottieAnimationView checkMark1;

    @NonNull
    public final LottieAnimationView checkMark2;

    @NonNull
    public final LottieAnimationView checkMark3;

    @NonNull
    public final LottieAnimationView checkMark4;

    @NonNull
    public final LottieAnimationView checkMark5;

    @NonNull
    public final LottieAnimationView checkMark6;

    @NonNull
    public final LottieAnimationView circleLoading1;

    @NonNull
    public final LottieAnimationView circleLoading2;

    @NonNull
    public final LottieAnimationView circleLoading3;

    @NonNull
    public final LottieAnimationView circleLoading4;

    @NonNull
    public final LottieAnimationView circleLoading5;

    @NonNull
    public final LottieAnimationView circleLoading6;

    @NonNull
    public final ImageView dataConnectionArrow;

    @NonNull
    public final ConstraintLayout layoutDataConnectionHeader;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final RecyclerView rvBgProcess;

    @NonNull
    public final RecyclerView rvDataConnection;

    /**
     * rvResolve is a fourth list beside the three section lists; the class keeps no adapter or
     * layout manager for any of them, so callers set both before a list can show rows.
     */
    @NonNull
    public final RecyclerView rvResolve;

    @NonNull
    public final RecyclerView rvScreenSetting;

    /**
     * Typed as View, so only View methods work on it without a cast by the caller.
     */
    @NonNull
    public final View scanStatusWrapper;

    @NonNull
    public final LinearLayoutCompat layoutTop;

    @NonNull
    public final ImageView screenSettingArrow;

    @NonNull
    public final ConstraintLayout layoutScreenSettingHeader;

    @NonNull
    public final TextView tvBackgroundProcess;

    @NonNull
    public final TextView tvIssueLabel;

    @NonNull
    public final TextView tvDataConnection;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvScreenSetting;

    @NonNull
    public final TextView tvSelectedNum;

    @NonNull
    public final TextView tvTotalBgProcessIssue;

    @NonNull
    public final TextView tvTotalDataConnectionIssue;

    @NonNull
    public final TextView tvIssueCount;

    @NonNull
    public final TextView tvTotalScreenSettingIssue;

    public AnalyzeScreenBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView backgroundProcessArrow, @NonNull ConstraintLayout layoutBgProcessHeader, @NonNull CheckBox btnBgProcessAll, @NonNull CheckBox btnDataConnectionAll, @NonNull CheckBox btnScreenSettingAll, @NonNull LinearLayoutCompat layoutHint, @NonNull LottieAnimationView checkMark1, @NonNull LottieAnimationView checkMark2, @NonNull LottieAnimationView checkMark3, @NonNull LottieAnimationView checkMark4, @NonNull LottieAnimationView checkMark5, @NonNull LottieAnimationView checkMark6, @NonNull LottieAnimationView circleLoading1, @NonNull LottieAnimationView circleLoading2, @NonNull LottieAnimationView circleLoading3, @NonNull LottieAnimationView circleLoading4, @NonNull LottieAnimationView circleLoading5, @NonNull LottieAnimationView circleLoading6, @NonNull ImageView dataConnectionArrow, @NonNull ConstraintLayout layoutDataConnectionHeader, @NonNull ConstraintLayout header, @NonNull LinearLayout layoutContent, @NonNull RecyclerView rvBgProcess, @NonNull RecyclerView rvDataConnection, @NonNull RecyclerView rvResolve, @NonNull RecyclerView rvScreenSetting, @NonNull View scanStatusWrapper, @NonNull LinearLayoutCompat layoutTop, @NonNull ImageView screenSettingArrow, @NonNull ConstraintLayout layoutScreenSettingHeader, @NonNull TextView tvBackgroundProcess, @NonNull TextView tvIssueLabel, @NonNull TextView tvDataConnection, @NonNull TextView tvStatus, @NonNull TextView tvScreenSetting, @NonNull TextView tvSelectedNum, @NonNull TextView tvTotalBgProcessIssue, @NonNull TextView tvTotalDataConnectionIssue, @NonNull TextView tvIssueCount, @NonNull TextView tvTotalScreenSettingIssue) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.backgroundProcessArrow = backgroundProcessArrow;
        this.layoutBgProcessHeader = layoutBgProcessHeader;
        this.btnBgProcessAll = btnBgProcessAll;
        this.btnDataConnectionAll = btnDataConnectionAll;
        this.btnScreenSettingAll = btnScreenSettingAll;
        this.layoutHint = layoutHint;
        this.checkMark1 = checkMark1;
        this.checkMark2 = checkMark2;
        this.checkMark3 = checkMark3;
        this.checkMark4 = checkMark4;
        this.checkMark5 = checkMark5;
        this.checkMark6 = checkMark6;
        this.circleLoading1 = circleLoading1;
        this.circleLoading2 = circleLoading2;
        this.circleLoading3 = circleLoading3;
        this.circleLoading4 = circleLoading4;
        this.circleLoading5 = circleLoading5;
        this.circleLoading6 = circleLoading6;
        this.dataConnectionArrow = dataConnectionArrow;
        this.layoutDataConnectionHeader = layoutDataConnectionHeader;
        this.header = header;
        this.layoutContent = layoutContent;
        this.rvBgProcess = rvBgProcess;
        this.rvDataConnection = rvDataConnection;
        this.rvResolve = rvResolve;
        this.rvScreenSetting = rvScreenSetting;
        this.scanStatusWrapper = scanStatusWrapper;
        this.layoutTop = layoutTop;
        this.screenSettingArrow = screenSettingArrow;
        this.layoutScreenSettingHeader = layoutScreenSettingHeader;
        this.tvBackgroundProcess = tvBackgroundProcess;
        this.tvIssueLabel = tvIssueLabel;
        this.tvDataConnection = tvDataConnection;
        this.tvStatus = tvStatus;
        this.tvScreenSetting = tvScreenSetting;
        this.tvSelectedNum = tvSelectedNum;
        this.tvTotalBgProcessIssue = tvTotalBgProcessIssue;
        this.tvTotalDataConnectionIssue = tvTotalDataConnectionIssue;
        this.tvIssueCount = tvIssueCount;
        this.tvTotalScreenSettingIssue = tvTotalScreenSettingIssue;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so holders of this class get the
     * scroll view without a cast, while code using the interface sees a View.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
