/*
 * Provides shared state and helpers for the RecyclerView adapters that list precise-destination
 * parking entries. Subclasses supply how item types are chosen and how a position maps to an item,
 * and may override the hooks, which do nothing by default. setData stores the list and park info;
 * getItemCount and getItem read that list. ItemListener carries selection, load, removal and
 * change events out to the owner.
 */
package com.tencent.navibiz.precise;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePreciseDestinationAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<PoiParkInfoEX> poiParkInfos;
    public PoiParkInfo parkInfo;

    public ItemListener listener;


    public abstract int getItemType(PoiParkInfoEX poiParkInfoEX);
    public abstract PoiParkInfoEX getItemByPosition(int position, int clickType);
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    }
    public void onDataCleared() {
    }

    public void onPositionChanged(int position) {
    }

    public boolean isSelectable(int position) {
        return true;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 items.
        return poiParkInfos == null || poiParkInfos.isEmpty() ? 0 : poiParkInfos.size();
    }

    /**
     * Returning -1 means that no position is preselected unless a subclass overrides this.
     */
    public int getDefaultPosition() {
        return -1;
    }

    public void refreshItems() {
        // Only the positions that currently exist are marked as changed. Insertions and removals
        // are not reported by this call.
        notifyItemRangeChanged(0, getItemCount());
    }

    public PoiDynamic getDynamicInfo(PoiInfo poiInfo) {
        return null;
    }

    public PoiParkInfoEX getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position < getItemCount() ? poiParkInfos.get(position) : null;
    }

    /**
     * Only stores the references, without notifying the RecyclerView; the display changes only
     * after refreshItems or another notify call.
     */
    public void setData(List<PoiParkInfoEX> poiParkInfos, PoiParkInfo parkInfo) {
        this.poiParkInfos = poiParkInfos;
        this.parkInfo = parkInfo;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {

        void onItemSelected(int clickType, int position);

        void onDataLoaded(int length, final ArrayList<PoiParkInfoEX> poiParkInfos, PoiParkInfo parkInfo);

        void onItemRemoved(int position);

        void onItemChanged(int position, int parkType);
    }
}
