/*
 * Shows a row of destination labels, one per PoiParkInfoEX entry, each of which holds a list of
 * child entries in subExInfos. setData first gives every childless entry itself as its only child,
 * then hands the list to the base adapter. onPositionChanged stores the selected row, refreshes
 * the rows and passes that entry's children and parkInfo to the listener. Binding shows the short
 * name when present, a subtitle for known operating-status codes, and a divider and selected title
 * for the selected row. A row click is forwarded as listener.onItemRemoved with that row's
 * position.
 */
package com.tencent.navibiz.precise;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;

import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.List;

public class TabStylePoiAdapter extends BasePreciseDestinationAdapter<TabStylePoiAdapter.PoiViewHolder> {

    /**
     * Row currently highlighted; bind, isSelectable and getDefaultPosition read it, and
     * reapplySelection replays it.
     */
    public int selectedPosition = 0;
    public Context context;

    public TabStylePoiAdapter(Context context) {
        this.context = context;
    }

    private void onItemClicked(int position, View view) {
        if (listener != null) {
            listener.onItemRemoved(position);
        }
    }

    /**
     * The position is stored and the rows refreshed before the item lookup. If getItem yields
     * null, the highlight still moves but the listener is not called.
     */
    @Override
    public void onPositionChanged(int position) {
        this.selectedPosition = position;
        refreshItems();
        PoiParkInfoEX item = getItem(position);
        if (item == null) {
            return;
        }
        if (listener != null) {
            listener.onDataLoaded(position, item.subExInfos, parkInfo);
        }
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public int getItemType(PoiParkInfoEX child) {
        // Stays -1 when poiParkInfos is null or no entry matches. With duplicate matches the first
        // one found is returned.
        int index = -1;
        if (poiParkInfos == null) {
            return index;
        }
        for (int i = 0; i < poiParkInfos.size(); i++) {
            if (PoiUtils2.isSameParkInfo(poiParkInfos.get(i), child)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public int getDefaultPosition() {
        return selectedPosition;
    }

    @Override
    public PoiParkInfoEX getItemByPosition(int index, int position) {
        // index picks the entry and position picks one of its children. For an entry with three
        // children, positions 0 to 2 return a child, while 3 or -1 return null.
        PoiParkInfoEX entrance = getItem(index);
        if (entrance == null) {
            return null;
        }
        List<PoiParkInfoEX> entranceChildren = entrance.subExInfos;
        if (entranceChildren != null && !entranceChildren.isEmpty() && position >= 0 && position < entranceChildren.size()) {
            return entranceChildren.get(position);
        }
        return null;
    }

    @Override
    public boolean isSelectable(int position) {
        return selectedPosition == position;
    }

    @Override
    public void setData(List<PoiParkInfoEX> data, PoiParkInfo info) {
        if (data != null && !data.isEmpty()) {
            // A childless entry becomes its own single child: an entry with subExInfos null gets a
            // one-item list holding itself. After this, every entry handed to the base has a
            // non-empty child list. The caller's objects are changed in place.
            for (PoiParkInfoEX parent : data) {
                if (parent.subExInfos == null || parent.subExInfos.isEmpty()) {
                    ArrayList<PoiParkInfoEX> children = new ArrayList<>(1);
                    children.add(parent);
                    parent.subExInfos = children;
                }
            }
        }
        super.setData(data, info);
    }

    public final String getDisplayName(PoiParkInfo poiParkInfo) {
        // TextUtils.isEmpty treats null and "" alike, so either value of shortName falls back to
        // name.
        return TextUtils.isEmpty(poiParkInfo.shortName) ? poiParkInfo.name : poiParkInfo.shortName;
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        PoiParkInfo poiParkInfo = getItem(position);
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // from its previous bind.
        if (poiParkInfo == null) {
            return;
        }

        // 显示营业状态
        PoiParkInfo.PoiParkRichInfo poiParkRichInfo = poiParkInfo.poiParkRichInfo;
        PoiViewHolder.getSubtitle(holder).setText("");
        PoiViewHolder.getSubtitle(holder).setVisibility(View.GONE);
        if (poiParkRichInfo != null) {
            // The subtitle is only set and shown for a known status. Otherwise it stays cleared
            // and hidden, so a recycled row shows no text from an earlier bind.
            String statusText = getOperatingStatusText(poiParkRichInfo.operatingStatus);
            if (!TextUtils.isEmpty(statusText)) {
                PoiViewHolder.getSubtitle(holder).setText(statusText);
                PoiViewHolder.getSubtitle(holder).setVisibility(View.VISIBLE);
            }
        }

        PoiViewHolder.getTitle(holder).setText(getDisplayName(poiParkInfo));
        // Only the selected row shows its divider. GONE, unlike INVISIBLE, frees the divider's
        // space in the other rows.
        boolean isSelected = selectedPosition == position;
        PoiViewHolder.getDivider(holder).setVisibility(isSelected ? View.VISIBLE : View.GONE);
        PoiViewHolder.getTitle(holder).setSelected(isSelected);
        // The click lambda captures the position from this bind.
        PoiViewHolder.getRoot(holder).setOnClickListener(v -> onItemClicked(position, v));
    }

    @NonNull
    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored context field. attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_precise_destination_label, parent, false));
    }

    public static class PoiViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public TextView titleView;
        public TextView subtitleView;
        public View divider;

        public static TextView getSubtitle(PoiViewHolder viewHolder) {
            return viewHolder.subtitleView;
        }

        public static TextView getTitle(PoiViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static View getDivider(PoiViewHolder viewHolder) {
            return viewHolder.divider;
        }

        public static View getRoot(PoiViewHolder viewHolder) {
            return viewHolder.root;
        }

        public PoiViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.subtitleView = itemView.findViewById(R.id.tv_sub_title);
            this.divider = itemView.findViewById(R.id.div);
        }
    }

    public void reapplySelection() {
        // Runs onPositionChanged again with the current position, which refreshes the rows and
        // reports that entry's children to the listener again.
        onPositionChanged(selectedPosition);
    }

    /**
     * 获取营业状态显示文本
     *
     * @param operatingStatus 营业状态
     * @return 显示文本
     */
    public final String getOperatingStatusText(int operatingStatus) {
        // Only codes 2, 3, 4, 11 and 12 map to a string resource. Any other code yields "", which
        // onBindViewHolder treats as no subtitle and keeps hidden.
        switch (operatingStatus) {
            case 2:
                return context.getResources().getString(R.string.match_terminal_operating_status_text_2);
            case 3:
                return context.getResources().getString(R.string.match_terminal_operating_status_text_3);
            case 4:
                return context.getResources().getString(R.string.match_terminal_operating_status_text_4);
            case 11:
                return context.getResources().getString(R.string.match_terminal_operating_status_text_11);
            case 12:
                return context.getResources().getString(R.string.match_terminal_operating_status_text_12);
            default:
                return "";
        }
    }
}
