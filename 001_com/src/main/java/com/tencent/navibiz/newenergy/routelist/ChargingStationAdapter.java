/*
 * Shows charging stops along a route as a flat list, built from a list of top-level stations whose
 * alternative stations can be expanded beneath them. Item count, view type, node lookup and
 * position search all walk the nodes list in the same way: each station takes one row, and an
 * expanded station's sub-nodes take the rows right after it. Binding fills a row from its node and
 * wires the add, select and expand clicks. Those clicks change the node flags and
 * selectedPosition, then repaint either one holder or the whole list. Listeners learn of added and
 * selected stations through StationClickListener.
 */
package com.tencent.navibiz.newenergy.routelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;
import com.tencent.wecarnavi.business.map.view.LargeFastSlowChargerView;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

import app.device3.ScreenAdapter2;

public class ChargingStationAdapter extends RecyclerView.Adapter<ChargingStationAdapter.ChargingStationViewHolder> {

    /**
     * Top-level stations only; their alternatives live in each node's sub-node list and appear as
     * rows only while that node is expanded.
     */
    public final ArrayList<ChargingRouteNode> nodes = new ArrayList<>();
    /**
     * Adapter position in the flattened list, counting expanded sub-rows, so it must be shifted
     * whenever a station above it expands or collapses.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public StationClickListener stationListener;
    /**
     * Set only in onAttachedToRecyclerView; refreshSelectedItem dereferences it, so the adapter
     * must be attached before any selection change.
     */
    public RecyclerView recyclerView;
    /**
     * Captured from the parent in onCreateViewHolder and used by bindItem for dimension lookups,
     * which works because RecyclerView creates a holder before it binds one.
     */
    public Context mContext;

    /**
     * onStationAdded fires after the node's added flag has been flipped. onStationSelected fires
     * on a row click, and from toggleExpand when a collapse drops the selected alternative.
     */
    public interface StationClickListener {
        void onStationAdded(ChargingRouteNode station);

        void onStationSelected(ChargingRouteNode node);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Looks up the node for the flattened position and binds it; a position that maps to no node
     * leaves the holder as it was.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ChargingStationViewHolder holder, int position) {
        ChargingRouteNode node = getNodeAt(position);
        if (node == null) {
            return;
        }
        bindItem(holder, position, node);
    }

    /**
     * Each holder inflates the same item layout whatever its view type; the type only changes the
     * background that applyItemBackground sets at bind time.
     */
    @NonNull
    @Override
    public ChargingStationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_charging_station, parent, false);
        return new ChargingStationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One row per station, plus one per sub-node of each expanded station; an expanded station
        // with a null sub-node list adds nothing. Example: stations A (expanded, 3 subs) and B
        // (collapsed, 2 subs) give 2 + 3 = 5.
        int count = nodes.size();
        for (ChargingRouteNode node : nodes) {
            if (node.isExpanded() && node.getSubNodes() != null) {
                count += node.getSubNodes().size();
            }
        }
        return count;
    }

    /**
     * Item的type有5种
     * 0: 父节点
     * 1: 展开后位于中间的备选站
     * 2: 展开后位于顶部的备选站
     * 3: 展开后位于底部的备选站
     * 4: 展开后唯一的备选站
     * 在applyItemBackground中也有用
     */
    @Override
    public int getItemViewType(int position) {
        // Walks stations while counting rows, the same way getItemCount does. With A expanded with
        // 3 subs and then B: position 0 is 0, 1 is 2, 2 is 1, 3 is 3 and 4 is 0 for B. A position
        // past the end also falls through to 0.
        int currentPosition = 0;
        for (int i = 0; i < nodes.size(); i++) {
            if (position == currentPosition) {
                return 0;
            }
            currentPosition++;
            if (nodes.get(i).isExpanded() && nodes.get(i).getSubNodes() != null) {
                int subNodesSize = nodes.get(i).getSubNodes().size();
                if (position < currentPosition + subNodesSize) {
                    // 当展开的备选站只有一个的时候
                    if (subNodesSize == 1) {
                        return 4;
                    }
                    // 判断 1,2,3哪一个type
                    if (position == currentPosition) {
                        return 2; // 当前position是备选站的头部
                    }
                    if (position == currentPosition + subNodesSize - 1) {
                        return 3; // 当前position是备选站的尾部
                    }
                    return 1;
                }
                currentPosition += subNodesSize;
            }
        }
        return 0;
    }

    /**
     * Repaints every part of the row on each call, because holders are recycled between stations
     * and alternatives. Views are set visible or gone in both branches so that nothing from an
     * earlier binding survives.
     */
    public final void bindItem(@NonNull ChargingStationViewHolder holder, int position, ChargingRouteNode node) {
        boolean isParentStation = !node.isAlternative();
        applyItemBackground(holder, getItemViewType(position));
        if (isParentStation) {
            holder.topContainer.setVisibility(View.VISIBLE);
            // 设置节点信息
            holder.nodeText.setText(String.format("第%d次充电", node.getChargeIndex()));

            // 设置界面逻辑
            ViaRemainInfo viaRemainInfo = node.getViaRemainInfo();
            // With remaining-power info, a positive arrival percentage shows the
            // recommended-charge tips, and zero or less shows the can't-arrive tip instead.
            // Without the info, both are hidden.
            if (viaRemainInfo != null) {
                TLog.d(TAG, position + " should show recommend charge tips info");
                if (viaRemainInfo.remainPowerPercentIn > 0) {
                    holder.hideCantArriveTips();
                    holder.showRecommendTips(viaRemainInfo.remainPowerPercentIn, viaRemainInfo.chargeTime);
                } else {
                    holder.showCantArriveTips();
                    holder.hideRecommendTips();
                }
            } else {
                holder.hideCantArriveTips();
                holder.hideRecommendTips();
            }
        } else {
            holder.topContainer.setVisibility(View.GONE);
        }

        holder.nameText.setText(node.getRouteResultNode().getName());
        String etaText = node.getDistanceDesc();

        // 服务区内外文案展示
        int chargePositionType = node.getRouteResultNode().getChargePositionType();
        // Type 2 appends the in-service-area text to the distance. Type 3 appends only a separator
        // and shows the separate leave-highway label after it. Any other type shows just the
        // distance.
        if (chargePositionType == 2) {
            holder.leaveHwText.setVisibility(View.GONE);
            etaText = etaText  + " | 服务区内" ;
        } else if(chargePositionType == 3) {
            etaText = etaText + " | " ;
            holder.leaveHwText.setVisibility(View.VISIBLE);
        } else {
            holder.leaveHwText.setVisibility(View.GONE);
        }

        holder.descText.setText(etaText);

        float chargePrice = node.getChargePrice();
        // 无价格、无空闲桩且无最后充电时间
        boolean isFromStopChargeAtPdsList =
                chargePrice == 0f
                        && node.getFreeQuickConn() == 0
                        && node.getFreeNormalConn() == 0
                        && node.getLastModified() < 1;
        // A row with no price, no free connectors of either kind and no last-charge time drops the
        // bottom line and gets a larger top margin on the name (dp_20 instead of dp_16).
        holder.bottomLine.setVisibility(isFromStopChargeAtPdsList ? View.GONE : View.VISIBLE);
        int dimension = isFromStopChargeAtPdsList ?
                (int) mContext.getResources().getDimension(R.dimen.dp_20)
                : (int) mContext.getResources().getDimension(R.dimen.dp_16);
        // The margin is rewritten through a fresh ConstraintSet on each bind, so a recycled holder
        // does not keep the margin of the row it showed before.
        ConstraintSet mConstraintSet = new ConstraintSet();
        mConstraintSet.clone(holder.contentLayout);
        mConstraintSet.setMargin(R.id.tv_charging_station_name, ConstraintSet.TOP, dimension);
        mConstraintSet.applyTo(holder.contentLayout);

        // 设置收费信息
        if (chargePrice == 0) {
            holder.priceText.setVisibility(View.GONE);
            holder.priceTipsText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceTipsText.setVisibility(View.VISIBLE);
            holder.priceText.setText("\uffe5" + node.getChargePrice());
        }

        // 更新汽车充电数量显示
        holder.fastCharger.initView(true, node.getFreeQuickConn(), node.getQuickConn());
        holder.slowCharger.initView(false, node.getFreeNormalConn(), node.getNormalConn());

        // 更新最后充电时间显示
        // 小屏不展示最后充电时间
        boolean isPortraitDeviceAndNotLandscape = ScreenAdapter2.isSplitLayout() && ScreenAdapter2.getScreenWidthPx() < 720;
        boolean showChargingTime = !isPortraitDeviceAndNotLandscape && node.getLastModified() >= 1;
        if (!showChargingTime) {
            holder.lastChargingTime.setVisibility(View.GONE);
        } else {
            holder.lastChargingTime.setVisibility(View.VISIBLE);
            // 是否需要收费和时间放不下的处理逻辑
            boolean isNeedWrapItemLastChargingTime = chargePrice == 0 || node.getQuickConn() == 0 || node.getNormalConn() == 0;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(holder.contentLayout);
            if (isNeedWrapItemLastChargingTime) {
                TLog.d(TAG, "isNeedWrapItemLastChargingTime");
                constraintSet.clear(R.id.tv_last_charging_time, ConstraintSet.END);
                constraintSet.constrainWidth(R.id.tv_last_charging_time, ConstraintSet.WRAP_CONTENT);
                int margin = (int) mContext.getResources().getDimension(R.dimen.dp_12);
                constraintSet.connect(R.id.tv_last_charging_time, ConstraintSet.START, R.id.iv_charging_slow_icon, ConstraintSet.END, margin);
            } else {
                constraintSet.constrainWidth(R.id.tv_last_charging_time, 0);
                constraintSet.connect(R.id.tv_last_charging_time, ConstraintSet.END, R.id.tv_charging_station_price, ConstraintSet.START, 0);
            }
            constraintSet.applyTo(holder.contentLayout);

            holder.lastChargingTime.setText(formatLastChargeTime(node.getLastModified()));
        }

        // 更新选择状态和添加按钮显示
        boolean isItemSelected = position == selectedPosition;
        boolean isAddViaPoint = node.isAdded();
        holder.refreshState(isItemSelected, isAddViaPoint);
        boolean isAddedToRequest = node.isAdded();
        holder.addText.setText(isAddedToRequest ? "已添加" : "添加");

        // The add handler captures this bound position. That stays correct because every expand or
        // collapse goes through notifyDataSetChanged, which rebinds each row with its new
        // position.
        holder.addBorder.setOnClickListener(view -> onAddClick(node, holder, position, view));

        holder.contentLayout.setOnClickListener(view -> onItemClick(holder, node, view));

        // Only a top-level station with at least one alternative shows the expand bar; its arrow
        // and text follow the current expanded flag.
        boolean hasSubNodes = isParentStation && node.getSubNodes() != null && !node.getSubNodes().isEmpty();
        if (!hasSubNodes) {
            holder.showMoreLayout.setVisibility(View.GONE);
        } else {
            holder.showMoreLayout.setVisibility(View.VISIBLE);
            int iconResId = node.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down;
            holder.expandText.setText(node.isExpanded() ? "收起备选充电站" : "展开备选充电站");
            holder.expandIcon.setImageDrawable(ResourceUtils2.getDrawable(iconResId));
            holder.showMoreLayout.setOnClickListener(view -> onExpandClick(position, node, view));
        }
        setItemDescription(holder, position);
    }

    /**
     * Flips the node's added flag, tells the listener, then repaints only this holder (selected or
     * not, with the new added state) instead of notifying a change.
     */
    private void onAddClick(@NonNull ChargingRouteNode node, ChargingStationViewHolder holder, int position, View view) {
        TLog.d(TAG, "onBindViewHolder current isAdded: " + node.isAdded());
        node.setAdded(!node.isAdded());
        if (stationListener != null) {
            stationListener.onStationAdded(node);
        }
        int itemType = selectedPosition == position ? 1 : 0;
        holder.refreshState(itemType == 1, node.isAdded());
        boolean isAdded = node.isAdded();
        holder.addText.setText(isAdded ? "已添加" : "添加");
    }

    /**
     * Reads the holder's live adapter position rather than a captured one. The holder is painted
     * as selected only when it was not already the selected row, then toggleSelection updates
     * selectedPosition and repaints the previous row.
     */
    private void onItemClick(ChargingStationViewHolder holder, @NonNull ChargingRouteNode node, View view) {
        int clickedPosition = holder.getAdapterPosition();
        if (clickedPosition != RecyclerView.NO_POSITION) {
            int itemType = selectedPosition != clickedPosition ? 1 : 0;
            holder.refreshState(itemType == 1, node.isAdded());
            toggleSelection(clickedPosition);
            if (stationListener != null) {
                stationListener.onStationSelected(node);
            }
        }
    }

    /**
     * The position comes from the last bind, and toggleExpand treats it as the station's row.
     */
    private void onExpandClick(int clickedPosition, @NonNull ChargingRouteNode node, View view) {
        toggleExpand(clickedPosition, node);
    }

    /**
     * Compares a time in epoch seconds with the current epoch seconds. Under 60 s and under 3600 s
     * give fixed texts. After that the hour count is (diff + 3600) / 3600 in integer division, so
     * 5400 s gives 2 and exactly 7200 s gives 3.
     */
    public final String formatLastChargeTime(long lastModified) {
        long currentTime = System.currentTimeMillis() / 1000;
        long diffSeconds = currentTime - lastModified;

        if (diffSeconds < 60) {
            return "1分钟内有人充电";
        }

        if (diffSeconds < 3600) {
            return "1小时内有人充电";
        }

        long diffHours = (diffSeconds + 3600) / 3600;
        return diffHours + "小时内有人充电";
    }

    /**
     * Holds direct references to every view of a row, so that binding and the click handlers can
     * toggle them without more lookups. dividerLine and spaceView are switched by
     * applyItemBackground.
     */
    public static class ChargingStationViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout topContainer;
        public TextView nodeText;
        public LinearLayout recommendTipsLayout;
        public TextView leftText;
        public TextView recommendTimeText;
        public TextView rightText;
        public TextView unitText;
        public TextView cantArriveTips;

        public TextView nameText;
        public TextView descText;
        public TextView leaveHwText;
        public TextView priceText;
        public TextView priceTipsText;
        public LargeFastSlowChargerView fastCharger;
        public LargeFastSlowChargerView slowCharger;
        public CustomLabelTextView lastChargingTime;
        public ConstraintLayout contentLayout;
        public View bottomLine;

        public ImageView addBorder;
        public ImageView addIcon;
        public TextView addText;

        public LinearLayout showMoreLayout;
        public TextView expandText;
        public ImageView expandIcon;

        public View dividerLine;
        public View spaceView;

        /**
         * All views are looked up once here from the shared item layout; every field is expected
         * to exist in that layout, since the bind code uses them without null checks.
         */
        public ChargingStationViewHolder(@NonNull View itemView) {
            super(itemView);
            topContainer = itemView.findViewById(R.id.cl_top_container);
            nodeText = itemView.findViewById(R.id.tv_charging_station_node);
            recommendTipsLayout = itemView.findViewById(R.id.ll_recommend_charge_tips);
            leftText = itemView.findViewById(R.id.tv_charging_left);
            recommendTimeText = itemView.findViewById(R.id.tv_recommend_charging_time);
            rightText = itemView.findViewById(R.id.tv_charging_right);
            unitText = itemView.findViewById(R.id.tv_recommend_charging_unit);
            cantArriveTips = itemView.findViewById(R.id.tv_cant_arrival_tips);

            nameText = itemView.findViewById(R.id.tv_charging_station_name);
            descText = itemView.findViewById(R.id.tv_charging_station_descroption);
            leaveHwText = itemView.findViewById(R.id.tv_descroption_leave_hw);
            priceText = itemView.findViewById(R.id.tv_charging_station_price);
            priceTipsText = itemView.findViewById(R.id.tv_charging_station_price_tips);
            fastCharger = itemView.findViewById(R.id.iv_charging_fast_icon);
            slowCharger = itemView.findViewById(R.id.iv_charging_slow_icon);
            lastChargingTime = itemView.findViewById(R.id.tv_last_charging_time);

            addBorder = itemView.findViewById(R.id.iv_charging_station_add_border);
            addIcon = itemView.findViewById(R.id.iv_charging_station_add);
            addText = itemView.findViewById(R.id.tv_charging_station_add);

            showMoreLayout = itemView.findViewById(R.id.ll_bottom_show_more_stations);
            expandText = itemView.findViewById(R.id.tv_expand_collapsed);
            expandIcon = itemView.findViewById(R.id.iv_expand_collapsed);
            contentLayout = itemView.findViewById(R.id.layout_recommend_charging_stations_content);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
            dividerLine = itemView.findViewById(R.id.iv_charging_station_divide_line_bottom);
            spaceView = itemView.findViewById(R.id.view_space);
        }

        public void hideCantArriveTips() {
            cantArriveTips.setVisibility(View.GONE);
        }

        public void hideRecommendTips() {
            recommendTipsLayout.setVisibility(View.GONE);
        }

        /**
         * A selected row always uses highlight text and a selected border, with only the icon
         * reflecting the added state. An unselected row lets the added state drive the border, the
         * text color and the icon, so an added station still stands out.
         */
        public void refreshState(boolean isItemSelected, boolean isAddViaPoint) {
            TLog.d(TAG, "refreshItemAndAddView: isItemSelected: " + isItemSelected + "  isAddViaPoint: " + isAddViaPoint);
            addIcon.setSelected(isItemSelected);
            if (isItemSelected) {
                contentLayout.setSelected(true);
                int textColor = ResourceUtils2.getColor(R.color.text_main_highlight);
                addText.setTextColor(textColor);

                addBorder.setSelected(true);
                addIcon.setImageDrawable(ResourceUtils2
                        .getDrawable(isAddViaPoint ?
                                R.drawable.ic_common_check_white_32 : R.drawable.ic_common_add_white_32));
            } else {
                contentLayout.setSelected(false);
                addBorder.setSelected(isAddViaPoint);

                int textColor = isAddViaPoint ? ResourceUtils2.getColor(R.color.text_main_highlight) : ResourceUtils2.getColor(R.color.text_main_major);
                addText.setTextColor(textColor);

                // 更新图标
                addIcon.setImageDrawable(ResourceUtils2
                        .getDrawable(isAddViaPoint ?
                                R.drawable.ic_common_check_white_32 : R.drawable.ic_common_add_white_32));
            }
        }

        public void showCantArriveTips() {
            cantArriveTips.setVisibility(View.VISIBLE);
        }

        /**
         * Always shows the arriving percentage. The time, its unit and the trailing text appear
         * only when chargeTime is positive, and are hidden otherwise so that a recycled row shows
         * no stale time.
         */
        @SuppressLint("SetTextI18n")
        public void showRecommendTips(int remainPowerPercentIn, int chargeTime) {
            recommendTipsLayout.setVisibility(View.VISIBLE);
            if (chargeTime > 0) {
                recommendTimeText.setVisibility(View.VISIBLE);
                unitText.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.VISIBLE);
                leftText.setText(remainPowerPercentIn + "%");
                recommendTimeText.setText(String.valueOf(chargeTime));
            } else {
                recommendTimeText.setVisibility(View.GONE);
                unitText.setVisibility(View.GONE);
                rightText.setVisibility(View.GONE);
                leftText.setText(remainPowerPercentIn + "%");
            }
        }
    }

    /**
     * Returns null for an out-of-range position. Parent rows are found by the same row walk as
     * getItemViewType. For child rows, the index starts at position - 1 and drops by subSize + 1
     * for each expanded station passed, or by 1 for a collapsed one. Example: A expanded with 3
     * subs and B expanded: position 5 gives 4, then 4 - 4 = 0, which is B's first sub.
     */
    @Nullable
    public final ChargingRouteNode getNodeAt(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
            return null;
        }

        int itemType = getItemViewType(adapterPosition);
        if (itemType == 0) {
            int currentPosition = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (adapterPosition == currentPosition) {
                    ChargingRouteNode parent = nodes.get(i);
                    TLog.d(TAG, "getChargingRouteNode parent position: " + adapterPosition + " node=" + parent);
                    return parent;
                }
                currentPosition++;
                if (nodes.get(i).isExpanded() && nodes.get(i).getSubNodes() != null) {
                    currentPosition += nodes.get(i).getSubNodes().size();
                }
            }
        } else {
            // The starting index of position - 1 accounts for the first station's own row.
            int currentChildIndex = adapterPosition - 1;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).isExpanded() && nodes.get(i).getSubNodes() != null) {
                    int subSize = nodes.get(i).getSubNodes().size();
                    TLog.i(TAG, "getChargingRouteNode child position: " + adapterPosition + " childIndex=" + currentChildIndex + " size=" + subSize);
                    if (currentChildIndex < subSize) {
                        ChargingRouteNode child = (ChargingRouteNode) nodes.get(i).getSubNodes().get(currentChildIndex);
                        TLog.d(TAG, "getChargingRouteNode child position: " + adapterPosition + " subNode=" + child);
                        return child;
                    }
                    currentChildIndex -= (subSize + 1);
                } else {
                    currentChildIndex -= 1;
                }
            }
        }
        return null;
    }

    /**
     * 设置添加按钮的无障碍描述
     */
    public final void setItemDescription(ChargingStationViewHolder holder, int adapterPosition) {
        // The spoken index counts every flattened row, including alternatives, from 1.
        holder.addBorder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.addBorder.setContentDescription("添加第" + (adapterPosition + 1) + "个");
    }

    /**
     * Runs after the station's expanded flag has been flipped, so isExpanded is the new state.
     * Only a selection below the toggled row moves: it shifts by the child count up on expand and
     * down on collapse. If a collapse hides the selected alternative, the selection is cleared and
     * the previously selected node is returned; otherwise null is returned.
     */
    @Nullable
    public final ChargingRouteNode adjustSelectionForExpand(int position, @NonNull ChargingRouteNode node, int itemType, ChargingRouteNode selectedItem) {
        int childCount = node.getSubNodes().size();
        if (itemType == 0) {
            if (selectedPosition > position) {
                if (node.isExpanded()) {
                    selectedPosition += childCount;
                } else {
                    selectedPosition -= childCount;
                }
            }
        } else {
            if (selectedPosition > position) {
                if (node.isExpanded()) {
                    selectedPosition += childCount;
                } else {
                    // Children of the collapsed station occupy position + 1 through position +
                    // childCount, so a selection in that range has just been hidden.
                    if (selectedPosition <= position + childCount) {
                        selectedPosition = RecyclerView.NO_POSITION;
                        return selectedItem;
                    } else {
                        selectedPosition -= childCount;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lets callers expand or collapse by flattened position; NO_POSITION, and positions that map
     * to no node, are ignored.
     */
    public void expandAt(int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        ChargingRouteNode node = getNodeAt(adapterPosition);
        if (node != null) {
            TLog.i(TAG, "performExpandClick position = " + adapterPosition);
            toggleExpand(adapterPosition, node);
        }
    }

    public void setOnStationClickListener(StationClickListener listener) {
        this.stationListener = listener;
    }

    /**
     * Repaints the old row as unselected only if its holder is currently laid out. Off-screen rows
     * pick up the change at their next bind through the selectedPosition check.
     */
    public final void refreshSelectedItem(int position) {
        if (position != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof ChargingStationViewHolder) {
                ChargingRouteNode lastSelectedItem = getNodeAt(position);
                if (lastSelectedItem != null) {
                    TLog.i(TAG, "refreshLastSelectedItem position = " + position
                            + ", isAdded = " + lastSelectedItem.isAdded()
                            + ",isAlternative = " + lastSelectedItem.isAlternative());
                    ChargingStationViewHolder holder = (ChargingStationViewHolder) viewHolder;
                    holder.refreshState(false, lastSelectedItem.isAdded());
                }
            }
        }
    }

    /**
     * Clears the model's selected flag as well as the position, then rebinds that one row.
     */
    public void clearSelection() {
        int oldPosition = selectedPosition;
        if (oldPosition != RecyclerView.NO_POSITION) {
            ChargingRouteNode oldItem = getNodeAt(oldPosition);
            if (oldItem != null) {
                oldItem.setSelected(false);
            }
            selectedPosition = RecyclerView.NO_POSITION;
            notifyItemChanged(oldPosition);
        }
    }

    /**
     * The selected row's type and node are read before the flag flip, while selectedPosition still
     * matches the old layout. After the shift, a selection that was cleared (and had a node) is
     * reported to the listener with the node adjustSelectionForExpand returned. The full rebind
     * refreshes every row's captured position.
     */
    public final void toggleExpand(int position, ChargingRouteNode parent) {
        int itemType = getItemViewType(selectedPosition);
        ChargingRouteNode selectedItem = getNodeAt(selectedPosition);
        parent.setExpanded(!parent.isExpanded());
        ChargingRouteNode adjustSelectionForExpand = adjustSelectionForExpand(position, parent, itemType, selectedItem);
        if (stationListener != null) {
            if (selectedPosition == RecyclerView.NO_POSITION && selectedItem != null) {
                stationListener.onStationSelected(adjustSelectionForExpand);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The node's selected flag is set from toggleSelection's result, so selecting the already
     * selected row deselects it.
     */
    public void selectItem(int position) {
        ChargingRouteNode node = getNodeAt(position);
        if (node != null) {
            boolean newState = toggleSelection(position);
            node.setSelected(newState);
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the new selected state for the position. Reselecting the same row clears the
     * selection without repainting here, since the callers repaint that row themselves. A new
     * selection repaints the old row.
     */
    public boolean toggleSelection(int position) {
        int oldPosition = this.selectedPosition;
        if (position == oldPosition) {
            this.selectedPosition = RecyclerView.NO_POSITION;
            return false;
        }

        this.selectedPosition = position;
        refreshSelectedItem(oldPosition);
        return true;
    }

    /**
     * The adapter keeps its own list of the given nodes, but the node objects are shared with the
     * caller, so flags set by the adapter are visible there.
     */
    public void setData(ArrayList<ChargingRouteNode> nodesData) {
        TLog.d(TAG, "updateData: " + nodesData.size());
        nodes.clear();
        nodes.addAll(nodesData);
        notifyDataSetChanged();
    }

    /**
     * Returns whether the item is visible and its flattened position. A station gives (true, its
     * row). An alternative under an expanded station gives (true, station row + k + 1). An
     * alternative under a collapsed station gives (false, station row). An unknown item gives
     * (false, NO_POSITION). Example: A expanded with 2 subs and then B: B is at 3, and A's second
     * sub is at 0 + 1 + 1 = 2.
     */
    public Pair<Boolean, Integer> findPositionOf(ChargingRouteNode item) {
        int position = 0, index = 0;
        for (int i = 0; i < nodes.size(); i++) {
            ChargingRouteNode parent = nodes.get(i);
            if (parent.equals(item)) {
                return new Pair<>(true, position);
            }

            boolean isExpanded = parent.isExpanded();
            if (parent.getSubNodes() == null || parent.getSubNodes().isEmpty()) {
                ++position;
                ++index;
                continue;
            }

            for (int k = 0; k < parent.getSubNodes().size(); k++) {
                if (parent.getSubNodes().get(k).equals(item)) {
                    if (isExpanded) {
                        return new Pair<>(true, index + k + 1);
                    }
                    return new Pair<>(false, position);
                }
            }
            if (isExpanded) {
                int size = parent.getSubNodes().size();
                position += size;
                index += size;
            }
            ++position;
            ++index;
        }

        return new Pair<>(false, RecyclerView.NO_POSITION);
    }

    /**
     * Types 0 and 4 get the standalone background with a trailing space. Type 2 (top) and type 1
     * (middle) show the divider to join the next row. Type 3 (bottom) closes the group with a
     * space. Any other value leaves the holder unchanged.
     */
    public final void applyItemBackground(ChargingStationViewHolder holder, int itemType) {
        if (holder == null) {
            return;
        }
        switch (itemType) {
            case 0:
            case 4: {
                holder.contentLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charging_station_selector));
                holder.dividerLine.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                holder.contentLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charging_station_sub_center_selector));
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                holder.contentLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charging_station_sub_top_selector));
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
                break;
            }
            case 3: {
                holder.contentLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charging_station_sub_bottom_selector));
                holder.dividerLine.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private static final String TAG = "ChargingStationAdapter";
}
