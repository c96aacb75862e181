/*
 * Drives a row of filter header tabs, each of which opens a dropdown when clicked. A click flips
 * the item's alive flag, tells the listener the holder's current position, keeps at most one open
 * tab by closing the previously tracked selectedItem, then rebinds every row. Rows show
 * selectedName once an item is selected and title otherwise. commitSelection snapshots
 * selectedItem into appliedItem, so the two can differ while a choice is still open. filterType
 * and fillHeight choose the row layout and its size, and updateFilterData swaps in a new list.
 */
package com.tencent.navibiz.search.resultlist.searchfilter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import app.accessibility.AccessibilityHelper;
import app.skin3.ResourceUtils2;
import search.filter.FilterHeaderItem;
import skin.theme.SkinViewAttrUtils;

import java.util.List;

public class FilterHeaderAdapter extends RecyclerView.Adapter<FilterHeaderAdapter.MenuViewHolder> {
    public List<FilterHeaderItem> items;

    public FilterItemClickListener listener;
    /**
     * The tab whose dropdown was last opened; the click handler uses it to close the old tab when
     * another one opens, and clearItem drops it when that tab is reset.
     */
    public FilterHeaderItem selectedItem;
    /**
     * Only changed by commitSelection, so it keeps the last committed tab even after clearItem
     * resets selectedItem.
     */
    public FilterHeaderItem appliedItem;
    public int filterType;
    public boolean fillHeight;
    public boolean linearLayoutManager;

    public FilterHeaderAdapter(List<FilterHeaderItem> headerItems) {
        this.items = headerItems;
    }

    public List<FilterHeaderItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * RecyclerView pools holders by view type, and onCreateViewHolder inflates the same layout for
     * 0 and 2. The separate type therefore keeps holders built with MATCH_PARENT height from being
     * reused when fillHeight is false.
     */
    @Override
    public int getItemViewType(int position) {
        // View type 0 inflates the compact dropdown layout (type 2 when it fills the height) and
        // type 1 the service row layout; filterType values other than 0 all map to 1.
        return filterType == 0 ? (fillHeight ? 2 : 0) : 1;
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView discountView;
        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.iv_tips_icon);
            discountView = itemView.findViewById(R.id.tv_yhjy);
        }
    }

    /**
     * A title that matches a known case returns its drawable; any other title, including the empty
     * string, returns 0. A null title throws, because switch on a String calls hashCode.
     */
    public final int getIconResId(String title) {
        switch (title) {
            case "优惠加油":
                return R.drawable.ic_filter_search_gas;
            case "中石化":
                return R.drawable.ic_search_service_zsh;
            case "壳牌":
                return R.drawable.ic_search_service_qp;
            case "道达尔":
                return R.drawable.ic_search_service_dde;
            case "中石油":
                return R.drawable.ic_search_service_zsy;
            default:
                return 0;
        }
    }

    public FilterHeaderItem getAppliedItem() {
        return appliedItem;
    }

    public FilterHeaderItem getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onBindViewHolder(@NonNull final MenuViewHolder holder, int position) {
        {
            {
                final FilterHeaderItem item = items.get(position);
                if (item != null) {
                    holder.titleView.setText(item.selected ? item.selectedName : item.title);
                    // Icon precedence is alive first, then selected, then the plain arrow. An open
                    // tab always shows the up arrow, even if it also has a selection.
                    if(item.alive) {
                        SkinViewAttrUtils.setImageResource(holder.iconView.getContext(), holder.iconView, R.drawable.ic_common_arrow_up2);
                    } else if(item.selected) {
                        SkinViewAttrUtils.setImageResource(holder.iconView.getContext(), holder.iconView, R.drawable.ic_common_arrow_down_select);
                    } else{
                        SkinViewAttrUtils.setImageResource(holder.iconView.getContext(), holder.iconView, R.drawable.ic_common_arrow_down2);

                    }

                    // Both the row and its title are marked selected, so selector drawables and
                    // text colours react to either state. The colour choice below reads this flag
                    // back through itemView.isSelected().
                    holder.itemView.setSelected(item.alive || item.selected);
                    holder.titleView.setSelected(item.alive || item.selected);



                    //服务&优惠适配
                    if(filterType == 1) {
                        // For service rows this replaces the arrow set above with the title's own
                        // icon, or with resource 0 when the title has no match.
                        holder.iconView.setImageResource(getIconResId(item.title));
                        if("优惠加油".equals(item.title)) {
                            int redColor = holder.itemView.isSelected()? ResourceUtils2.getColor(R.color.text_main_highlight) :ResourceUtils2.getColor(R.color.text_eco_danger);
                            holder.titleView.setTextColor(redColor);
                        } else {

                            holder.titleView.setTextColor(ResourceUtils2.getColor(R.color.skin_select_text));
                        }
                    }

                    // item is captured when the row is bound, while the position is read again at
                    // click time, so the listener gets the row's current adapter position. Clicks
                    // while the row has no position skip the listener but still update the state.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle happens before the listener runs, so the listener sees
                            // the new alive value while getSelectedItem still returns the previous
                            // tab.
                            item.alive = !item.alive;

                            if(listener != null) {
                                int position = holder.getAdapterPosition();
                                if (position != RecyclerView.NO_POSITION) {
                                    listener.onItemClick(position, item);
                                }
                            }

                            if(selectedItem == null) {
                                selectedItem = item;
                            }
                            // Example: tab A is open and selectedItem is A. Clicking B sets
                            // B.alive, sees B differs from A, closes A and tracks B. Clicking B
                            // again only clears B.alive and leaves selectedItem on B.
                            if(item.alive && item != selectedItem) {
                                selectedItem.alive = false;
                                selectedItem = item;
                            }
                            // A full rebind is needed because closing the previous tab changes
                            // another row's icon and selection state.
                            notifyDataSetChanged();
                        }
                    });
                    AccessibilityHelper.addAccessibility(holder.itemView, item.title);

                }
            }
        }
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_normal_item, parent, false);
            // Only service rows read linearLayoutManager. The width is fixed when the holder is
            // created, so after updateFilterData changes the flag, only newly created holders pick
            // up the new width.
            if(!linearLayoutManager) {
                //处于gridLayoutManager模式下，代表每一个itemView都占用一整行位置
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return new MenuViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_down_item_less, parent, false);
        // Inflating with the parent but without attaching gives the root real layout params, so
        // the height can be overridden here.
        if(fillHeight) {
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new MenuViewHolder(view);

    }

    /**
     * Out-of-range positions and null entries are ignored. Otherwise the tab loses its selection,
     * its selectedName and its open state, and appliedItem is left unchanged.
     */
    public void clearItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        FilterHeaderItem filterItem = items.get(position);
        if (filterItem == null) {
            return;
        }
        filterItem.selected = false;
        filterItem.selectedName = null;
        filterItem.alive = false;
        if (selectedItem == filterItem) {
            selectedItem = null;
        }
        notifyDataSetChanged();
    }

    /**
     * 即将完成本次筛选选择，进行一次提交记录
     */
    public void commitSelection() {
        appliedItem = selectedItem;
    }

    /**
     *  筛选头部的itemView是否需要填满整个 headerRecyclerView 的高度
     * @param fillHeight
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setFillHeight(boolean fillHeight) {
        // Rebinds only on a real change, so setting the same value twice costs nothing.
        if(this.fillHeight != fillHeight) {
            this.fillHeight = fillHeight;
            notifyDataSetChanged();
        }
    }

    public void setSelectedItem(FilterHeaderItem item) {
        this.selectedItem = item;
    }

    public void setListener(FilterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * selectedItem and appliedItem are kept, even though they may point into the old list.
     */
    public void updateFilterData(int filterType, boolean linearLayoutManager, List<FilterHeaderItem> data) {
        this.items = data;
        this.filterType = filterType;
        this.linearLayoutManager = linearLayoutManager;
        TLog.d("FilterHeaderAdapter", "updateFilterData mFilterType：" + this.filterType + " data:" + data +
                " isLinearLayoutManager:" + linearLayoutManager);
        notifyDataSetChanged();
    }

    public interface FilterItemClickListener {
        void onItemClick(int position, FilterHeaderItem item);
    }
}
