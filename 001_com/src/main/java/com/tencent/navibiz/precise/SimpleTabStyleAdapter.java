/*
 * Shows a row of tabs, one per TabType in tabs, and highlights the tab at selectedIndex by marking
 * its title and divider selected and showing only its divider. A click on a different tab moves
 * selectedIndex, reports that tab's type to tabClickListener and redraws every row. setData
 * replaces the list without redrawing, and notifyTabSelected reports a tab to the listener without
 * moving the highlight.
 */
package com.tencent.navibiz.precise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import app.accessibility.AccessibilityHelper;

import java.util.ArrayList;
import java.util.List;

public class SimpleTabStyleAdapter extends RecyclerView.Adapter<SimpleTabStyleAdapter.TabViewHolder> {

    /**
     * Index into tabs of the highlighted tab, starting at the first tab; setData does not reset
     * it.
     */
    public int selectedIndex = 0;
    public Context context;
    public OnTabClickListener tabClickListener;

    public enum TabType {
        POI_PARK("去停车场"),
        POI_GATE("去出入口"),
        POI_CHARGE_STATION("选充电站");

        private final String tabName;

        TabType(String tabName) {
            this.tabName = tabName;
        }

        public String getTabName() {
            return tabName;
        }
    }

    public List<TabType> tabs = new ArrayList<>();

    public SimpleTabStyleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clicking the tab that is already selected returns early, so the listener hears only real
     * changes. notifyDataSetChanged rebinds every row because both the old and the new tab must
     * change their highlight.
     */
    private void selectTab(int position, View parentView) {
        if (this.selectedIndex == position) {
            return;
        }
        selectedIndex = position;
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(tabs.get(position));
        }
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.title.setText(tabs.get(position).getTabName());
        holder.title.setSelected(position == selectedIndex);
        holder.divider.setSelected(position == selectedIndex);
        // INVISIBLE rather than GONE keeps the divider's space, so unselected tabs are laid out
        // the same as the selected one.
        holder.divider.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures the position this row was bound at; selectTab rebinds all rows after
        // each change, which refreshes these captures.
        holder.itemView.setOnClickListener(v -> selectTab(position, v));
        AccessibilityHelper.addAccessibility(holder.itemView, tabs.get(position).getTabName());
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_tab_weight, parent, false);
        return new TabViewHolder(root);
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View divider;

        public TabViewHolder(ViewGroup itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            divider = itemView.findViewById(R.id.div);
        }
    }

    /**
     * Reports the tab at index to the listener but leaves selectedIndex and the drawn rows
     * unchanged; index must lie within tabs.
     */
    public void notifyTabSelected(int index) {
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(tabs.get(index));
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(TabType type);
    }

    /**
     * Copies the given list into tabs without notifying the adapter, so rows change only after the
     * caller triggers a refresh.
     */
    public void setData(List<TabType> tabTypeList) {
        tabs.clear();
        tabs.addAll(tabTypeList);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}
