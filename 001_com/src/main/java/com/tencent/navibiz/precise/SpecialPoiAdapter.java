/*
 * Shows a list of parking and entry points for a destination in a RecyclerView. It can show
 * everything at once or stay collapsed to two rows plus a footer that expands the list when
 * clicked. setData splits the inherited poiParkInfos by subType into gateList and parkList, and
 * switchTab later refills poiParkInfos from one of them. Live space counts, wait times and score
 * flags arrive separately through updateDynamicInfo and updateTagMap, and each update redraws
 * every row. The inner PoiViewHolder reads those adapter maps during bind2, which runs a fixed
 * sequence of binders over one item.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.skin3.ResourceUtils2;

public class SpecialPoiAdapter extends BasePreciseDestinationAdapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SpecialPoiAdapter";

    /**
     * TYPE_POI rows hold one item each; TYPE_FOOTER is used only at position 2 while the list is
     * collapsed.
     */
    private static final int TYPE_POI = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * While false the list is collapsed. In this code it is set only by the constructor and by
     * expandList, so once the list is expanded it stays expanded.
     */
    public boolean showAll;
    /**
     * Read once when the adapter is built; chargeTag is shown only when this is true.
     */
    public boolean isNewEnergy;
    /**
     * Dynamic parking data keyed by POI id: bind code looks up item.uid, getDynamicInfo looks up
     * poiId. updateDynamicInfo replaces the whole map.
     */
    public Map<String, PoiDynamic> dynamicInfoMap = new HashMap<>();
    /**
     * Filled in setData with items whose subType is 0; switchTab copies it into poiParkInfos for
     * the gate tab.
     */
    public List<PoiParkInfoEX> gateList = new ArrayList<>();
    /**
     * Filled in setData with items whose subType is 1; items with any other subType go into
     * neither list.
     */
    public List<PoiParkInfoEX> parkList = new ArrayList<>();
    /**
     * Maps a uid to a flag string; bindScore shows the score label only when the value is exactly
     * "1".
     */
    public Map<String, String> tagMap = new HashMap<>();

    public SpecialPoiAdapter(boolean showAll) {
        this.showAll = showAll;
        isNewEnergy = NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_POI inflates the load-more footer.
        if (viewType == TYPE_POI) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_parking,
                    parent, false);
            return new PoiViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more_park, parent,
                    false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        super.onBindItem(holder, position);
        // Footer rows get no accessibility text. Ordinals are 1-based, so position 0 is read as
        // item 1. The row description reuses nameText, so it must run after bind2 has set the
        // name.
        if (holder instanceof SpecialPoiAdapter.PoiViewHolder) {
            SpecialPoiAdapter.PoiViewHolder poiViewHolder = (SpecialPoiAdapter.PoiViewHolder) holder;

            // 列表无障碍
            poiViewHolder.rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            poiViewHolder.itemView.setContentDescription(poiViewHolder.getNameText().getText() + ";查看第" + (position + 1) + "个");
            poiViewHolder.getActionIcon().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            poiViewHolder.getActionIcon().setContentDescription("去第" + (position + 1) + "个;第" + (position + 1) + "个");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpecialPoiAdapter.PoiViewHolder) {
            PoiViewHolder poiHolder = (PoiViewHolder) holder;
            // The count passed here includes the footer when collapsed. For example, with 5 items
            // it is 3, so row 1 is not seen as the last row by the divider check in bind2;
            // updateBackground handles that case.
            poiHolder.bind2(poiParkInfos.get(position), position, getItemCount(), listener);
        } else if (holder instanceof SpecialPoiAdapter.FooterViewHolder) {
            SpecialPoiAdapter.FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer click calls expandList, which changes both the row count and the view
            // type at position 2.
            footerViewHolder.bind(this::expandList);
        }
        // Runs last so that nameText already holds this row's name when the content description is
        // built.
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // When collapsed the list reports 3 rows, two items and a footer, no matter how many more
        // items exist; with fewer than two items it reports just those items, so bind never reads
        // past the end of poiParkInfos.
        return showAll || super.getItemCount() < 2 ? super.getItemCount() : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With fewer than two items getItemCount is at most 1, so position 2 is never requested
        // and no footer appears.
        return !showAll && position == 2 ? TYPE_FOOTER : TYPE_POI;
    }

    /**
     * A full data-set refresh is used because the row count, the view type at position 2 and every
     * row's background all depend on showAll.
     */
    private void expandList(View view) {
        showAll = true;
        notifyDataSetChanged();
    }

    @Override
    public PoiParkInfoEX getItemByPosition(int position, int subPos) {
        // The position argument is ignored; only subPos is used to index the item list.
        return getItem(subPos);
    }

    @Override
    public int getItemType(PoiParkInfoEX item) {
        if (poiParkInfos != null) {
            for (int i = 0; i < poiParkInfos.size(); i++) {
                PoiParkInfoEX poiParkInfoEX = poiParkInfos.get(i);
                if (PoiUtils2.isSameParkInfo(poiParkInfoEX, item)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public PoiDynamic getDynamicInfo(PoiInfo poiInfo) {
        // An empty map returns null before any key lookup. Otherwise the lookup uses
        // poiInfo.poiId, and a missing key also gives null.
        if (dynamicInfoMap != null && dynamicInfoMap.size() != 0) {
            return dynamicInfoMap.get(poiInfo.poiId);
        }
        return null;
    }

    /**
     * This is a non-static inner class, so each holder reads the adapter's current dynamicInfoMap,
     * tagMap, isNewEnergy, showAll and inherited parkInfo at bind time rather than keeping copies.
     */
    public class PoiViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView nameText; // 名称

        public ConstraintLayout container;

        public ImageView icon;
        public ImageView actionIcon;
        public TextView actionText;
        public TextView stopLeaveTag; // 即停即走

        public TextView selectTag; // 选择
        public TextView otherTag;
        public TextView distanceText;

        // 推荐停车位标签
        public LinearLayout recommendLabelContainer;
        public TextView recommendLabelText;

        // 车位信息
        public LinearLayout parkInfoLayout;

        // 车位余量
        public LinearLayout parkNumLayout; // 车位余量容器
        public TextView numStatusText; // 车位余量状态
        public LinearLayout numContainer; // 车位余量容器
        public TextView numTotalText; // 车位总量
        public TextView numLeftText; // 车位余量

        // 车位丰富信息
        public LinearLayout richInfoLayout;
        public TextView richTotalText; // 车位概要

        // 其他信息
        public TextView positionTag; // 路边、占道、地上、地下

        public TextView shuttleTag; // 是否有摆渡车
        public TextView explainText; // 更新时间说明
        public View divider;

        public TextView subText; // 附属停车场标签
        public TextView areaTag;

        public TextView naviStatusTag;
        public TextView chargeTag; // 可以充电提示

        public FlexboxLayout labelFlexbox;
        public TextView waitTimeText;
        public LinearLayout waitInfoLayout;
        /**
         * Not a view but a per-bind text value. bindParkNumInfo resets and may set it,
         * bindWaitInfo fills it only if it is still empty, and showExplain displays it.
         */
        public String updateTime;
        public TextView scoreText;

        /**
         * All child views are looked up once here; the binders below only change their text,
         * visibility and background.
         */
        public PoiViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.recommend_park_name_tv);
            container = itemView.findViewById(R.id.rec_park_container_cl);
            icon = itemView.findViewById(R.id.iv_item);
            actionIcon = itemView.findViewById(R.id.iv_action);
            actionText = itemView.findViewById(R.id.tv_action);
            stopLeaveTag = itemView.findViewById(R.id.tv_label_stop_and_leave_immediately_tag);
            selectTag = itemView.findViewById(R.id.tv_label_select);
            otherTag = itemView.findViewById(R.id.tv_label_other_tag);
            distanceText = itemView.findViewById(R.id.tv_distance_and_price);
            recommendLabelContainer = itemView.findViewById(R.id.recommend_label_container);
            recommendLabelText = itemView.findViewById(R.id.tv_park_recommend_label);
            parkInfoLayout = itemView.findViewById(R.id.ll_park_info);
            parkNumLayout = itemView.findViewById(R.id.ll_park_num_label);
            richInfoLayout = itemView.findViewById(R.id.ll_park_rich_info_label);
            numStatusText = itemView.findViewById(R.id.tv_park_num_status);
            numContainer = itemView.findViewById(R.id.ll_park_num_container);
            numTotalText = itemView.findViewById(R.id.tv_park_num_total);
            numLeftText = itemView.findViewById(R.id.tv_park_num_left);
            richTotalText = itemView.findViewById(R.id.tv_park_rich_total);
            positionTag = itemView.findViewById(R.id.tv_label_position_tag);
            shuttleTag = itemView.findViewById(R.id.tv_label_shuttle_tag);
            explainText = itemView.findViewById(R.id.tv_explain);
            divider = itemView.findViewById(R.id.view_line);
            subText = itemView.findViewById(R.id.tv_label_sub);
            areaTag = itemView.findViewById(R.id.tv_label_navi_park_area_tag);
            naviStatusTag = itemView.findViewById(R.id.tv_label_navi_status_tag);
            chargeTag = itemView.findViewById(R.id.tv_label_charge_enable);
            labelFlexbox = itemView.findViewById(R.id.fl_label_list);
            waitTimeText = itemView.findViewById(R.id.tv_wait_time_desc);
            waitInfoLayout = itemView.findViewById(R.id.ll_park_wait_info);
            scoreText = itemView.findViewById(R.id.tv_label_parking_score);
        }

        public void bind2(PoiParkInfoEX item, int position, int count, ItemListener listener) {
            // A null item returns before any view is touched, so the row keeps whatever a recycled
            // holder last showed.
            if (item == null) {
                return;
            }
            // 绑定名称
            nameText.setText(getParkName(item));
            nameText.setVisibility(View.VISIBLE);
            bindIcon(item);
            bindActionText(item);
            //车位余量
            bindParkNumInfo(dynamicInfoMap, item);
            // This flag is used only when bindDistanceInfo falls back to a recommendation tip for
            // the distance text.
            boolean isNotLinkage = PoiUtils2.isNotLinkage(item);
            bindDistanceInfo(item, isNotLinkage);
            bindSubTag(item);
            //area tag
            if (item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.parkNavigationTag)) {
                areaTag.setVisibility(View.VISIBLE);
                areaTag.setText(item.poiParkRichInfo.parkNavigationTag);
            } else {
                areaTag.setVisibility(View.GONE);
            }
            //naviStatusTag
            if (item.poiParkRichInfo != null && item.poiParkRichInfo.naviStatusTag != null
                    && item.poiParkRichInfo.naviStatusTag.size() > 0) {
                naviStatusTag.setVisibility(View.VISIBLE);
                naviStatusTag.setText(item.poiParkRichInfo.naviStatusTag.get(0));
            } else {
                naviStatusTag.setVisibility(View.GONE);
            }
            //chargeTag
            if (isNewEnergy && item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.chargeTag)) {
                chargeTag.setVisibility(View.VISIBLE);
                chargeTag.setText(item.poiParkRichInfo.chargeTag);
            } else {
                chargeTag.setVisibility(View.GONE);
            }
            bindTips(item);
            // The last row by count gets no divider. When the list is collapsed, updateBackground
            // may hide it as well.
            divider.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
            // This call can hide the divider again, so it has to come after the line above, which
            // may make it visible.
            updateBackground(position, count, container);
            bindWaitInfo(item);
            // Runs after both bindParkNumInfo and bindWaitInfo so that either one's update time is
            // shown.
            showExplain();
            bindScore(item.uid);
            // The row and the action icon share this listener; onActionClick tells them apart by
            // view id. The position is captured at bind time.
            setOnClickListener(v -> {
                onActionClick(listener, position, v);
            });
            // Reads the visibility that the earlier binders set on the tag views, so it must stay
            // the final step. The flexbox is hidden when none of its children is visible.
            boolean hasVisibleChild = false;
            for (int i = 0; i < labelFlexbox.getChildCount(); i++) {
                if (labelFlexbox.getChildAt(i).getVisibility() == View.VISIBLE) {
                    hasVisibleChild = true;
                    break;
                }
            }
            labelFlexbox.setVisibility(hasVisibleChild ? View.VISIBLE : View.GONE);
        }

        /**
         * The list passed in is the item's own recommendTipsMain. Removing "仅行人" (only the first
         * occurrence, since remove(Object) is used) changes the item itself. Any exception is
         * printed and swallowed.
         */
        public final void bindRecommendTips(List<String> data) {
            stopLeaveTag.setVisibility(View.GONE);
            selectTag.setVisibility(View.GONE);
            try {
                if (data != null && data.size() > 0) {
                    data.remove("仅行人");
                    if (data.size() > 0) {
                        String content = data.get(0);
                        // Only the first remaining tip decides which label is shown; the
                        // stop-and-leave and select tags were already hidden above.
                        if ("最佳".equals(content)) {
                            // Here the label text is data.get(0), which is the "最佳" entry itself.
                            showRecommendLabel(data);
                        } else if ("即停即走".equals(content)) {
                            showStopLeaveTag(content);
                            recommendLabelContainer.setVisibility(View.GONE);
                        } else if (content.contains("选择")) {
                            showSelectTag(content);
                        } else {
                            showTagList(otherTag, data);
                            recommendLabelContainer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    recommendLabelContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void showRecommendLabel(List<String> data) {
            // A null or empty list hides the label container; otherwise only the first entry is
            // shown.
            if (data == null || data.isEmpty()) {
                recommendLabelContainer.setVisibility(View.GONE);
            } else {
                recommendLabelContainer.setVisibility(View.VISIBLE);
                recommendLabelText.setText(data.get(0));
            }
        }

        public final void bindSubTag(PoiParkInfoEX item) {
            // The sub-lot label appears only for subType 1 items whose masterUid equals the
            // inherited parkInfo uid. TextUtils.equals treats two nulls as equal.
            if (item.subType == 1) {
                String curParkUID = item.masterUid;
                if (parkInfo != null && TextUtils.equals(curParkUID, parkInfo.uid)) {
                    subText.setVisibility(View.VISIBLE);
                    subText.setText("附属停车场");
                } else {
                    subText.setVisibility(View.GONE);
                }
            } else {
                subText.setVisibility(View.GONE);
            }
        }

        public void bindTips(PoiParkInfo item) {
            // A null item hides only otherTag and leaves the other tip views unchanged.
            if (item == null) {
                otherTag.setVisibility(View.GONE);
                return;
            }
            bindRecommendTips(item.recommendTipsMain);
        }

        public final String getParkName(PoiParkInfo parkInfo) {
            // Returns the name field directly; a null parkInfo would throw here.
            return parkInfo.name;
        }

        public void bindDistancePrice(PoiParkInfo.PoiParkRichInfo poiParkRichInfo, String signTag) {
            // The text is joined from the sign tag and the price tag. For example, tag "A" with
            // price "B" gives "A | B", a single part is shown alone, and when both are empty the
            // view is hidden.
            boolean hasPriceInfo = poiParkRichInfo != null && !TextUtils.isEmpty(poiParkRichInfo.parkChargeAllTag);
            boolean hasTag = !TextUtils.isEmpty(signTag);
            if (!hasTag && !hasPriceInfo) {
                distanceText.setVisibility(View.GONE);
            } else {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(signTag)) {
                    builder.append(signTag);
                    if (hasPriceInfo) {
                        builder.append(" | ");
                    }
                }
                if (hasPriceInfo) {
                    builder.append(poiParkRichInfo.parkChargeAllTag);
                }
                distanceText.setText(builder.toString());
                distanceText.setVisibility(View.VISIBLE);
            }
        }

        public void bindPositionTag(PoiParkInfo.PoiParkRichInfo poiParkRichInfo) {
            // Position values are normalised: "路边" and "占道" both show "路边", and the
            // full-width-comma pair "地上，地下" shows "地上地下". "地上", "地下" and "立体" pass through
            // unchanged, and any other value becomes empty, which hides the tag.
            if (poiParkRichInfo == null || TextUtils.isEmpty(poiParkRichInfo.parkPositionTag)) {
                positionTag.setVisibility(View.GONE);
            } else {
                String parkPositionTag = poiParkRichInfo.parkPositionTag;
                if ("路边".equals(parkPositionTag) || "占道".equals(parkPositionTag)) {
                    showPositionTag("路边");
                } else if ("地上，地下".equals(parkPositionTag)) {
                    showPositionTag("地上地下");
                } else if ("地上".equals(parkPositionTag) || "地下".equals(parkPositionTag)
                        || "立体".equals(parkPositionTag)) {
                    showPositionTag(parkPositionTag);
                } else {
                    showPositionTag("");
                }
            }
        }

        public void bindIcon(PoiParkInfo item) {
            icon.setVisibility(View.VISIBLE);
            int iconId;
            // subType 1 gets the parking icon; every other subType gets the entry-door icon.
            if (item.subType == 1) {
                iconId = R.drawable.ic_recommend_park_icon;
            } else {
                iconId = R.drawable.skin_icon_park_entry_type_door;
            }
            icon.setImageDrawable(ResourceUtils2.getDrawable(iconId));
        }

        public void bindActionText(PoiParkInfo parkInfo) {
            // Both strings are resolved on every bind, and only one is used, chosen by subType 1
            // versus any other value.
            String parkStr =
                    AppUtils2.getAppContext().getResources().getString(R.string.action_tips_go_parking);
            String pickupOrDeliverStr = AppUtils2.getAppContext().getResources().getString(
                    R.string.action_tips_go_pickup_or_deliver);
            String actionTips = parkInfo.subType == 1 ? parkStr : pickupOrDeliverStr;
            actionText.setText(actionTips);
        }

        public void showParkNum(boolean show) {
            // Only parkNumLayout is null-checked. The other three views are switched with it so
            // that a count row never appears outside its parent layout.
            if (parkNumLayout == null) {
                TLog.e(TAG, "showParkNumTv: mParkCountContainer is null");
                return;
            }
            numLeftText.setVisibility(show ? View.VISIBLE : View.GONE);
            numTotalText.setVisibility(show ? View.VISIBLE : View.GONE);
            parkNumLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            parkInfoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void showShuttleTag(PoiParkInfo.PoiParkRichInfo poiParkRichInfo) {
            if (poiParkRichInfo == null || TextUtils.isEmpty(poiParkRichInfo.shuttleTag)) {
                shuttleTag.setVisibility(View.GONE);
            } else {
                shuttleTag.setText(poiParkRichInfo.shuttleTag);
                shuttleTag.setVisibility(View.VISIBLE);
            }
        }

        public final void showExplain() {
            // An empty or null updateTime hides the explanation line.
            if (TextUtils.isEmpty(updateTime)) {
                explainText.setVisibility(View.GONE);
            } else {
                explainText.setVisibility(View.VISIBLE);
                explainText.setText(updateTime);
            }
        }

        public void setParkNum(int left, int total) {
            // If either text view is missing, the whole count block is hidden instead of showing
            // half of it.
            if (numLeftText == null || numTotalText == null) {
                TLog.e(TAG, "setParkNum: mParkCountTv is null");
                showParkNum(false);
                return;
            }
            // For example, left 5 and total 20 display as "空5" and "/共20".
            numLeftText.setText("空" + left);
            numTotalText.setText("/共" + total);
        }

        public final void applyRemainStatusColor(int type) {
            // The type is the ordinal of the enum returned by
            // ParkUtils.calculateRemainParkingLotRatio, so reordering that enum changes which
            // style is shown.
            TLog.d(TAG, "[check_dynamic] setSubTextColor type : " + type);
            // Success styling is the default. 0 switches to warn, 1 and 3 to danger, and 2 or any
            // other value keeps the success drawables and tips.
            int color = ResourceUtils2.getColor(R.color.text_eco_success);
            Drawable numStatusTextDrawable = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_success);
            Drawable numContainerDrawable = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_success);
            String tips = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_enough);
            switch (type) {
                case 0:
                    color = ResourceUtils2.getColor(R.color.text_eco_warn);
                    numStatusTextDrawable = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_warn);
                    numContainerDrawable = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_warn);
                    tips = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_few);
                    break;
                case 1:
                case 3:
                    color = ResourceUtils2.getColor(R.color.text_eco_danger);
                    numStatusTextDrawable = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger);
                    numContainerDrawable = ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger);
                    tips = AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_tight);
                    break;
                case 2:
                    color = ResourceUtils2.getColor(R.color.text_eco_success);
                    break;
                default:
                    break;
            }
            numStatusText.setBackground(numStatusTextDrawable);
            numStatusText.setText(tips);
            numLeftText.setTextColor(color);
            numContainer.setBackground(numContainerDrawable);
        }

        /**
         * 车位余量信息
         */
        public void bindParkNumInfo(Map<String, PoiDynamic> dataList, PoiParkInfo item) {
            // Cleared first so a recycled holder never shows the previous item's update time.
            updateTime = "";
            boolean useRichInfo = true;
            // Only parking route types, with coType parsed through parseSafeInt, show space info;
            // every other type hides all three info layouts.
            if (PoiUtils2.isParkingRouteType(PoiUtils2.parseSafeInt(item.coType))) {
                // With an empty map the block is skipped, useRichInfo stays true, and the static
                // summary is used.
                if (dataList.size() > 0) {
                    richInfoLayout.setVisibility(View.GONE);
                    PoiDynamic dynamic = dataList.get(item.uid);
                    // Also returns to the static summary when there is no entry for this uid or
                    // when total is zero or negative.
                    if (dynamic != null && dynamic.total > 0) {
                        int left = dynamic.left;
                        int total = dynamic.total;
                        long time = dynamic.updateTime;
                        boolean isExpired = ParkUtils.isParkingUpdateTimeExpired(time);
                        // An expired update falls back to the static summary via bindTotal.
                        if (isExpired) {
                            TLog.d(TAG, " dynamic info is expired! ");
                            // The early return skips the update-time step below, so an expired
                            // count also leaves the explanation line hidden.
                            bindTotal(item.poiParkRichInfo);
                            return;
                        }
                        if (total > 0) {
                            useRichInfo = false;
                            setParkNum(left, total);
                            // This sets the tips text from the ratio, so the left==0 check below
                            // must come after it to override that text with the full message.
                            applyRemainStatusColor(
                                    ParkUtils.calculateRemainParkingLotRatio(left, total).second.ordinal());
                            if (left == 0) {
                                numStatusText.setText(AppUtils2.getAppContext().getResources().getString(R.string.park_num_tips_full));
                            }
                            showParkNum(true);
                        }
                        // A zero timestamp leaves updateTime empty; bindWaitInfo may still fill it
                        // later.
                        if (time != 0) {
                            String timeStr = ParkUtils.getParkDynamicInfoUpdateTimeStr(time);
                            if (!TextUtils.isEmpty(timeStr)) {
                                updateTime = timeStr;
                            }
                        }
                    }
                }
                if (useRichInfo) {
                    bindTotal(item.poiParkRichInfo);
                }
            } else {
                richInfoLayout.setVisibility(View.GONE);
                parkInfoLayout.setVisibility(View.GONE);
                parkNumLayout.setVisibility(View.GONE);
            }
        }

        private void onActionClick(ItemListener listener, int position, View v) {
            // The action icon triggers onItemChanged and any other clicked view triggers
            // onItemSelected. Both pass 0 as the first argument.
            if (v.getId() == R.id.iv_action) {
                listener.onItemChanged(0, position);
            } else if (listener != null) {
                listener.onItemSelected(0, position);
            }
        }

        /**
         * 更新背景
         */
        public final void updateBackground(int position, int count, ConstraintLayout containerView) {
            // The background depends on the row's place in the list: a single row gets all corners
            // rounded, row 0 gets the header shape, inner rows get the centre shape, and the rest
            // get the tail shape.
            if (containerView == null) {
                TLog.e(TAG, "judgeParkBG: container is null");
                return;
            }
            boolean isTail = true;
            if (count == 1) {
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_park_entry_list_item_round_corner));
                return;
            }
            if (position == 0) {
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_park_entry_list_item_round_header));
                isTail = false;
            } else if ((showAll || position != 1) && position != count - 1) {
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_park_entry_list_item_round_center));
                isTail = false;
            }
            if (isTail) {
                divider.setVisibility(View.GONE);
                containerView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_park_entry_list_item_round_tail));
            }
        }

        /**
         * 绑定核心展示信息
         */
        public void bindTotal(PoiParkInfo.PoiParkRichInfo poiParkRichInfo) {
            // The live count layout is hidden first so it never appears next to the static total
            // summary.
            parkNumLayout.setVisibility(View.GONE);
            if (poiParkRichInfo != null && !TextUtils.isEmpty(poiParkRichInfo.totalParkTag)) {
                richInfoLayout.setVisibility(View.VISIBLE);
                richTotalText.setText(poiParkRichInfo.totalParkTag);
                parkInfoLayout.setVisibility(View.VISIBLE);
            } else {
                parkInfoLayout.setVisibility(View.GONE);
                richInfoLayout.setVisibility(View.GONE);
            }
        }

        /**
         * 绑定信息
         */
        public void bindDistanceInfo(PoiParkInfo item, boolean isNotLinkage) {
            // With no rich info, all three distance-area views are hidden.
            final PoiParkInfo.PoiParkRichInfo poiParkRichInfo = item.poiParkRichInfo;
            if (poiParkRichInfo == null) {
                positionTag.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                shuttleTag.setVisibility(View.GONE);
            } else {
                String distanceSignTag = "";
                // The walking distance is used only when both walkDistance and walkTime are
                // positive. Otherwise the first sub-tip is used, unless isNotLinkage is set, in
                // which case the sign tag stays empty.
                if (poiParkRichInfo.walkDistance > 0 && poiParkRichInfo.walkTime > 0) {
                    String distanceTag = DistanceUtils.formatDistanceWithHundredMeterRounding(poiParkRichInfo.walkDistance);
                    distanceSignTag = "距终点" + distanceTag;
                } else {
                    if (!isNotLinkage) {
                        final ArrayList<String> recommendTipsSub = item.recommendTipsSub;
                        if (recommendTipsSub != null) {
                            // This removes the entry from the item's own recommendTipsSub list, so
                            // the change persists beyond this bind.
                            recommendTipsSub.remove("仅行人");
                        }

                        if (recommendTipsSub != null && recommendTipsSub.size() > 0) {
                            distanceSignTag = recommendTipsSub.get(0);
                        }
                    }
                }
                bindDistancePrice(poiParkRichInfo, distanceSignTag);
                bindPositionTag(poiParkRichInfo);
                showShuttleTag(poiParkRichInfo);
            }
        }

        public final void showPositionTag(String text) {
            // An empty string is how bindPositionTag asks for the tag to be hidden.
            if (TextUtils.isEmpty(text)) {
                positionTag.setVisibility(View.GONE);
            } else {
                positionTag.setText(text);
                positionTag.setVisibility(View.VISIBLE);
            }
        }

        public final void showStopLeaveTag(String content) {
            if (TextUtils.isEmpty(content)) {
                stopLeaveTag.setVisibility(View.GONE);
            } else {
                stopLeaveTag.setText(content);
                stopLeaveTag.setVisibility(View.VISIBLE);
            }
        }

        public final void showSelectTag(String content) {
            if (TextUtils.isEmpty(content)) {
                selectTag.setVisibility(View.GONE);
            } else {
                selectTag.setText(content);
                selectTag.setVisibility(View.VISIBLE);
            }
        }

        public final void showTagList(TextView targetView, List<String> data) {
            // Only the first entry of the list is shown in the target view.
            if (data == null || data.isEmpty()) {
                targetView.setVisibility(View.GONE);
            } else {
                targetView.setVisibility(View.VISIBLE);
                targetView.setText(data.get(0));
            }
        }

        public final void bindWaitInfo(PoiParkInfo item) {
            PoiDynamic dynamicInfo = null;
            // Wait info is looked up by uid; a missing item, a missing map or a missing entry
            // hides the wait layout.
            if (item != null && dynamicInfoMap != null) {
                dynamicInfo = dynamicInfoMap.get(item.uid);
            }
            if (dynamicInfo == null) {
                waitInfoLayout.setVisibility(View.GONE);
                return;
            }
            waitInfoLayout.setVisibility(View.VISIBLE);
            int waitTimeType = dynamicInfo.waitTimeType;
            // A negative waitTimeType means no wait data, and the layout is hidden again.
            if (waitTimeType < 0) {
                waitInfoLayout.setVisibility(View.GONE);
                return;
            }
            String desc = dynamicInfo.waitTimeDesc;
            // The second value of the returned pair is cast to Integer and used as the colour
            // resource for the wait text.
            int bg = (Integer) ParkUtils.getParkWaitStatusByType(waitTimeType).second;
            // Type 0 shows the description as given; any other type gets the "排队" prefix.
            if (waitTimeType != 0) {
                desc = "排队" + desc;
            }
            waitTimeText.setText(desc);
            waitTimeText.setTextColor(ResourceUtils2.getColor(bg));
            long time = dynamicInfo.timestamp;
            // The live-count time from bindParkNumInfo takes priority; the wait timestamp is used
            // only when that left updateTime empty.
            if (TextUtils.isEmpty(updateTime)) {
                updateTime = ParkUtils.getParkDynamicInfoUpdateTimeStr(time);
            }
            // Makes the info layout visible even if bindParkNumInfo had hidden it, because wait
            // info is shown inside it.
            parkInfoLayout.setVisibility(View.VISIBLE);
        }

        public final void bindScore(String uid) {
            // A missing uid gives null, which hides the score label.
            if ("1".equals(tagMap.get(uid))) {
                scoreText.setVisibility(View.VISIBLE);
            } else {
                scoreText.setVisibility(View.GONE);
            }
        }

        public void setOnClickListener(View.OnClickListener listener) {
            // The row and the icon share one listener, so handlers must check the view id, as
            // onActionClick does.
            rootView.setOnClickListener(listener);
            actionIcon.setOnClickListener(listener);
        }

        public TextView getNameText() {
            return nameText;
        }

        public ImageView getActionIcon() {
            return actionIcon;
        }

    }

    /**
     * This is a static class because it reads no adapter state; its click action is supplied at
     * bind time.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public void bind(View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }

    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<PoiParkInfoEX> getGateList() {
        return gateList;
    }

    public List<PoiParkInfoEX> getParkList() {
        return parkList;
    }

    public void updateDynamicInfo(Map<String, PoiDynamic> data) {
        // A null or empty update is logged and ignored, so the previous dynamic data stays in
        // place.
        if (data == null || data.size() == 0) {
            TLog.e(TAG, "refreshRecParkDynamicInfo data err");
            return;
        }
        TLog.d(TAG, "[check_dynamic] refreshRecParkDynamicInfo size : " + data.size());
        // The map is cleared before copying, so entries missing from the new data disappear.
        dynamicInfoMap.clear();
        dynamicInfoMap.putAll(data);
        notifyDataSetChanged();
    }

    public void updateTagMap(Map<String, String> data) {
        // A null or empty map is ignored without logging, and the old flags are kept.
        if (data == null || data.isEmpty()) {
            return;
        }
        tagMap.clear();
        tagMap.putAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<PoiParkInfoEX> newData, PoiParkInfo poiParkInfo) {
        super.setData(newData, poiParkInfo);
        // When the new list is null or empty, gateList and parkList keep their earlier contents.
        if (poiParkInfos != null && !poiParkInfos.isEmpty()) {
            gateList.clear();
            parkList.clear();
            for (PoiParkInfoEX item : poiParkInfos) {
                if (item.subType == 0) {
                    gateList.add(item);
                } else if (item.subType == 1) {
                    parkList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The selected tab's list is copied into poiParkInfos; gateList and parkList are separate
     * lists and stay intact. Any other tab type changes nothing.
     */
    public void switchTab(SimpleTabStyleAdapter.TabType type) {
        if (type == SimpleTabStyleAdapter.TabType.POI_PARK) {
            poiParkInfos.clear();
            poiParkInfos.addAll(parkList);
            notifyDataSetChanged();
        } else if (type == SimpleTabStyleAdapter.TabType.POI_GATE) {
            poiParkInfos.clear();
            poiParkInfos.addAll(gateList);
            notifyDataSetChanged();
        }
    }
}
