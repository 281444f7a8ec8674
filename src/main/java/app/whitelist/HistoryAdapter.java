/*
 * Feeds a RecyclerView from an AsyncListDiffer holding a mixed list of History entries and one ad
 * slot. getItemViewType picks the row layout from the item's class. onBindViewHolder then fills
 * either the ad template or the history texts: plug state, time span, battery levels, duration and
 * screen time. Entries that are still running show "…" for missing end values, and their duration
 * is counted up to the current time. A row click reports its position to the listener passed to
 * the constructor.
 */
package app.whitelist;

import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.battery.History;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import me.melmera.batterymaster.R;

/**
 * Rows of the history tab: History entries, newest first, with the native ad (or a plain Object
 * placeholder while there is none) at index 1. The rows come from differ.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_AD = 1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Called with the row's adapter position, not with the History item.
     */
    public final OnItemClickListener listener;
    public final AsyncListDiffer<Object> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // An entry keeps its start time while it grows; the ad slot is one item.
            if (oldItem instanceof History && newItem instanceof History) {
                // Two snapshots of one entry share a start time, so an entry whose end time was
                // filled in stays on the same row and is rebound instead of being moved.
                return ((History) oldItem).startTime == ((History) newItem).startTime;
            }
            // Any two non-History items match, so replacing the Object placeholder with a NativeAd
            // counts as one slot whose contents changed, and that row is rebound in place.
            return !(oldItem instanceof History) && !(newItem instanceof History);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Uses each item's own equals; for a plain Object placeholder that is identity.
            return oldItem.equals(newItem);
        }
    });

    public HistoryAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The diff runs off the main thread, and getCurrentList shows the new list only after the diff
     * has been applied.
     */
    public void submitList(List<Object> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both the placeholder and a NativeAd fall into TYPE_AD.
        return differ.getCurrentList().get(position) instanceof History ? TYPE_HISTORY : TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_HISTORY ? R.layout.item_history : R.layout.item_history_ad;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = differ.getCurrentList().get(position);
        View view = holder.itemView;
        if (!(item instanceof History)) {
            // The placeholder leaves the template empty until the ad arrives.
            if (item instanceof NativeAd) {
                ((TemplateView) view.findViewById(R.id.template_view)).setNativeAd((NativeAd) item);
            }
            // Ad rows get no click listener.
            return;
        }
        History history = (History) item;
        // type is the plug state the entry started with: 0 unplugged, otherwise charging.
        ((TextView) view.findViewById(R.id.tv_history_type)).setText(
                history.type == 0 ? R.string.discharging : R.string.charging);
        // startTime is in epoch milliseconds and is shown as day/month followed by 24-hour time.
        String from = DateFormat.format("dd/MM HH:mm", history.startTime).toString();
        String to = history.endTime != null ? DateFormat.format("dd/MM HH:mm", history.endTime).toString() : "…";
        ((TextView) view.findViewById(R.id.tv_history_time)).setText(from + " – " + to);
        // For startLevel 80 and no end level yet this reads "80% → …".
        String endLevel = history.endLevel != null ? history.endLevel + "%" : "…";
        ((TextView) view.findViewById(R.id.tv_history_level)).setText(history.startLevel + "% → " + endLevel);
        // The running entry has no duration yet: it is counted up to now.
        long duration = history.duration != null ? history.duration : System.currentTimeMillis() - history.startTime;
        // screenTime is in milliseconds, so 3725000 becomes 3725 seconds, which formatElapsedTime
        // writes as "1:02:05".
        String screen = history.screenTime != null ? DateUtils.formatElapsedTime(history.screenTime / 1000) : "-";
        ((TextView) view.findViewById(R.id.tv_history_duration)).setText(view.getContext().getString(
                R.string.history_duration, DateUtils.formatElapsedTime(duration / 1000), screen));
        // The position is read when the click happens, so a row that has moved since binding still
        // reports where it is now.
        view.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }
}
