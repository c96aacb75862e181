/*
 * Backs a RecyclerView with its own copy of the PoiInfo list given to setHistoryList. Each row
 * shows the show name, or the plain name when that is empty, plus the address when there is one.
 * Row taps go to selectListener and delete taps to itemClickListener, and both are dropped while
 * clickable is false or the listener is null. removeItem drops one row and lets the RecyclerView
 * animate it, while homeCompanyCount is stored for callers and not read by this class.
 */
package com.tencent.navibiz.history.navihistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's list: frequent places first, then navigation history. A tap on a row plans a
 * route to it, a tap on its delete button removes it.
 */
public class NaviHistoryAdapter extends RecyclerView.Adapter<NaviHistoryAdapter.HistoryViewHolder> {
    public static final int FROM_ENTRY = 1;

    /**
     * Used here only to get the LayoutInflater for new rows.
     */
    public final Context context;
    public final int from;
    /**
     * The adapter copies into this list, so later changes to the caller's list do not reach the
     * rows until setHistoryList runs again.
     */
    public final List<PoiInfo> historyList = new ArrayList<>();
    public int homeCompanyCount;
    /**
     * While false, both tap handlers ignore taps; rows still bind and show normally.
     */
    public boolean clickable = true;
    public PoiSelectListener selectListener;
    public ItemClickListener itemClickListener;

    public NaviHistoryAdapter(Context context, int from) {
        this.context = context;
        this.from = from;
    }

    public void setSelectListener(PoiSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setHistoryList(List<PoiInfo> list, int homeCompanyCount) {
        // Clearing comes before the copy, so a null list leaves the adapter empty rather than
        // keeping the old rows.
        historyList.clear();
        if (list != null) {
            historyList.addAll(list);
        }
        this.homeCompanyCount = homeCompanyCount;
        // A full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions, such as -1 from a holder no longer attached, return without
        // touching the list.
        if (position < 0 || position >= historyList.size()) {
            return;
        }
        historyList.remove(position);
        // Only the removed row is announced, so the rows below shift up and take new adapter
        // positions.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_navi_history_list_item, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        PoiInfo poiInfo = historyList.get(position);
        // The show name wins when non-empty; otherwise the plain name is shown.
        holder.nameView.setText(TextUtils.isEmpty(poiInfo.getPoiShowName()) ? poiInfo.getPoiName() : poiInfo.getPoiShowName());
        // An empty or null address hides the view with GONE, so it takes no space in the row.
        holder.addressView.setVisibility(TextUtils.isEmpty(poiInfo.getAddress()) ? View.GONE : View.VISIBLE);
        holder.addressView.setText(poiInfo.getAddress());
        // The row is looked up at click time, since rows shift after a removal.
        holder.itemLayout.setOnClickListener(v -> {
            // getAdapterPosition is -1 (NO_POSITION) while the holder is being removed or rebound;
            // the range check below turns such taps into no-ops.
            int pos = holder.getAdapterPosition();
            if (clickable && selectListener != null && pos >= 0 && pos < historyList.size()) {
                selectListener.onPoiSelected(historyList.get(pos));
            }
        });
        // The delete tap also hands over the position and holder, and that position is the one
        // removeItem expects.
        holder.deleteContainer.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (clickable && itemClickListener != null && pos >= 0 && pos < historyList.size()) {
                itemClickListener.onItemClick(pos, historyList.get(pos), holder);
            }
        });
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final View itemLayout;
        public final TextView nameView;
        public final TextView addressView;
        public final View deleteContainer;

        /**
         * The four views are looked up once per holder, so onBindViewHolder does no view searches.
         */
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.navi_history_item_layout);
            nameView = itemView.findViewById(R.id.tv_history_name);
            addressView = itemView.findViewById(R.id.tv_history_address);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
        }
    }

    public interface PoiSelectListener {
        void onPoiSelected(PoiInfo poiInfo);
    }

    public interface ItemClickListener {
        void onItemClick(int pos, PoiInfo poiInfo, RecyclerView.ViewHolder holder);
    }
}
