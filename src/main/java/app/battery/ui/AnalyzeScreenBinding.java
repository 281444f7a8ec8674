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
 */
public final class AnalyzeScreenBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final NestedScrollView analyzeScreen;

    @NonNull
    public final ImageView backgroundProcessArrow;

    @NonNull
    public final ConstraintLayout bgProcessHeader;

    @NonNull
    public final CheckBox cbBackgroundProcess;

    @NonNull
    public final CheckBox cbDataConnection;

    @NonNull
    public final CheckBox cbScreenSetting;

    @NonNull
    public final LinearLayoutCompat checkList;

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
    public final ConstraintLayout dataConnectionHeader;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final LinearLayout issueWrapper;

    @NonNull
    public final RecyclerView rvBgProcess;

    @NonNull
    public final RecyclerView rvDataConnection;

    @NonNull
    public final RecyclerView rvResolveList;

    @NonNull
    public final RecyclerView rvScreenSetting;

    @NonNull
    public final View scanStatusWrapper;

    @NonNull
    public final LinearLayoutCompat screenAnalyzeWrapper;

    @NonNull
    public final ImageView screenSettingArrow;

    @NonNull
    public final ConstraintLayout screenSettingHeader;

    @NonNull
    public final TextView tvBackgroundProcess;

    @NonNull
    public final TextView tvBatteryIssue;

    @NonNull
    public final TextView tvDataConnection;

    @NonNull
    public final TextView tvScanStatus;

    @NonNull
    public final TextView tvScreenSetting;

    @NonNull
    public final TextView tvSelectedNum;

    @NonNull
    public final TextView tvTotalBgProcessIssue;

    @NonNull
    public final TextView tvTotalDataConnectionIssue;

    @NonNull
    public final TextView tvTotalIssue;

    @NonNull
    public final TextView tvTotalScreenSettingIssue;

    public AnalyzeScreenBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView analyzeScreen, @NonNull ImageView backgroundProcessArrow, @NonNull ConstraintLayout bgProcessHeader, @NonNull CheckBox cbBackgroundProcess, @NonNull CheckBox cbDataConnection, @NonNull CheckBox cbScreenSetting, @NonNull LinearLayoutCompat checkList, @NonNull LottieAnimationView checkMark1, @NonNull LottieAnimationView checkMark2, @NonNull LottieAnimationView checkMark3, @NonNull LottieAnimationView checkMark4, @NonNull LottieAnimationView checkMark5, @NonNull LottieAnimationView checkMark6, @NonNull LottieAnimationView circleLoading1, @NonNull LottieAnimationView circleLoading2, @NonNull LottieAnimationView circleLoading3, @NonNull LottieAnimationView circleLoading4, @NonNull LottieAnimationView circleLoading5, @NonNull LottieAnimationView circleLoading6, @NonNull ImageView dataConnectionArrow, @NonNull ConstraintLayout dataConnectionHeader, @NonNull ConstraintLayout header, @NonNull LinearLayout issueWrapper, @NonNull RecyclerView rvBgProcess, @NonNull RecyclerView rvDataConnection, @NonNull RecyclerView rvResolveList, @NonNull RecyclerView rvScreenSetting, @NonNull View scanStatusWrapper, @NonNull LinearLayoutCompat screenAnalyzeWrapper, @NonNull ImageView screenSettingArrow, @NonNull ConstraintLayout screenSettingHeader, @NonNull TextView tvBackgroundProcess, @NonNull TextView tvBatteryIssue, @NonNull TextView tvDataConnection, @NonNull TextView tvScanStatus, @NonNull TextView tvScreenSetting, @NonNull TextView tvSelectedNum, @NonNull TextView tvTotalBgProcessIssue, @NonNull TextView tvTotalDataConnectionIssue, @NonNull TextView tvTotalIssue, @NonNull TextView tvTotalScreenSettingIssue) {
        this.rootView = rootView;
        this.analyzeScreen = analyzeScreen;
        this.backgroundProcessArrow = backgroundProcessArrow;
        this.bgProcessHeader = bgProcessHeader;
        this.cbBackgroundProcess = cbBackgroundProcess;
        this.cbDataConnection = cbDataConnection;
        this.cbScreenSetting = cbScreenSetting;
        this.checkList = checkList;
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
        this.dataConnectionHeader = dataConnectionHeader;
        this.header = header;
        this.issueWrapper = issueWrapper;
        this.rvBgProcess = rvBgProcess;
        this.rvDataConnection = rvDataConnection;
        this.rvResolveList = rvResolveList;
        this.rvScreenSetting = rvScreenSetting;
        this.scanStatusWrapper = scanStatusWrapper;
        this.screenAnalyzeWrapper = screenAnalyzeWrapper;
        this.screenSettingArrow = screenSettingArrow;
        this.screenSettingHeader = screenSettingHeader;
        this.tvBackgroundProcess = tvBackgroundProcess;
        this.tvBatteryIssue = tvBatteryIssue;
        this.tvDataConnection = tvDataConnection;
        this.tvScanStatus = tvScanStatus;
        this.tvScreenSetting = tvScreenSetting;
        this.tvSelectedNum = tvSelectedNum;
        this.tvTotalBgProcessIssue = tvTotalBgProcessIssue;
        this.tvTotalDataConnectionIssue = tvTotalDataConnectionIssue;
        this.tvTotalIssue = tvTotalIssue;
        this.tvTotalScreenSettingIssue = tvTotalScreenSettingIssue;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
