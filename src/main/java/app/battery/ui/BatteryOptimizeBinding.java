/*
 * Builds a concrete data binding by scanning the root view tree once into a 17-slot array. The
 * static tables map view IDs and one included layout to slot numbers, the public constructor asks
 * mapBindings to fill the array, and the private constructor casts each slot and hands it to
 * ActivityMainBinding. Slots 2 and 3 are first turned into typed sub-bindings by bindAnalyzeScreen
 * and bindIncludedPanel, which look up required children by ID and throw with the missing resource
 * name. After construction, invalidateAll, hasPendingBindings and executeBindings keep a
 * dirty-flag word under the instance lock and forward each call to the included layoutPermission
 * binding.
 */
package app.battery.ui;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;

import me.melmera.batterymaster.R;
import me.melmera.checkbox3state.CheckBox;
import me.melmera.loadingbutton.LoadingButton;

/**
 * Extends ActivityMainBinding and supplies that superclass's views from the mapped slots, then
 * adds frameLayout, the dirty-flag word and the forwarding to layoutPermission.
 */
public class BatteryOptimizeBinding extends ActivityMainBinding  {

    /**
     * Describes which slots hold included layouts; its size of 17 must match the slot count that
     * the public constructor passes to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to the slot it fills in the bindings array; for example R.id.toolbar maps
     * to 6, which the private constructor reads back as (Toolbar) bindings[6].
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The view that mapBindings places in slot 1, which has no entry in sViewsWithIds.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings; every read and write of this word in the class happens inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include is declared on slot 0, the root, and its binding goes into slot 4. The
        // private constructor casts slot 4 to PanelBaseBinding, and the rest of the class reaches
        // it as layoutPermission.
        sIncludes.setIncludes(0, new String[]{"screen_hibernation_enable"}, new int[]{4}, new int[]{R.layout.screen_hibernation_enable});
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 4 have no ID entry: 0 is the root, 4 comes from sIncludes, and 1 is read
        // as frameLayout.
        sViewsWithIds.put(R.id.analyze_screen, 2);
        sViewsWithIds.put(R.id.optimized_screen, 3);
        sViewsWithIds.put(R.id.status_bar_bg, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.img_back, 8);
        sViewsWithIds.put(R.id.tv_setting, 9);
        sViewsWithIds.put(R.id.tv_selected_num_fixed, 10);
        sViewsWithIds.put(R.id.selected_num_fixed_line, 11);
        sViewsWithIds.put(R.id.analyze_progress_wrapper, 12);
        sViewsWithIds.put(R.id.progress_wrapper, 13);
        sViewsWithIds.put(R.id.progress_card_view, 14);
        sViewsWithIds.put(R.id.progress, 15);
        // btn_optimize takes the highest slot, 16, which is why the array needs 17 entries.
        sViewsWithIds.put(R.id.btn_optimize, 16);
    }

    /**
     * The slot array is built inside the this(...) argument because Java needs it ready before
     * delegation. The 17 passed here has to agree with the highest slot, 16, used in both static
     * tables.
     */
    public BatteryOptimizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type ActivityMainBinding expects at that position. Slots 2 and 3 are
     * first wrapped into typed sub-bindings, and those helpers return null if the slot held no
     * view. A slot holding a view of an unexpected class makes its cast throw ClassCastException
     * before the superclass constructor runs.
     */
    private BatteryOptimizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[12]
                , bindAnalyzeScreen((View) bindings[2])
                , (FrameLayout) bindings[0]
                , (LinearLayoutCompat) bindings[7]
                , (AppCompatButton) bindings[16]
                , (PanelBaseBinding) bindings[4]
                , (ImageView) bindings[8]
                , BatteryOptimizeBinding.bindIncludedPanel((View) bindings[3])
                , (LoadingButton) bindings[15]
                , (MaterialCardView) bindings[14]
                , (RelativeLayout) bindings[13]
                , (View) bindings[11]
                , (View) bindings[5]
                , (Toolbar) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
        );
        // mapBindings has finished reading view tags, so the tag on the inherited frame view is
        // reset to null here, and frameLayout's is reset just below.
        this.frame.setTag(null);
        // Registers the included layoutPermission binding as contained in this one, so the runtime
        // treats it as a child of this binding rather than a standalone one.
        setContainedBinding(this.layoutPermission);
        // Assigned only after super returns, because a subclass field cannot be set before the
        // superclass constructor finishes.
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // instance for the root view.
        root.setTag(R.id.dataBinding, this);
        // Must stay last, because it dereferences layoutPermission and schedules the first bind,
        // which needs every field set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero word counts as pending work, and executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty state, so it has to be invalidated separately for
        // executeBindingsOn to run its bindings on the next pass.
        layoutPermission.invalidateAll();
        // requestRebind schedules executeBindings for later instead of running it during this
        // call.
        requestRebind();
    }

    /**
     * Returns true when either this binding or the included one has work queued. For example,
     * right after invalidateAll the own word is nonzero, so this returns true without asking the
     * child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is queried after the synchronized block has ended, so this binding's lock is
        // never held while the child is asked.
        if (layoutPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the child runs, so an invalidateAll that arrives meanwhile sets
        // them again and is handled by a later pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // This binding evaluates no expressions of its own; its only work is to run the included
        // binding's pending bindings.
        executeBindingsOn(layoutPermission);
    }
    /**
     * Turns the view in slot 2 into an AnalyzeScreenBinding by looking up each required child by
     * ID in a fixed order. A null view yields null. The first ID not found under the root stops
     * the method with a NullPointerException that names that resource, so the remaining lookups
     * never run.
     */
    private static AnalyzeScreenBinding bindAnalyzeScreen(@Nullable View rootView) {
        if (rootView != null) {
            // The cast runs before any lookup, so a root that is not a NestedScrollView fails with
            // ClassCastException even if all its children are present.
            NestedScrollView rootView2 = (NestedScrollView) rootView;
            // Resources are needed only to turn a missing ID into its name for the error message.
            Resources res = rootView.getResources();
            int resId = R.id.background_process_arrow;
            // findChildViewById searches the root's descendants for the ID. Its generic result is
            // cast to the declared type at this assignment, so a view of another class throws
            // ClassCastException here rather than later.
            final ImageView backgroundProcessArrow = ViewBindings.findChildViewById(rootView, resId);
            if (backgroundProcessArrow == null) {
                // getResourceName returns the full package:type/entry name, so the message reads
                // like Missing required view with ID: <package>:id/background_process_arrow.
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.bg_process_header;
            final ConstraintLayout bgProcessHeader = ViewBindings.findChildViewById(rootView, resId);
            if (bgProcessHeader == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.cb_background_process;
            // The three cb_ views must be the CheckBox imported from me.melmera.checkbox3state; a
            // framework android.widget.CheckBox with the same ID would fail the cast.
            final CheckBox cbBackgroundProcess = ViewBindings.findChildViewById(rootView, resId);
            if (cbBackgroundProcess == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.cb_data_connection;
            final CheckBox cbDataConnection = ViewBindings.findChildViewById(rootView, resId);
            if (cbDataConnection == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.cb_screen_setting;
            final CheckBox cbScreenSetting = ViewBindings.findChildViewById(rootView, resId);
            if (cbScreenSetting == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_list;
            final LinearLayoutCompat checkList = ViewBindings.findChildViewById(rootView, resId);
            if (checkList == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_mark_1;
            // The six check marks and the six circle loaders below are all LottieAnimationView.
            // Each is checked on its own, so the error names the exact one that is missing.
            final LottieAnimationView checkMark1 = ViewBindings.findChildViewById(rootView, resId);
            if (checkMark1 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_mark_2;
            final LottieAnimationView checkMark2 = ViewBindings.findChildViewById(rootView, resId);
            if (checkMark2 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_mark_3;
            final LottieAnimationView checkMark3 = ViewBindings.findChildViewById(rootView, resId);
            if (checkMark3 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_mark_4;
            final LottieAnimationView checkMark4 = ViewBindings.findChildViewById(rootView, resId);
            if (checkMark4 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_mark_5;
            final LottieAnimationView checkMark5 = ViewBindings.findChildViewById(rootView, resId);
            if (checkMark5 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check_mark_6;
            final LottieAnimationView checkMark6 = ViewBindings.findChildViewById(rootView, resId);
            if (checkMark6 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.circle_loading_1;
            final LottieAnimationView circleLoading1 = ViewBindings.findChildViewById(rootView, resId);
            if (circleLoading1 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.circle_loading_2;
            final LottieAnimationView circleLoading2 = ViewBindings.findChildViewById(rootView, resId);
            if (circleLoading2 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.circle_loading_3;
            final LottieAnimationView circleLoading3 = ViewBindings.findChildViewById(rootView, resId);
            if (circleLoading3 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.circle_loading_4;
            final LottieAnimationView circleLoading4 = ViewBindings.findChildViewById(rootView, resId);
            if (circleLoading4 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.circle_loading_5;
            final LottieAnimationView circleLoading5 = ViewBindings.findChildViewById(rootView, resId);
            if (circleLoading5 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.circle_loading_6;
            final LottieAnimationView circleLoading6 = ViewBindings.findChildViewById(rootView, resId);
            if (circleLoading6 == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.data_connection_arrow;
            final ImageView dataConnectionArrow = ViewBindings.findChildViewById(rootView, resId);
            if (dataConnectionArrow == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.data_connection_header;
            // This and the other section headers, bg_process_header, header and
            // screen_setting_header, must all be ConstraintLayout in the layout.
            final ConstraintLayout dataConnectionHeader = ViewBindings.findChildViewById(rootView, resId);
            if (dataConnectionHeader == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.header;
            final ConstraintLayout header = ViewBindings.findChildViewById(rootView, resId);
            if (header == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.issue_wrapper;
            // issue_wrapper is read as LinearLayout, while check_list and screen_analyze_wrapper
            // are LinearLayoutCompat, so each element must match its own declared class.
            final LinearLayout issueWrapper = ViewBindings.findChildViewById(rootView, resId);
            if (issueWrapper == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.rv_bg_process;
            // The four RecyclerViews are only located here; this method attaches no adapter or
            // layout manager to them.
            final RecyclerView rvBgProcess = ViewBindings.findChildViewById(rootView, resId);
            if (rvBgProcess == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.rv_data_connection;
            final RecyclerView rvDataConnection = ViewBindings.findChildViewById(rootView, resId);
            if (rvDataConnection == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.rv_resolve_list;
            final RecyclerView rvResolveList = ViewBindings.findChildViewById(rootView, resId);
            if (rvResolveList == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.rv_screen_setting;
            final RecyclerView rvScreenSetting = ViewBindings.findChildViewById(rootView, resId);
            if (rvScreenSetting == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.scan_status_wrapper;
            // scan_status_wrapper is typed as plain View, so any view class with this ID passes
            // the lookup.
            final View scanStatusWrapper = ViewBindings.findChildViewById(rootView, resId);
            if (scanStatusWrapper == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.screen_analyze_wrapper;
            final LinearLayoutCompat screenAnalyzeWrapper = ViewBindings.findChildViewById(rootView, resId);
            if (screenAnalyzeWrapper == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.screen_setting_arrow;
            final ImageView screenSettingArrow = ViewBindings.findChildViewById(rootView, resId);
            if (screenSettingArrow == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.screen_setting_header;
            final ConstraintLayout screenSettingHeader = ViewBindings.findChildViewById(rootView, resId);
            if (screenSettingHeader == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_background_process;
            // The remaining lookups are all TextView. Like every earlier one they are required, so
            // removing any of these IDs from the layout makes the binding's constructor throw.
            final TextView tvBackgroundProcess = ViewBindings.findChildViewById(rootView, resId);
            if (tvBackgroundProcess == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_battery_issue;
            final TextView tvBatteryIssue = ViewBindings.findChildViewById(rootView, resId);
            if (tvBatteryIssue == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_data_connection;
            final TextView tvDataConnection = ViewBindings.findChildViewById(rootView, resId);
            if (tvDataConnection == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_scan_status;
            final TextView tvScanStatus = ViewBindings.findChildViewById(rootView, resId);
            if (tvScanStatus == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_screen_setting;
            final TextView tvScreenSetting = ViewBindings.findChildViewById(rootView, resId);
            if (tvScreenSetting == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_selected_num;
            final TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, resId);
            if (tvSelectedNum == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_total_bg_process_issue;
            final TextView tvTotalBgProcessIssue = ViewBindings.findChildViewById(rootView, resId);
            if (tvTotalBgProcessIssue == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_total_data_connection_issue;
            final TextView tvTotalDataConnectionIssue = ViewBindings.findChildViewById(rootView, resId);
            if (tvTotalDataConnectionIssue == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_total_issue;
            final TextView tvTotalIssue = ViewBindings.findChildViewById(rootView, resId);
            if (tvTotalIssue == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_total_screen_setting_issue;
            final TextView tvTotalScreenSettingIssue = ViewBindings.findChildViewById(rootView, resId);
            if (tvTotalScreenSettingIssue == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            // rootView2 fills the first two constructor arguments, so both refer to the same
            // NestedScrollView. The other arguments follow the lookup order above. Many share a
            // type, so a swapped pair would still compile, and only this order ties each view to
            // its parameter.
            AnalyzeScreenBinding analyzeScreenBindingBase = new AnalyzeScreenBinding(rootView2
            , rootView2
            , backgroundProcessArrow
            , bgProcessHeader
            , cbBackgroundProcess
            , cbDataConnection
            , cbScreenSetting
            , checkList
            , checkMark1
            , checkMark2
            , checkMark3
            , checkMark4
            , checkMark5
            , checkMark6
            , circleLoading1
            , circleLoading2
            , circleLoading3
            , circleLoading4
            , circleLoading5
            , circleLoading6
            , dataConnectionArrow
            , dataConnectionHeader
            , header
            , issueWrapper
            , rvBgProcess
            , rvDataConnection
            , rvResolveList
            , rvScreenSetting
            , scanStatusWrapper
            , screenAnalyzeWrapper
            , screenSettingArrow
            , screenSettingHeader
            , tvBackgroundProcess
            , tvBatteryIssue
            , tvDataConnection
            , tvScanStatus
            , tvScreenSetting
            , tvSelectedNum
            , tvTotalBgProcessIssue
            , tvTotalDataConnectionIssue
            , tvTotalIssue
            , tvTotalScreenSettingIssue);
            return analyzeScreenBindingBase;
        }
        // Reached when slot 2 was empty; the null goes straight into the super call.
        return null;
    }

    /**
     * Builds an IncludedPanelBinding for slot 3 in the same way: each required child is found by
     * ID, a null root returns null, and the first missing ID throws a NullPointerException with
     * its resource name.
     */
    private static IncludedPanelBinding bindIncludedPanel(@Nullable View rootView) {
        if (rootView != null) {
            Resources res = rootView.getResources();
            int resId = R.id.ad_view;
            // ad_view must be a TemplateView; the found view is cast to that type at this
            // assignment.
            final TemplateView adView = ViewBindings.findChildViewById(rootView, resId);
            if (adView == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.check;
            // check is the only Lottie animation this panel looks up.
            final LottieAnimationView check = ViewBindings.findChildViewById(rootView, resId);
            if (check == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.do_not_disturb_setting_btn;
            // The three setting buttons are typed TextView, so any TextView subclass, such as
            // Button, passes the cast.
            final TextView doNotDisturbSettingBtn = ViewBindings.findChildViewById(rootView, resId);
            if (doNotDisturbSettingBtn == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.full_setting_btn;
            final TextView fullSettingBtn = ViewBindings.findChildViewById(rootView, resId);
            if (fullSettingBtn == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.ic_do_not_disturb;
            // The three icons and optimized_battery_icon are typed AppCompatImageView, which is
            // stricter than the plain ImageView used for the arrows in bindAnalyzeScreen.
            final AppCompatImageView icDoNotDisturb = ViewBindings.findChildViewById(rootView, resId);
            if (icDoNotDisturb == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.ic_full_alarm;
            final AppCompatImageView icFullAlarm = ViewBindings.findChildViewById(rootView, resId);
            if (icFullAlarm == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.ic_low_alarm;
            final AppCompatImageView icLowAlarm = ViewBindings.findChildViewById(rootView, resId);
            if (icLowAlarm == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.low_setting_btn;
            final TextView lowSettingBtn = ViewBindings.findChildViewById(rootView, resId);
            if (lowSettingBtn == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.optimized_battery_icon;
            final AppCompatImageView optimizedBatteryIcon = ViewBindings.findChildViewById(rootView, resId);
            if (optimizedBatteryIcon == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            // Unlike in bindAnalyzeScreen, the root is cast only after the lookups above. A
            // missing child among those is therefore reported before a wrong root type would be.
            NestedScrollView rootView2 = (NestedScrollView) rootView;
            resId = R.id.optimized_wrapper;
            final ConstraintLayout optimizedWrapper = ViewBindings.findChildViewById(rootView, resId);
            if (optimizedWrapper == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.other_function_wrapper;
            final LinearLayoutCompat otherFunctionWrapper = ViewBindings.findChildViewById(rootView, resId);
            if (otherFunctionWrapper == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_do_not_disturb_title;
            final TextView tvDoNotDisturbTitle = ViewBindings.findChildViewById(rootView, resId);
            if (tvDoNotDisturbTitle == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_full_title;
            final TextView tvFullTitle = ViewBindings.findChildViewById(rootView, resId);
            if (tvFullTitle == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_issue;
            final TextView tvIssue = ViewBindings.findChildViewById(rootView, resId);
            if (tvIssue == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_low_title;
            final TextView tvLowTitle = ViewBindings.findChildViewById(rootView, resId);
            if (tvLowTitle == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_optimized;
            final TextView tvOptimized = ViewBindings.findChildViewById(rootView, resId);
            if (tvOptimized == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_resolved;
            final TextView tvResolved = ViewBindings.findChildViewById(rootView, resId);
            if (tvResolved == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_resolved_complete_num;
            final TextView tvResolvedCompleteNum = ViewBindings.findChildViewById(rootView, resId);
            if (tvResolvedCompleteNum == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.tv_resolved_num;
            final TextView tvResolvedNum = ViewBindings.findChildViewById(rootView, resId);
            if (tvResolvedNum == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            resId = R.id.wrapper;
            // wrapper is the last required view. The binding object is created only after it is
            // found, so a failure leaves no partly built IncludedPanelBinding behind.
            final LinearLayoutCompat wrapper = ViewBindings.findChildViewById(rootView, resId);
            if (wrapper == null) {
                final String resName = res.getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: "
                        .concat(resName));
            }
            // rootView2 is passed first and again as the eleventh argument, so two fields of
            // IncludedPanelBinding share the root. With runs of TextView arguments, this order
            // alone decides which view lands in which parameter.
            IncludedPanelBinding includedPanelBindingBase = new IncludedPanelBinding(rootView2
            , adView
            , check
            , doNotDisturbSettingBtn
            , fullSettingBtn
            , icDoNotDisturb
            , icFullAlarm
            , icLowAlarm
            , lowSettingBtn
            , optimizedBatteryIcon
            , rootView2
            , optimizedWrapper
            , otherFunctionWrapper
            , tvDoNotDisturbTitle
            , tvFullTitle
            , tvIssue
            , tvLowTitle
            , tvOptimized
            , tvResolved
            , tvResolvedCompleteNum
            , tvResolvedNum
            , wrapper);
            return includedPanelBindingBase;
        }
        // A null slot 3 propagates as null into the super call.
        return null;
    }

    /**
     * Declares no bindable variables, so every variable id is reported as not handled and the
     * value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
