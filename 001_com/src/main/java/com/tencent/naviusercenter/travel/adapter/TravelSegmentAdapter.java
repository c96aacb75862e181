/*
 * Renders the per-day segments of a trip overview, one row each with a title, a place description
 * and segment info. Each field falls back to fixed text when it is empty. setSegments swaps in a
 * whole new list and redraws all rows. Only the detail button in each row reports clicks, passing
 * the row's adapter position to the optional listener.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.utils.NumFontUtils;
import com.tencent.naviusercenter.databinding.UserTravelOverViewItemBinding;

import java.util.ArrayList;

import travelmodel.RouteOverview;

import callback4.ItemClickListener;

public class TravelSegmentAdapter extends RecyclerView.Adapter<TravelSegmentAdapter.ViewHolder> {

    /**
     * setSegments replaces this by reference rather than copying, so later edits to the caller's
     * list appear on the next bind.
     */
    private ArrayList<RouteOverview.DaySegmentInfo> segments = new ArrayList<>();
    private ItemClickListener clickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserTravelOverViewItemBinding binding = UserTravelOverViewItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RouteOverview.DaySegmentInfo segmentInfo = segments.get(position);
        // A missing title becomes the one-based row index converted by NumFontUtils; for example,
        // position 2 passes 3.
        String title = TextUtils.isEmpty(segmentInfo.title) ? NumFontUtils.convertNumIndexToChineseIndex(position + 1) : segmentInfo.title;
        holder.binding.tvPoiName.setText(title);
        String poiDesc = TextUtils.isEmpty(segmentInfo.poiDesc) ? "暂无地点" : segmentInfo.poiDesc;
        holder.binding.tvPoiDesc.setText(poiDesc);
        String info = TextUtils.isEmpty(segmentInfo.info) ? "待规划" : segmentInfo.info;
        holder.binding.tvSegmentInfo.setText(info);
        // The dashed connector is hidden only on the last row, so with three segments rows 0 and 1
        // show it and row 2 does not.
        holder.binding.dashedLine.setVisibility(position == (segments.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public void setSegments(ArrayList<RouteOverview.DaySegmentInfo> segments) {
        // The argument must not be null, because getItemCount reads its size directly.
        this.segments = segments;
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private UserTravelOverViewItemBinding binding;

        public ViewHolder(@NonNull UserTravelOverViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.btnTravelSegmentDetail.setOnClickListener(v -> dispatchClick(v));
        }

        private void dispatchClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
