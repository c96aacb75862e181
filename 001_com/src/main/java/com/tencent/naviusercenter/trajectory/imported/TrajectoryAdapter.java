/*
 * Shows imported trajectories in a RecyclerView, one swipeable row per TrajectoryData, and reports
 * row taps and delete taps to a TrajectoryItemListener. setData replaces the adapter's own items
 * list and uses DiffCallback so that only the differences are dispatched. ItemViewHolder fills
 * each row with its title, start and end names and distance. Both of its click targets go through
 * onItemClick, which finds the item in items by adapter position.
 */
package com.tencent.naviusercenter.trajectory.imported;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.share.util.TrajectoryUtils;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserItemImportedTrajectoryBinding;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TrajectoryAdapter extends RecyclerView.Adapter<TrajectoryAdapter.ItemViewHolder> {
    /**
     * The adapter's own list; setData copies elements into it rather than keeping the caller's
     * list.
     */
    public final List<TrajectoryData> items = new ArrayList<>();
    public TrajectoryItemListener itemClickListener;

    public interface TrajectoryItemListener {
        void onClick(@NonNull TrajectoryData trajectory);
        void onDelete(@NonNull TrajectoryData trajectory);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.user_item_imported_trajectory, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument is treated as empty, which removes every row. The diff must be computed
     * before items is cleared, because DiffCallback reads items by reference as the old list;
     * clearing first would make the old and new lists look identical and dispatch nothing.
     */
    public void setData(@Nullable List<TrajectoryData> data) {
        if (data == null) {
            data = Collections.emptyList();
        }

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(items, data));
        items.clear();
        items.addAll(data);
        diffResult.dispatchUpdatesTo(this);
    }

    public void setOnItemClickListener(TrajectoryItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds references to both lists rather than copies, so it is only valid until the old list is
     * modified.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        public final List<TrajectoryData> oldList;
        public final List<TrajectoryData> newList;

        public DiffCallback(List<TrajectoryData> oldList, List<TrajectoryData> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            TrajectoryData oldItem = oldList.get(oldItemPosition);
            TrajectoryData newItem = newList.get(newItemPosition);
            // Identity is decided by bizId alone; Objects.equals also treats two null bizIds as
            // the same item.
            return Objects.equals(oldItem.bizId, newItem.bizId);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Every pair matched by bizId counts as unchanged, so dispatchUpdatesTo sends inserts,
            // removals and moves but no change notifications for matched rows.
            return true;
        }
    }

    /**
     * Item相关
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final UserItemImportedTrajectoryBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both the row body and the delete button go to onItemClick, which tells them apart by
            // view id.
            binding = UserItemImportedTrajectoryBinding.bind(itemView);
            binding.clContainer.setOnClickListener(this::onItemClick);
            binding.itemDeleteContainer.setOnClickListener(this::onItemClick);
        }

        public void bind(@NonNull TrajectoryData trajectoryData) {
            binding.tvTitle.setText(TrajectoryUtils.cleanRouteName(trajectoryData));

            // Shows "未知起点" when startTrack is missing or its name is empty; the end point below
            // falls back the same way to "未知终点".
            String startPoint = (trajectoryData.startTrack == null || TextUtils.isEmpty(trajectoryData.startTrack.name))
                    ? "未知起点"
                    : trajectoryData.startTrack.name;
            binding.tvStartPoint.setText(startPoint);

            String endPoint = (trajectoryData.endTrack == null || TextUtils.isEmpty(trajectoryData.endTrack.name))
                    ? "未知终点"
                    : trajectoryData.endTrack.name;
            binding.tvEndPoint.setText(endPoint);

            String totalDistance = TrajectoryUtils.formatTotalDistance(trajectoryData);
            // Visibility is set in both branches because a recycled row may still be hidden from
            // an earlier item.
            if (TextUtils.isEmpty(totalDistance)) {
                binding.tvDesc.setVisibility(View.GONE);
            } else {
                binding.tvDesc.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(totalDistance);
            }
        }

        public final void onItemClick(@NonNull View view) {
            //防抖
            if (!AppUtils.isSingleClick("TrajectoryAdapter")) return;

            // The position can be NO_POSITION while the row is being removed or a layout is
            // pending. The size check keeps items.get within bounds.
            int position = getAdapterPosition();
            //safe check
            if (position == RecyclerView.NO_POSITION || position >= items.size()) {
                return;
            }

            if (view.getId() == R.id.cl_container) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(items.get(position));
                }
            } else if (view.getId() == R.id.item_delete_container) {
                // The swipe menu is closed before the listener runs, so the row is not left open
                // while the delete is handled.
                binding.swipeMenuLayout.quickClose();

                if (itemClickListener != null) {
                    itemClickListener.onDelete(items.get(position));
                }
            }
        }
    }
}
