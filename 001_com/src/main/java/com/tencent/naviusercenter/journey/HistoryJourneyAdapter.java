/*
 * Shows a list of past journey tracks in a RecyclerView, one swipeable row per BaseTrackCommonData
 * with its start time, its start and end names, and a distance and duration summary. The owner
 * creates the adapter with a context, sets an OnItemClickListener, and pushes each new list
 * through refreshData. refreshData diffs the new list by primaryId against the current one before
 * swapping it in. onBindViewHolder wires each holder's delete button and row body to the listener,
 * and every row shares the adapter's single date formatter.
 */
package com.tencent.naviusercenter.journey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserItemJourneyHistoryBinding;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HistoryJourneyAdapter extends RecyclerView.Adapter<HistoryJourneyAdapter.HistoryJourneyViewHolder> {

    public Context context;
    /**
     * Null until the first refreshData, and getItemCount treats null as an empty list. Once set,
     * it refers to the list the caller passed, not a copy.
     */
    public List<BaseTrackCommonData> items;
    public OnItemClickListener itemClickListener;

    /**
     * One formatter in the device's default locale serves every row and is used on each bind.
     */
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public HistoryJourneyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryJourneyViewHolder holder, int position) {
        BaseTrackCommonData data = items.get(position);
        TLog.i("HistoryJourneyAdapter", "refreshData" + data);
        holder.bind(data, dateFormat);
        // Listeners are set again on every bind, so a recycled holder reports the item it now
        // shows rather than the one it held before.
        holder.binding.itemDeleteContainer.setOnClickListener(view->
                onDeleteClick(holder, data, view));
        holder.binding.clContainer.setOnClickListener(view -> {
            onDetailClick(data, view);
        });
    }

    @NonNull
    @Override
    public HistoryJourneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_journey_history, parent, false);
        return new HistoryJourneyViewHolder(view);
    }


    private void onDeleteClick(HistoryJourneyViewHolder holder, BaseTrackCommonData assetHistory, View view) {
        // Closes the swipe menu before notifying, so the row is not left open. With no listener
        // set, the click only closes the menu.
        holder.binding.swipeMenuLayout.quickClose();
        if (itemClickListener != null) {
            itemClickListener.onItemDelete(assetHistory);
        }
    }

    private void onDetailClick(BaseTrackCommonData assetHistory, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemDetail(assetHistory);
        }
    }

    /**
     * Order matters: the diff is computed against the old list, items is swapped, and only then
     * are updates dispatched, because the notifications read getItemCount, which must already give
     * the new size. A null argument is shown as an empty list. Example: old ids [a, b, c] and new
     * ids [a, c] give one removal at position 1.
     */
    public void refreshData(ArrayList<BaseTrackCommonData> newTracks) {
        List<BaseTrackCommonData> tracks = newTracks;
        if (newTracks == null) {
            tracks = Collections.emptyList();
        }
        TLog.d("HistoryJourneyAdapter", "refreshData" + tracks.size());
        DiffUtil.Callback itemDiffCallback = new ItemDiffCallback(this.items, tracks);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(itemDiffCallback);
        this.items = tracks;
        result.dispatchUpdatesTo(this);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemDelete(BaseTrackCommonData assetHistory);
        void onItemDetail(BaseTrackCommonData assetHistory);
    }

    public static class HistoryJourneyViewHolder extends RecyclerView.ViewHolder {
        public UserItemJourneyHistoryBinding binding;

        public HistoryJourneyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = UserItemJourneyHistoryBinding.bind(itemView);
        }

        public void bind(BaseTrackCommonData baseTrackCommonData, SimpleDateFormat simpleDateFormat) {
            // A null item leaves the recycled views showing whatever they held before.
            if (baseTrackCommonData == null) {
                return;
            }
            // navStartTime is in seconds. Multiplied by 1000 it becomes epoch milliseconds, which
            // the formatter accepts as a Number.
            binding.tvTime.setText(simpleDateFormat.format(baseTrackCommonData.navStartTime * 1000L));
            // Only a missing start or end point gets the fixed placeholder text. A present point's
            // poiName is passed to setText as it is, even when null.
            String startName = baseTrackCommonData.start != null ? baseTrackCommonData.start.poiName : "未知起点";
            String endName = baseTrackCommonData.end != null ? baseTrackCommonData.end.poiName : "未知终点";
            binding.tvStartPoint.setText(startName);
            binding.tvEndPoint.setText(endName);
            binding.tvDriveInfo.setText(formatTripSummary(baseTrackCommonData));
        }

        @NonNull
        public final String formatTripSummary(@NonNull BaseTrackCommonData assetHistory) {
            StringBuilder summary = new StringBuilder();

            // 格式化距离
            int totalDistanceMeters = assetHistory.totalDistance;
            // Example: 12345 m becomes 12.345 km and is formatted as 12.3公里, while 999 m stays
            // 999米.
            if (totalDistanceMeters >= 1000) {
                DecimalFormat df = new DecimalFormat("0.0");
                df.setRoundingMode(RoundingMode.HALF_UP);
                float kilometers = assetHistory.totalDistance / 1000.0f;
                String formatted = df.format(kilometers);

                // 若结尾是 ".0" 则去除
                if (formatted.endsWith("0") && formatted.length() > 2) {
                    formatted = formatted.substring(0, formatted.length() - 2);
                }
                summary.append(formatted).append("公里");
            } else {
                summary.append(totalDistanceMeters).append("米");
            }

            summary.append(" · 驾车");

            // 格式化时间
            long totalSeconds = assetHistory.totalTime;
            if (totalSeconds >= 3600) {
                summary.append(totalSeconds / 3600).append("小时");
                // Whole hours add no minutes. For 3725 s the output is 1小时 plus 125/60 = 2分钟;
                // leftover seconds under a minute add no minutes either.
                if (assetHistory.totalTime % 3600 >= 60) {
                    summary.append((assetHistory.totalTime % 3600) / 60).append("分钟");
                }
            } else if (totalSeconds >= 60) {
                summary.append(totalSeconds / 60).append("分钟");
            } else {
                summary.append("小于1分钟");
            }

            return summary.toString();
        }
    }
    /**
     * Matches rows by primaryId. A null list counts as size zero, so the first refreshData can run
     * while items is still null, without get being called on it.
     */
    public static class ItemDiffCallback extends DiffUtil.Callback {
        public final List<BaseTrackCommonData> oldList;
        public final List<BaseTrackCommonData> newList;

        public ItemDiffCallback(List<BaseTrackCommonData> oldList, List<BaseTrackCommonData> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

            return Objects.equals(oldList.get(oldItemPosition).primaryId,
                    newList.get(newItemPosition).primaryId);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

            // Every pair matched by primaryId is reported unchanged, so DiffUtil emits only
            // inserts, removals and moves, and a kept row is not rebound by this diff.
            return true;
        }
    }
}
