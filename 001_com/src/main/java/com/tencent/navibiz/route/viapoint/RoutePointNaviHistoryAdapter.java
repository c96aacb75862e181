/*
 * Shows a list of navigation and POI-detail history entries for picking route points, with a
 * footer from the base clear-footer adapter. setHistoryItems fills a private list and refreshes
 * it. Each bind fills the name and address from the bean that the item's type string names, then
 * sets either an order badge or the tips icon, the route-icon drawable, the click handlers and the
 * accessibility labels. Click handlers look the item up again by its current adapter position
 * through getItem, then forward it to the action or delete listener. showOrder and routeMode are
 * read on every bind; setRouteMode refreshes the list, but setShowOrder does not.
 */
package com.tencent.navibiz.route.viapoint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.history3.HistoryItem;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.search.common.BaseClearFooterAdapter;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.widget.CircleCornerTextView;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class RoutePointNaviHistoryAdapter extends BaseClearFooterAdapter<RoutePointNaviHistoryAdapter.NaviHistoryViewHolder> {
    /**
     * Owned by the adapter: setHistoryItems copies the caller's elements into it, so later changes
     * to the caller's list do not show up here. Its indexes are the data positions, and
     * getDataCount is its size.
     */
    public final List<HistoryItem> historyItems = new ArrayList<>();
    public final Context context;
    /**
     * When true, each row shows a 1-based number badge in place of the tips icon; it is only read
     * while binding.
     */
    public boolean showOrder = false;
    /**
     * Chooses the route-icon drawable and the labels in initAccessibility: route wording when
     * true, add wording plus a "view" label on the row when false.
     */
    public boolean routeMode = false;

    private OnItemDeleteListener deleteListener;

    public RoutePointNaviHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does not notify, so rows already on screen keep their old badge state until they are bound
     * again.
     */
    public void setShowOrder(boolean showOrder) {
        this.showOrder = showOrder;
    }

    /**
     * Null or empty input leaves the list empty, and the whole list is always redrawn.
     */
    public void setHistoryItems(List<HistoryItem> historyItems) {
        this.historyItems.clear();
        if (historyItems != null) {
            this.historyItems.addAll(historyItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return historyItems.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Every data row uses the same layout, so a single type, 0, is enough.
        return 0;
    }

    @Override
    @NonNull
    public NaviHistoryViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_navi_history_list_item, parent, false);
        return new NaviHistoryViewHolder(itemView);
    }

    @Override
    public void bindDataViewHolder(@NonNull NaviHistoryViewHolder holder, final int position) {
        HistoryItem item = historyItems.get(position);
        // The type string picks the bean class to cast to. An item of any other type sets neither
        // the name nor the address, so the recycled row keeps whatever it last showed.
        if ("naviHistory".equals(item.getType())) {
            NaviHistoryBean historyBean = (NaviHistoryBean) item.getData();
            holder.nameView.setText(historyBean.getPoiName());
            if (!TextUtils.isEmpty(historyBean.getAddress())) {
                holder.addressView.setVisibility(View.VISIBLE);
                holder.addressView.setText(historyBean.getAddress());
            } else {
                holder.addressView.setVisibility(View.GONE);
            }
        } else if ("poiDetailHistory".equals(item.getType())) {
            PoiDetailHistoryBean historyBean = (PoiDetailHistoryBean) item.getData();
            holder.nameView.setText(historyBean.getPoiName());
            if (!TextUtils.isEmpty(historyBean.getAddress())) {
                holder.addressView.setVisibility(View.VISIBLE);
                holder.addressView.setText(historyBean.getAddress());
            } else {
                holder.addressView.setVisibility(View.GONE);
            }
        }

        // The position is 0-based, and updateOrderBadge turns it into 1-based. In the else branch
        // the description is cleared so that a recycled row does not announce an old number.
        if (showOrder) {
            updateOrderBadge(holder.orderBadge, holder.tipsIcon, position);
        } else {
            holder.orderBadge.setVisibility(View.GONE);
            holder.orderBadge.setContentDescription("");
            holder.tipsIcon.setVisibility(View.VISIBLE);
        }

        // item 点击事件
        holder.itemLayout.setOnClickListener(v -> {
            // Reads the position at click time, not the bound position, because rows shift after
            // removals before being rebound; getItem returns null for NO_POSITION (-1) and the
            // click is dropped.
            HistoryItem historyItem = getItem(holder.getAdapterPosition());
            if (historyItem != null && actionListener != null) {
                actionListener.onItemClick(historyItem);
            }
        });
        // 设置路线的按钮
        holder.routeIcon.setImageDrawable(ResourceUtils2.getDrawable(routeMode ? R.drawable.ic_common_route_solid : R.drawable.ic_common_add_solid));
        holder.routeIcon.setOnClickListener(v -> {
            HistoryItem historyItem = getItem(holder.getAdapterPosition());
            if (historyItem != null && actionListener != null) {
                actionListener.onAddClick(historyItem);
            }
        });

        holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener == null) {
                    return;
                }
                // The current adapter position is passed along with the item, so the listener can
                // hand it straight to removeItem.
                int adapterPosition = holder.getAdapterPosition();
                HistoryItem item = getItem(adapterPosition);
                if (item == null) {
                    return;
                }
                deleteListener.onItemDelete(adapterPosition, item);
            }
        });
        // Has to run after the name text is set, because the labels are built from nameView's
        // current text.
        initAccessibility(holder, position, routeMode);
    }

    /**
     * Builds the labels from the 1-based position and the name shown. With name "A" at position 2,
     * route mode gives the icon "去A;去第3个;第3个". Otherwise the icon gets "添加A;添加第3个;第3个" and the row
     * gets "查看A;查看第3个;A". In route mode the row's label is not touched, so it keeps its earlier
     * value.
     */
    public final void initAccessibility(RoutePointNaviHistoryAdapter.NaviHistoryViewHolder holder, int position, boolean routeMode) {
        if (null == holder) {
            TLog.e("RoutePointNaviHistoryAdapter", "initAccessibility holder is null");
            return;
        }

        String desc;
        holder.routeIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        if (routeMode) {
            String poiName = String.valueOf(holder.nameView.getText());
            int order = position + 1;
            desc = "去" + poiName + ";去第" + order + "个;第" + order + "个";
        } else {
            String poiName = String.valueOf(holder.nameView.getText());
            int order = position + 1;
            desc = "添加" + poiName + ";添加第" + order + "个;第" + order + "个";
            holder.itemLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder.itemLayout.setContentDescription("查看" + holder.nameView.getText() + ";查看第" + order + "个;" + holder.nameView.getText());
        }
        holder.routeIcon.setContentDescription(desc);
    }

    /**
     * Caller must pass a valid index; an out-of-range position throws IndexOutOfBoundsException.
     * Removing the last item refreshes everything so the footer state updates, otherwise that row
     * animates out and the rows after it are rebound so their order numbers move up.
     */
    public void removeItem(int position) {
        historyItems.remove(position);
        if (historyItems.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // After removing position 1 from 5 items, 4 remain and the range (1, 3) rebinds
            // positions 1 to 3, which refreshes their badges and labels.
            notifyItemRangeChanged(position, historyItems.size() - position);
        }
    }

    /**
     * 默认为 false ，true为设置路线模式， false为添加途经点模式。
     */
    public void setRouteMode(boolean routeMode) {
        // Skips the full refresh when the mode is unchanged.
        if (this.routeMode == routeMode) {
            return;
        }
        this.routeMode = routeMode;
        this.notifyDataSetChanged();
    }

    /**
     * order arrives 0-based, and nothing happens unless the badge is a CircleCornerTextView.
     * Position 0 shows "1" with description "第1个". The tips icon becomes INVISIBLE, so it still
     * keeps its space. The hide branch is only reached for a negative input.
     */
    public void updateOrderBadge(View orderBadge, View tipsIcon, int order) {
        if (orderBadge instanceof CircleCornerTextView) {
            CircleCornerTextView circleCornerTextView = (CircleCornerTextView) orderBadge;
            // The day/night state is read again on each call, so a rebind picks up skin changes.
            circleCornerTextView.setDayNightMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
            order++; // 从 0 到 n - 1 , 转成 1 到 n
            if (order > 0) {
                circleCornerTextView.setNumber(order);
                circleCornerTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                circleCornerTextView.setContentDescription("第" + order + "个");
                tipsIcon.setVisibility(View.INVISIBLE);
                circleCornerTextView.setVisibility(View.VISIBLE);
            } else {
                circleCornerTextView.setVisibility(View.GONE);
                circleCornerTextView.setContentDescription("");
                tipsIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up each child view once per inflated row. Being an inner class, the adapter reads
     * these private fields directly.
     */
    public class NaviHistoryViewHolder extends RecyclerView.ViewHolder {
        private final View itemLayout;
        private final TextView nameView;
        private final TextView addressView;
        private final ImageView routeIcon;
        private final ImageView tipsIcon;
        private final View deleteContainer;
        private final CircleCornerTextView orderBadge;

        public NaviHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.navi_history_item_layout);
            nameView = itemView.findViewById(R.id.tv_history_name);
            addressView = itemView.findViewById(R.id.tv_history_address);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);

            routeIcon = itemView.findViewById(R.id.iv_rout);
            tipsIcon = itemView.findViewById(R.id.iv_tips_icon);
            orderBadge = itemView.findViewById(R.id.tv_speech_corner);
        }
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_clear_resort_history_suggest;
    }

    /**
     * Returns null for any index outside 0 to size-1, such as -1 (NO_POSITION) or an index equal
     * to the data count, so click handlers can drop stale clicks.
     */
    public HistoryItem getItem(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= getDataCount()) {
            return null;
        }
        return historyItems.get(adapterPosition);
    }

    /**
     * Read at click time, not at bind time, so setting or clearing it affects rows that are
     * already bound.
     */
    public OnNaviHistoryActionListener actionListener;

    public void setActionListener(OnNaviHistoryActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * After this, clicks on a row and on its route icon are ignored; the delete listener is kept.
     */
    public void clearActionListener() {
        this.actionListener = null;
    }

    public void setDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * position is the adapter position at click time.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position, HistoryItem item);
    }

    public interface OnNaviHistoryActionListener {
        void onAddClick(HistoryItem item);

        void onItemClick(HistoryItem item);
    }
}
