/*
 * Shows a list of BatteryIssue rows in a RecyclerView and tracks which rows the user has ticked.
 * The displayed items come through an AsyncListDiffer, while tick state lives in a separate
 * LiveData list, checkedList, whose entries are matched to rows by adapter position. Each view
 * holder keeps a reference to that same LiveData, and its checkbox ClickHandler writes into it, so
 * taps, setAllChecked and countChecked all work on one shared list. submitList feeds the differ
 * and fills checkedList with one entry per item whenever checkedList is still empty.
 */
package app.whitelist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.battery.BatteryIssue;
import app.battery.ui.ItemBatteryIssueBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import me.melmera.batterymaster.R;
import me.melmera.checkbox3state.CheckBox;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryIssueAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time; when true, each bound row's checkbox is set to GONE.
     */
    public boolean hideCheckbox;
    /**
     * Tick state per row, indexed by adapter position and kept apart from the displayed list;
     * after in-place changes the same list is set again to notify observers.
     */
    public MutableLiveData<ArrayList<BatteryIssue>> checkedList;
    /**
     * Holds the displayed list; updates are diffed with BatteryIssueDiffCallback and posted to
     * this adapter.
     */
    public final AsyncListDiffer<BatteryIssue> differ = new AsyncListDiffer<>(this, new BatteryIssueDiffCallback());

    /**
     * Pairs a row's inflated views with the adapter's checkedList LiveData, so the checkbox
     * listener can update tick state without a reference to the adapter.
     */
    public static final class BatteryIssueViewHolder extends RecyclerView.ViewHolder {
        public ItemBatteryIssueBinding binding;
        public MutableLiveData<ArrayList<BatteryIssue>> checkedList;

        public BatteryIssueViewHolder(ItemBatteryIssueBinding itemBatteryIssueBinding, MutableLiveData<ArrayList<BatteryIssue>> mutableLiveData) {
            super(itemBatteryIssueBinding.getRoot());
            Intrinsics.checkNotNullParameter(mutableLiveData, "checkedList");
            this.binding = itemBatteryIssueBinding;
            this.checkedList = mutableLiveData;
        }
    }

    /**
     * Counts rows from the differ's current list, not from checkedList, so the two sizes can
     * differ.
     */
    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    /**
     * Fills one row from the item at position: trimmed title, advice, icon, then tick state. A new
     * ClickHandler for this holder is attached to the checkbox on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BatteryIssueViewHolder holder = (BatteryIssueViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.differ.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "differ.currentList[position]");
        BatteryIssue batteryIssue = (BatteryIssue) obj;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        boolean hide = this.hideCheckbox;
        Intrinsics.checkNotNullParameter(batteryIssue, "batteryIssue");
        Intrinsics.checkNotNullParameter(context, "context");
        holder.binding.checkbox.setOnClickListener(new ClickHandler(holder));
        holder.binding.title.setText(batteryIssue.title != null ? StringsKt.trim((CharSequence) batteryIssue.title).toString() : null);
        holder.binding.advice.setText(batteryIssue.advice);
        holder.binding.icon.setImageDrawable(batteryIssue.icon);
        // With a background drawable, the icon is tinted with color -1, which is opaque white in
        // ARGB, and padded by 11 dp on each side, converted to pixels; at density 2.0 that is 22
        // px.
        if (batteryIssue.iconBackground != null) {
            holder.binding.icon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            holder.binding.icon.setBackground(batteryIssue.iconBackground);
            ImageView imageView = holder.binding.icon;
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            Intrinsics.checkNotNullParameter(resources, "resources");
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, resources.getDisplayMetrics());
            Resources resources2 = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "context.resources");
            Intrinsics.checkNotNullParameter(resources2, "resources");
            int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, resources2.getDisplayMetrics());
            Resources resources3 = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources3, "context.resources");
            Intrinsics.checkNotNullParameter(resources3, "resources");
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, resources3.getDisplayMetrics());
            Resources resources4 = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources4, "context.resources");
            Intrinsics.checkNotNullParameter(resources4, "resources");
            imageView.setPadding(left, top, right, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0F, resources4.getDisplayMetrics()));
        }
        // This branch only hides; nothing here makes the checkbox visible again.
        if (hide) {
            holder.binding.checkbox.setVisibility(View.GONE);
        }
        // An index outside checkedList throws and is swallowed, and the checkbox is shown
        // unchecked.
        try {
            ArrayList<BatteryIssue> value = holder.checkedList.getValue();
            // Tick state is looked up by getAdapterPosition, not by the position argument; a null
            // LiveData value leaves the checkbox as it was.
            BatteryIssue batteryIssue2 = value != null ? value.get(holder.getAdapterPosition()) : null;
            if (batteryIssue2 != null) {
                holder.binding.checkbox.applyState(batteryIssue2.checked, false);
            }
        } catch (Exception unused) {
            holder.binding.checkbox.applyState(false, false);
        }
    }

    /**
     * Inflates item_battery_issue and looks up each required child in turn; missingId always holds
     * the id being looked up, so the exception names the first child that was not found.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_battery_issue, viewGroup, false);
        int missingId = R.id.advice;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
        if (textView != null) {
            missingId = R.id.checkbox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, missingId);
            if (checkBox != null) {
                missingId = R.id.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
                if (imageView != null) {
                    missingId = R.id.info_wrapper;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, missingId);
                    if (linearLayoutCompat != null) {
                        missingId = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                        if (textView2 != null) {
                            missingId = R.id.tv_processing_label;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                            if (textView3 != null) {
                                // The root view is cast to LinearLayoutCompat, and the holder gets
                                // the adapter's checkedList, so all rows share one LiveData.
                                ItemBatteryIssueBinding batteryIssueViewHolder = new ItemBatteryIssueBinding((LinearLayoutCompat) inflate, textView, checkBox, imageView, linearLayoutCompat, textView2, textView3);
                                MutableLiveData<ArrayList<BatteryIssue>> mutableLiveData = this.checkedList;
                                return new BatteryIssueViewHolder(batteryIssueViewHolder, mutableLiveData);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Starts checkedList with an empty list, so getValue is non-null and the first non-empty
     * submitList fills it.
     */
    public BatteryIssueAdapter() {
        MutableLiveData<ArrayList<BatteryIssue>> mutableLiveData = new MutableLiveData<>();
        this.checkedList = mutableLiveData;
        mutableLiveData.setValue(new ArrayList<>());
    }

    /**
     * Counts entries in checkedList whose checked flag is set, walking indices 0 to size-1.
     * Example: flags true, false, true give 2. A null value or an empty list returns 0, since last
     * is then -1 and the loop is skipped.
     */
    public final int countChecked() {
        ArrayList<BatteryIssue> value = this.checkedList.getValue();
        if (value == null) {
            return 0;
        }
        int last = value.size() - 1;
        int index = 0;
        if (last >= 0) {
            int count = 0;
            while (true) {
                int next = index + 1;
                if (value.get(index).checked) {
                    count++;
                }
                if (next > last) {
                    break;
                }
                index = next;
            }
            // From here index holds the count, which is what gets returned.
            index = count;
        }
        return index;
    }

    /**
     * Sets checked on each checkedList entry up to the size of the displayed list, then
     * republishes the same list so observers rerun.
     */
    public final void setAllChecked(boolean checked) {
        int size = this.differ.getCurrentList().size();
        if (size > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                // Indices past the end of checkedList throw and are skipped, so a shorter
                // checkedList is updated only as far as it reaches.
                try {
                    BatteryIssue batteryIssue = null;
                    ArrayList<BatteryIssue> value = this.checkedList.getValue();
                    if (value != null) {
                        batteryIssue = value.get(index);
                    }
                    if (batteryIssue != null) {
                        batteryIssue.checked = checked;
                    }
                } catch (Exception ignored) {}
                if (next >= size) {
                    break;
                }
                index = next;
            }
        }
        // The entries were changed in place, so setting the same list again is what notifies
        // observers.
        this.checkedList.setValue(this.checkedList.getValue());
    }

    /**
     * After submitList, getCurrentList shows the new list at once only when there was no previous
     * list or the new one is empty. Otherwise the diff runs in the background, so the submitted
     * list itself is read below.
     */
    public final void submitList(List<BatteryIssue> list) {
        this.differ.submitList(list);
        // checkedList is filled only while empty, so later submissions leave the existing tick
        // entries unchanged.
        ArrayList<BatteryIssue> value = this.checkedList.getValue();
        if (value != null && value.isEmpty()) {
            // A null list gives last = -1 and adds nothing; a list of three gives last = 2 and
            // adds three entries.
            int last = (list != null ? list.size() : 0) - 1;
            if (last >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    // Each entry is built from the submitted item's packageName, and its index in
                    // checkedList matches the item's index in list.
                    value.add(new BatteryIssue(null, list.get(index).packageName, null, null, null, null, null, false, 253));
                    if (next > last) {
                        return;
                    }
                    index = next;
                }
            }
        }
    }
}
