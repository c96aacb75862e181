/*
 * Shows a list of parking floors in a RecyclerView and keeps exactly one row marked as selected.
 * refreshFloorList replaces the whole list and rebinds every row. onBindViewHolder styles each row
 * by comparing its position with selectedIndex. It also gives the floor-name text a click listener
 * that routes to selectFloor. selectFloor moves the selection, tells the registered
 * FloorSelectListener, and rebinds every row so the old row loses its highlight.
 */
package com.tencent.navibiz.navi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.FloorInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecommendParkFloorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RecommendParkFloorListAdapter";

    public Context context;
    /**
     * Emptied and refilled only by refreshFloorList; getItemCount and onBindViewHolder read it
     * directly.
     */
    public CopyOnWriteArrayList<FloorInfo> floors = new CopyOnWriteArrayList<>();
    public FloorSelectListener floorSelectListener;

    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted by default,
     * and refreshFloorList does not reset it.
     */
    public int selectedIndex = 0;

    public RecommendParkFloorListAdapter(Context context) {
        this.context = context;
    }

    public interface FloorSelectListener {
        void onFloorSelected(FloorInfo model);
    }


    public void refreshFloorList(List<FloorInfo> list){
        TLog.d(TAG, "[UserFB] refreshFloorList");
        // A null or empty list is ignored, so the previously shown floors stay on screen.
        if(list == null || list.size() == 0){
            return;
        };
        floors.clear();
        floors.addAll(list);
        notifyDataSetChanged();
    }

    private void selectFloor(int position, FloorInfo info, View view){
        // Clicking the row that is already selected does nothing: no callback and no rebind.
        if (selectedIndex == position) {
            return;
        }
        selectedIndex = position;
        if (floorSelectListener != null) {
            floorSelectListener.onFloorSelected(info);
        }
        // A full rebind is needed because both the old and the new selected rows must change their
        // look.
        notifyDataSetChanged();
    }

    public void setFloorSelectListener(FloorSelectListener listener) {
        this.floorSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecommendParkFloorListVH.
        RecommendParkFloorListVH realHolder = (RecommendParkFloorListVH) holder;
        FloorInfo info;
        try {
            // For an out-of-range position or a null entry, the holder keeps whatever it showed
            // from its previous binding.
            info = floors.get(position);
            if (info == null) {
                return;
            }
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        if (selectedIndex == position) {
            realHolder.setSelectedState(true);
            realHolder.lineView.setSelected(true);
            realHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            realHolder.setSelectedState(false);
            realHolder.lineView.setSelected(false);
            realHolder.lineView.setVisibility(View.GONE);
        }

        realHolder.setFloorName(info.getFloorName());
        // The listener captures position and info at bind time; every selection change calls
        // notifyDataSetChanged, which rebinds these captured values.
        realHolder.setFloorNameClickCallback((view)->{
            this.selectFloor(position,info,view);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.recommend_park_floor_list_item, parent, false);
        // Forces each item to a fixed width of dp_115, whatever width the item layout declares.
        view.getLayoutParams().width = context.getResources()
                .getDimensionPixelOffset(R.dimen.dp_115);
        return new RecommendParkFloorListVH(view);
    }

    /**
     * The setters skip any view that findViewById did not find, so a layout without one of these
     * ids does not crash binding.
     */
    public class RecommendParkFloorListVH extends RecyclerView.ViewHolder{
        //地点名称
        public TextView floorNameView;
        public View lineView;

        public RecommendParkFloorListVH(@NonNull View itemView) {
            super(itemView);
            floorNameView = itemView.findViewById(R.id.rec_park_floor_name_tv);
            lineView = itemView.findViewById(R.id.rec_park_floor_line);
        }

        public void setFloorName(String floorName){
            if(floorNameView != null){
                floorNameView.setText(floorName);
            }
        }

        public void setSelectedState(boolean state){
            if(floorNameView != null){
                floorNameView.setSelected(state);
            }
        }

        public void setFloorNameClickCallback(View.OnClickListener listener){
            if(floorNameView != null && listener != null){
                floorNameView.setOnClickListener(listener);
            }
        }
    }



}
