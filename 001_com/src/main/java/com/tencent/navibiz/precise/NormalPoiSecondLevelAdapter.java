/*
 * Binds a RecyclerView list of parking entries (PoiParkInfoEX) that belongs to one row of an outer
 * list, whose index is kept in the position field. setData supplies the entries and the master
 * park, while refreshDynamicInfo and setTagMap replace the live-occupancy and score maps; each of
 * these rebinds every row. onBindViewHolder fills name, tags, icon and distance or price text,
 * then calls holder helpers in a fixed order: bindParkNum resets and may set the holder's
 * update-time text, bindWaitInfo fills it only if still empty, and bindExplainText shows it.
 * Clicks on a row or its action icon go to the ItemListener with the outer row index and the entry
 * index.
 */
package com.tencent.navibiz.precise;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.skin3.ResourceUtils2;

/**
 * 类描述: 普通POI二级页面列表 Adapter
 */
public class NormalPoiSecondLevelAdapter extends RecyclerView.Adapter<NormalPoiSecondLevelAdapter.ItemViewHolder> {
    private static final String TAG = "NormalPoiSecondLevelAdapter";
    /**
     * Index of this whole list within the outer list, sent as the first argument of every listener
     * call. onBindViewHolder's parameter of the same name shadows it there.
     */
    public int position;
    /**
     * Held by reference from setData; when null, getItemCount reports zero rows.
     */
    public List<PoiParkInfoEX> parkList;
    /**
     * Compared by uid in bindAttachedTag to decide whether an entry shows the attached-park label.
     */
    public PoiParkInfo masterPark;
    /**
     * Live data per park. The holder's bind methods look entries up by uid, getDynamicOf by poiId.
     * refreshDynamicInfo clears and refills this same map instance.
     */
    public Map<String, PoiDynamic> dynamicMap = new HashMap<>();
    /**
     * Per-park flags looked up by uid; only the value "1" shows the score label.
     */
    public Map<String, String> tagMap = new HashMap<>();

    public BasePreciseDestinationAdapter.ItemListener listener;

    /**
     * 构造函数
     */
    public NormalPoiSecondLevelAdapter(BasePreciseDestinationAdapter.ItemListener itemListener) {
        this.listener = itemListener;
    }

    /**
     * 根据poi信息获取poi动态信息
     *
     * @param poiInfo 普通POI信息
     * @return poi动态信息
     */
    public PoiDynamic getDynamicOf(PoiInfo poiInfo) {
        // An empty map returns null without reading poiInfo; otherwise poiInfo must be non-null
        // because its poiId is the key.
        if (dynamicMap == null || dynamicMap.size() == 0) {
            return null;
        }
        return dynamicMap.get(poiInfo.poiId);
    }

    @Override
    public int getItemCount() {
        return parkList == null ? 0 : parkList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // getItemAt returns null for an index outside the list, and the holder then keeps whatever
        // a previous bind left in it.
        final PoiParkInfoEX item = getItemAt(position);
        if (item == null) {
            return;
        }

        holder.nameTv.setText(getDisplayName(item));
        holder.nameTv.setVisibility(View.VISIBLE);

        // 过滤推荐理由中的仅行人等标签
        if (item.recommendTipsMain != null && !item.recommendTipsMain.isEmpty()) {
            // The removals change the item's own tip list, so filtered tips stay gone on later
            // binds. One fixed tip is always removed, and three more are removed only for airport
            // or railway-station route types.
            item.recommendTipsMain.remove("\u4ec5\u884c\u4eba");
            if (PoiUtils2.isAirportCode(item.routePoiType) || PoiUtils2.isRailwayStationCode(item.routePoiType)) {
                item.recommendTipsMain.remove("\u4e0d\u80fd\u505c\u8f66");
                item.recommendTipsMain.remove("\u79c1\u5bb6\u8f66\u4e0d\u80fd\u505c\u8f66");
                item.recommendTipsMain.remove("\u65e0\u6cd5\u5f00\u5230");
            }
        }
        // 即停即走标签
        bindStopLeaveTag(item.recommendTipsMain != null && !item.recommendTipsMain.isEmpty() ? item.recommendTipsMain.get(0) : "", holder);
        // 子标签
        if (item.recommendTipsSub != null && !item.recommendTipsSub.isEmpty()) {
            // Only the first sub tip is shown; the rest are ignored.
            holder.subTipsTv.setText(item.recommendTipsSub.get(0));
            holder.subTipsTv.setVisibility(View.VISIBLE);
        } else {
            holder.subTipsTv.setVisibility(View.GONE);
        }
        // 停车导航标签
        if (item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.parkNavigationTag)) {
            holder.naviParkAreaTagTv.setVisibility(View.VISIBLE);
            holder.naviParkAreaTagTv.setText(item.poiParkRichInfo.parkNavigationTag);
        } else {
            holder.naviParkAreaTagTv.setVisibility(View.GONE);
        }
        // 导航状态标签
        if (item.poiParkRichInfo != null && item.poiParkRichInfo.naviStatusTag != null && item.poiParkRichInfo.naviStatusTag.size() > 0) {
            holder.naviStatusTagTv.setVisibility(View.VISIBLE);
            // Only the first navigation status tag is displayed.
            holder.naviStatusTagTv.setText(item.poiParkRichInfo.naviStatusTag.get(0));
        } else {
            holder.naviStatusTagTv.setVisibility(View.GONE);
        }
        // 充电标签
        if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate() && item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.chargeTag)) {
            holder.chargeEnableTagTv.setVisibility(View.VISIBLE);
            holder.chargeEnableTagTv.setText(item.poiParkRichInfo.chargeTag);
        } else {
            holder.chargeEnableTagTv.setVisibility(View.GONE);
        }

        // 按类别设置图标
        Drawable iconDrawable = ResourceUtils2.getDrawable(R.drawable.ic_recommend_park_icon);
        String actionText = AppUtils2.getAppContext().getResources().getString(R.string.action_tips_go_parking);
        // subType 1 keeps the park icon and go-parking action text. Any other value switches to
        // the door icon and pickup-or-deliver text.
        if (item.subType != 1) {
            iconDrawable = ResourceUtils2.getDrawable(R.drawable.skin_icon_park_entry_type_door);
            actionText = AppUtils2.getAppContext().getResources().getString(R.string.action_tips_go_pickup_or_deliver);
        }
        holder.itemImageView.setImageDrawable(iconDrawable);
        holder.itemImageView.setVisibility(View.VISIBLE);
        holder.actionTv.setText(actionText);

        // 绑定停车空位信息
        holder.bindParkNum(dynamicMap, item);
        // 绑定排队等待信息
        holder.bindWaitInfo(item);
        // 绑定数据更新时间
        holder.bindExplainText();
        // 绑定附属停车场标签
        holder.bindAttachedTag(item);

        // 绑定停车场详细信息
        TLog.d(TAG, "richInfo: " + GsonUtils.toJson(item.poiParkRichInfo));
        if (item.poiParkRichInfo != null) {
            // 价格信息
            String chargeTag = item.poiParkRichInfo.parkChargeAllTag;
            boolean hasPriceInfo = !TextUtils.isEmpty(chargeTag);

            // 距离终点距离信息
            String walkDistanceTag = item.poiParkRichInfo.walkDistance > 0 && item.poiParkRichInfo.walkTime > 0 ? "\u8ddd\u7ec8\u70b9" + DistanceUtils.formatDistanceWithHundredMeterRounding(item.poiParkRichInfo.walkDistance) : "";

            if (TextUtils.isEmpty(walkDistanceTag) && !hasPriceInfo) {
                holder.distancePriceTv.setVisibility(View.GONE);
            } else {
                // With both parts the text is distance, " | ", then price. With one part only that
                // part is shown and no separator is added.
                StringBuilder distancePriceTvString = new StringBuilder();
                if (!TextUtils.isEmpty(walkDistanceTag)) {
                    distancePriceTvString.append(walkDistanceTag);
                    if (hasPriceInfo) {
                        distancePriceTvString.append(" | ");
                    }
                }
                if (hasPriceInfo) {
                    distancePriceTvString.append(chargeTag);
                }
                holder.distancePriceTv.setText(distancePriceTvString.toString());
                holder.distancePriceTv.setVisibility(View.VISIBLE);
            }

            // 车位类型信息
            String parkStateTag = "";
            String parkPositionTag = item.poiParkRichInfo.parkPositionTag;
            // Two position values collapse to one label and one value maps to another. Three
            // values pass through unchanged, and any other value, including null, leaves the tag
            // hidden.
            if ("\u8def\u8fb9".equals(parkPositionTag) || "\u5360\u9053".equals(parkPositionTag)) {
                parkStateTag = "\u8def\u8fb9";
            } else if ("\u5730\u4e0a\uff0c\u5730\u4e0b".equals(parkPositionTag)) {
                parkStateTag = "\u5730\u4e0a\u5730\u4e0b";
            } else if ("\u5730\u4e0a".equals(parkPositionTag) || "\u5730\u4e0b".equals(parkPositionTag) || "\u7acb\u4f53".equals(parkPositionTag)) {
                parkStateTag = parkPositionTag;
            }
            if (!TextUtils.isEmpty(parkStateTag)) {
                holder.positionTagTv.setText(parkStateTag);
                holder.positionTagTv.setVisibility(View.VISIBLE);
            } else {
                holder.positionTagTv.setVisibility(View.GONE);
            }
        } else {
            // Without rich info, both rich-info views are hidden so a recycled row does not keep
            // old values.
            holder.distancePriceTv.setVisibility(View.GONE);
            holder.positionTagTv.setVisibility(View.GONE);
        }

        // 有可见标签时才显示标签列表
        boolean hasFlexItem = false;
        for (int j = 0; j < holder.flexLabelList.getChildCount(); ++j) {
            if (holder.flexLabelList.getChildAt(j).getVisibility() == View.VISIBLE) {
                hasFlexItem = true;
                break;
            }
        }
        holder.flexLabelList.setVisibility(hasFlexItem ? View.VISIBLE : View.GONE);

        // 绑定停车评分
        if ("1".equals(tagMap.get(item.uid))) {
            holder.scoreTv.setVisibility(View.VISIBLE);
        } else {
            holder.scoreTv.setVisibility(View.GONE);
        }

        // The lambda captures the bind-time adapter position, not the field. The same listener
        // serves the container and the action icon, and onChildClick tells them apart by view id.
        holder.setOnClickListener(v -> {
            NormalPoiSecondLevelAdapter.this.onChildClick(position, v);
        });
        // The divider is hidden only under the last row.
        holder.setLineVisible(position != getItemCount() - 1);

        // 无障碍描述
        holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Row and action icon descriptions use a one-based index, so position 0 is announced as
        // item 1.
        holder.itemView.setContentDescription(String.valueOf(holder.nameTv.getText()) + ";\u67e5\u770b\u7b2c" + (position + 1) + "\u4e2a");
        holder.actionIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.actionIconView.setContentDescription("\u53bb\u7b2c" + (position + 1) + "\u4e2a;\u7b2c" + (position + 1) + "\u4e2a");
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_parking, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * 设置列表数据
     *
     * @param position 列表中的位置
     * @param parkList 停车场列表
     * @param master   主停车场
     */
    public void setData(int position, List<PoiParkInfoEX> parkList, PoiParkInfo master) {
        // Stores the list reference as given and rebinds all rows.
        this.position = position;
        this.parkList = parkList;
        this.masterPark = master;
        notifyDataSetChanged();
    }

    /**
     * 重设列表中的动态数据
     *
     * @param dynamicMap 停车场和对应动态数据
     */
    public void refreshDynamicInfo(Map<String, PoiDynamic> dynamicMap) {
        // A null or empty map is ignored and logged as an error, so this method cannot clear old
        // occupancy data.
        if (dynamicMap == null || dynamicMap.size() == 0) {
            TLog.e(TAG, "refreshRecParkDynamicInfo data err");
            return;
        }

        TLog.d(TAG, "[check_dynamic] refreshRecParkDynamicInfo size : " + dynamicMap.size());

        // Replaces the contents instead of the reference, so holders reading dynamicMap see the
        // new data.
        this.dynamicMap.clear();
        this.dynamicMap.putAll(dynamicMap);
        notifyDataSetChanged();
    }

    /**
     * 重设列表中停车场标签数据
     *
     * @param tagMap 停车场和对应标签数据
     */
    public void setTagMap(Map<String, String> tagMap) {
        // Same rule as refreshDynamicInfo but silent: empty input keeps the previous flags.
        if (tagMap == null || tagMap.size() == 0) {
            return;
        }

        this.tagMap.clear();
        this.tagMap.putAll(tagMap);
        notifyDataSetChanged();
    }

    public final String getDisplayName(PoiParkInfo item) {
        // Falls back to the full name when shortName is null or empty.
        return TextUtils.isEmpty(item.shortName) ? item.name : item.shortName;
    }

    @Nullable
    public final PoiParkInfoEX getItemAt(int pos) {
        // getItemCount returns zero for a null list, so reaching parkList.get guarantees the list
        // is non-null and the index is in range.
        if (pos < 0 || pos >= getItemCount()) {
            return null;
        }

        return parkList.get(pos);
    }

    private void onChildClick(int pos, View view) {
        // An action-icon click reports onItemChanged, and any other click (the container) reports
        // onItemSelected. Both pass the outer row index first and the entry index second.
        if (view.getId() == R.id.iv_action) {
            listener.onItemChanged(position, pos);
        } else {
            if (listener != null) {
                listener.onItemSelected(position, pos); // 这里是点击列表条目
            }
        }
    }

    // 即停即走标签
    public final void bindStopLeaveTag(String recommendTipsFirst, ItemViewHolder holder) {
        String stopLeave = AppUtils2.getAppContext().getResources().getString(R.string.stop_leave_immediately_label);
        // TextUtils.equals accepts null on either side, so a null tip simply hides the tag.
        if (TextUtils.equals(recommendTipsFirst, stopLeave)) {
            holder.stopLeaveTagTv.setVisibility(View.VISIBLE);
        } else {
            holder.stopLeaveTagTv.setVisibility(View.GONE);
        }
    }

    /**
     * Inner, non-static class so its bind methods can read the adapter's dynamicMap and
     * masterPark.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout containerCl;
        public TextView nameTv;
        public TextView stopLeaveTagTv;
        public TextView parkNumStatusTv;
        public TextView subTipsTv;
        public TextView distancePriceTv;
        public ImageView itemImageView;
        public LinearLayout parkInfoLayout;
        public LinearLayout parkNumLabelLayout;
        public TextView parkNumLeftTv;
        public TextView parkNumTotalTv;
        public LinearLayout parkNumContainer;
        public LinearLayout richInfoLabelLayout;
        public TextView richTotalTv;
        public TextView positionTagTv;
        public TextView actionTv;
        public TextView explainTv;
        /**
         * Per-holder state shared by bindParkNum, bindWaitInfo and bindExplainText within one
         * bind; it survives recycling until bindParkNum resets it.
         */
        public String updateTimeText;
        public ImageView actionIconView;
        public View lineView;
        public TextView subLabelTv;
        public TextView naviParkAreaTagTv;
        public TextView naviStatusTagTv;
        public TextView chargeEnableTagTv;
        public FlexboxLayout flexLabelList;
        public TextView waitTimeDescTv;
        public LinearLayout waitInfoLayout;
        public TextView scoreTv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            containerCl = itemView.findViewById(R.id.rec_park_container_cl);
            nameTv = itemView.findViewById(R.id.recommend_park_name_tv);
            stopLeaveTagTv = itemView.findViewById(R.id.tv_label_stop_and_leave_immediately_tag);
            parkNumStatusTv = itemView.findViewById(R.id.tv_park_num_status);
            subTipsTv = itemView.findViewById(R.id.tv_sub_tips);
            distancePriceTv = itemView.findViewById(R.id.tv_distance_and_price);
            itemImageView = itemView.findViewById(R.id.iv_item);
            parkInfoLayout = itemView.findViewById(R.id.ll_park_info);
            parkNumLabelLayout = itemView.findViewById(R.id.ll_park_num_label);
            richInfoLabelLayout = itemView.findViewById(R.id.ll_park_rich_info_label);
            parkNumLeftTv = itemView.findViewById(R.id.tv_park_num_left);
            parkNumTotalTv = itemView.findViewById(R.id.tv_park_num_total);
            parkNumContainer = itemView.findViewById(R.id.ll_park_num_container);
            richTotalTv = itemView.findViewById(R.id.tv_park_rich_total);
            positionTagTv = itemView.findViewById(R.id.tv_label_position_tag);
            actionTv = itemView.findViewById(R.id.tv_action);
            explainTv = itemView.findViewById(R.id.tv_explain);
            actionIconView = itemView.findViewById(R.id.iv_action);
            lineView = itemView.findViewById(R.id.view_line);
            subLabelTv = itemView.findViewById(R.id.tv_label_sub);
            naviParkAreaTagTv = itemView.findViewById(R.id.tv_label_navi_park_area_tag);
            naviStatusTagTv = itemView.findViewById(R.id.tv_label_navi_status_tag);
            chargeEnableTagTv = itemView.findViewById(R.id.tv_label_charge_enable);
            flexLabelList = itemView.findViewById(R.id.fl_label_list);
            waitTimeDescTv = itemView.findViewById(R.id.tv_wait_time_desc);
            waitInfoLayout = itemView.findViewById(R.id.ll_park_wait_info);
            scoreTv = itemView.findViewById(R.id.tv_label_parking_score);
        }

        public void bindExplainText() {
            // Hides the explanation line when neither occupancy nor wait data produced an update
            // time.
            if (TextUtils.isEmpty(updateTimeText)) {
                explainTv.setVisibility(View.GONE);
            } else {
                explainTv.setVisibility(View.VISIBLE);
                explainTv.setText(updateTimeText);
            }
        }

        public void bindTotalParkInfo(PoiParkInfo.PoiParkRichInfo poiParkRichInfo) {
            // The live-count label is always hidden here; the total-capacity tag replaces it when
            // present.
            parkNumLabelLayout.setVisibility(View.GONE);

            if (poiParkRichInfo != null && !TextUtils.isEmpty(poiParkRichInfo.totalParkTag)) {
                richInfoLabelLayout.setVisibility(View.VISIBLE);
                richTotalTv.setText(poiParkRichInfo.totalParkTag);

                parkInfoLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a total tag, the whole park info block is hidden, including any wait
                // info shown inside it.
                parkInfoLayout.setVisibility(View.GONE);
                richInfoLabelLayout.setVisibility(View.GONE);
            }
        }

        public void setOnClickListener(View.OnClickListener listener) {
            // Both the row container and the action icon share one listener.
            containerCl.setOnClickListener(listener);
            actionIconView.setOnClickListener(listener);
        }

        public void setParkNumText(int parkNumLeft, int parkNumTotal) {
            // With either count view missing, the count area is hidden instead of set.
            if (parkNumTotalTv == null || parkNumLeftTv == null) {
                TLog.e(TAG, "setParkNum: mParkCountTv is null");
                setParkNumVisible(false);
                return;
            }

            // Each number gets a fixed prefix, and the total also a leading slash; for example
            // left 3 and total 50 give the prefix plus "3" and "/" plus the prefix plus "50".
            String tempLeftNum = "\u7a7a" + parkNumLeft;
            String tempTotalNum = "/\u5171" + parkNumTotal;

            parkNumLeftTv.setText(tempLeftNum);
            parkNumTotalTv.setText(tempTotalNum);
        }

        // 绑定排队等待信息
        public final void bindWaitInfo(PoiParkInfo info) {
            PoiDynamic poiDynamic = null;
            // Looks the park up by uid; no map, no entry or a null info all hide the wait block.
            if (info == null || dynamicMap == null || dynamicMap.size() <= 0) {
                poiDynamic = null;
            } else {
                poiDynamic = dynamicMap.get(info.uid);
            }
            if (poiDynamic == null) {
                waitInfoLayout.setVisibility(View.GONE);
            } else {
                waitInfoLayout.setVisibility(View.VISIBLE);
                int type = poiDynamic.waitTimeType;
                // A negative wait type hides the block again right after it was made visible.
                if (type < 0) {
                    waitInfoLayout.setVisibility(View.GONE);
                    return;
                }
                String desc = poiDynamic.waitTimeDesc;
                // Only the colour resource half of the status pair is used.
                int color = ParkUtils.getParkWaitStatusByType(type).second;
                // Type 0 shows the description as given; any other type gets a fixed prefix.
                if (type != 0) {
                    desc = "\u6392\u961f" + desc;
                }
                waitTimeDescTv.setText(desc);
                waitTimeDescTv.setTextColor(ResourceUtils2.getColor(color));

                long timeStamp = poiDynamic.timestamp;
                // The wait timestamp is only a fallback: an update time already set by bindParkNum
                // wins.
                if (TextUtils.isEmpty(updateTimeText)) {
                    updateTimeText = ParkUtils.getParkDynamicInfoUpdateTimeStr(timeStamp);
                }
                // Only ever shows the info block, never hides it, so this method cannot undo
                // bindParkNum's visibility.
                parkInfoLayout.setVisibility(View.VISIBLE);
            }
        }

        // 绑定剩余车位信息
        public void bindParkNum(Map<String, PoiDynamic> parkDynamicMap, PoiParkInfo info) {
            // Reset first because holders are recycled and bindWaitInfo treats a non-empty value
            // as already set.
            updateTimeText = "";
            int coType = PoiUtils2.parseSafeInt(info.coType);
            boolean isParking = PoiUtils2.isParkingRouteType(coType);
            // Non-parking route types show no capacity or occupancy block at all.
            if (!isParking) {
                richInfoLabelLayout.setVisibility(View.GONE);
                parkInfoLayout.setVisibility(View.GONE);
                parkNumLabelLayout.setVisibility(View.GONE);
                return;
            }

            boolean isShowRichInfo = true;
            if (parkDynamicMap != null && parkDynamicMap.size() > 0) {
                // With any occupancy data present, the rich label starts hidden; it reappears only
                // through bindTotalParkInfo.
                richInfoLabelLayout.setVisibility(View.GONE);
                PoiDynamic dynamic = parkDynamicMap.get(info.uid);
                if (dynamic != null && dynamic.total > 0) {
                    int left = dynamic.left;
                    int total = dynamic.total;
                    long updateTs = dynamic.updateTime;

                    // If the data has expired, the total-park tag is shown and the method returns
                    // before isShowRichInfo is checked.
                    boolean isTtlValid = !ParkUtils.isParkingUpdateTimeExpired(updateTs);
                    if (!isTtlValid) {
                        TLog.d(TAG, " dynamic info is expired! ");
                        bindTotalParkInfo(info.poiParkRichInfo);
                        return;
                    }

                    if (total > 0) {
                        isShowRichInfo = false;
                        setParkNumText(left, total);
                        // The second element of the ratio pair is an enum, and its ordinal selects
                        // the style in bindRemainLotStyle.
                        bindRemainLotStyle(ParkUtils.calculateRemainParkingLotRatio(left, total).second.ordinal());
                        // Must come after bindRemainLotStyle, which sets the status text; zero
                        // free spaces overrides it with the full message.
                        if (left == 0) {
                            parkNumStatusTv.setText(AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_full));
                        }
                        setParkNumVisible(true);
                    }

                    // A zero update time leaves updateTimeText empty so bindWaitInfo may supply
                    // one.
                    if (updateTs != 0) {
                        String updateTime = ParkUtils.getParkDynamicInfoUpdateTimeStr(updateTs);
                        if (!TextUtils.isEmpty(updateTime)) {
                            updateTimeText = updateTime;
                        }
                    }
                }
            }

            // Reached when there is no map, no entry for the uid or a non-positive total; the
            // total-capacity tag is then shown instead of live counts.
            if (isShowRichInfo) {
                bindTotalParkInfo(info.poiParkRichInfo);
            }
        }

        public final void bindAttachedTag(PoiParkInfoEX item) {
            // Only subType 1 entries whose masterUid equals the master park's uid show the fixed
            // attached-park label; a null masterPark hides it.
            if (item.subType == 1) {
                String thisId = item.masterUid;
                if (masterPark != null && TextUtils.equals(thisId, masterPark.uid)) {
                    subLabelTv.setVisibility(View.VISIBLE);
                    subLabelTv.setText("\u9644\u5c5e\u505c\u8f66\u573a");
                } else {
                    subLabelTv.setVisibility(View.GONE);
                }
            } else {
                subLabelTv.setVisibility(View.GONE);
            }
        }

        public final void bindRemainLotStyle(int rank) {
            int textColor = 0;
            Drawable statusBg = null;
            Drawable numBg = null;
            String text = "";
            // Rank 0 uses warning style, 1 and 3 danger, 2 success. Any other value uses highlight
            // text colour with success backgrounds and the same text as 2.
            switch (rank) {
                case 0:
                    textColor = ResourceUtils2.getColor(R.color.text_eco_warn);
                    statusBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_warn);
                    numBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_warn);
                    text = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_few);
                    break;
                case 1:
                case 3:
                    textColor = ResourceUtils2.getColor(R.color.text_eco_danger);
                    statusBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger);
                    numBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger);
                    text = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_tight);
                    break;
                case 2:
                    textColor = ResourceUtils2.getColor(R.color.text_eco_success);
                    statusBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_success);
                    numBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_success);
                    text = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_enough);
                    break;
                default:
                    textColor = ResourceUtils2.getColor(R.color.text_main_highlight);
                    statusBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_success);
                    numBg = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_success);
                    text = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_enough);
                    break;
            }
            // Colours and backgrounds are applied to the status text, the free-space number and
            // its container together.
            parkNumStatusTv.setBackground(statusBg);
            parkNumStatusTv.setText(text);
            parkNumLeftTv.setTextColor(textColor);
            parkNumContainer.setBackground(numBg);
        }

        public void setLineVisible(boolean isVisible) {
            lineView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        /**
         * Checks only the label layout for null, then toggles left count, total count, label
         * layout and the outer info block as one unit.
         */
        public void setParkNumVisible(boolean isVisible) {
            if (parkNumLabelLayout == null) {
                TLog.e(TAG, "showParkNumTv: mParkCountContainer is null");
                return;
            }
            parkNumLeftTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            parkNumTotalTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            parkNumLabelLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            parkInfoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
