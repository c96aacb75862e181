/*
 * Fills a parking-lot detail card from a ParkingRichData record and then attaches itself to the
 * given container. bind runs the update methods in a fixed order: labels, parking count, business
 * hours, fee, divider and bottom layout, wait info, walk info. Each update method shows or hides
 * its own views from its own input. The divider and bottom-layout steps read the visibility that
 * the fee step has just set, so they must run after it. updateParkingCount also reads
 * searchDynamicInfoFinished, so setIsSearchDynamicInfoFinish has to be called before bind for the
 * count block to appear.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.poidetail.ChargingView;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ParkingRichData;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

public class ParkingRichInfoView extends CommonPoiRichInfoView {
    public TextView recommendLabelView; // 推荐标签
    public TextView navigationLabelView; // 停车场导航标签
    public TextView popularTipsLabelView; // 热门提示标签
    public TextView parkNumStatusView; // 车位信息标签
    public TextView areaLabelView; // 区域标签
    public TextView freeParkingLabelView; // 免费停车标签
    public TextView positionLabelView; // 位置标签
    public TextView chargeEnableLabelView; // 可充电标签
    public TextView roadLabelView; // 道路标签
    public TextView typeRangeLabelView; // 开放范围标签
    public TextView shuttleLabelView; // 摆渡车标签
    public TextView businessTimeView; // 24小时营业
    public TextView waitTimeDescView;
    public TextView waitUpdateTimeView;
    public ChargingView parkingCountView; //停车数量
    public ViewGroup labelContainer; // 标签容器
    public ViewGroup recommendLabelContainer; // 推荐标签容器
    public ViewGroup parkFeeContainer; //停车费用容器
    public ViewGroup parkingInfoContainer; // 停车信息容器
    public ViewGroup phoneContainer; // 电话信息容器
    public ViewGroup bottomLayout; // 下方容器
    public TextView parkingInfoTitleView; //停车信息标题
    public TextView parkFeeView; //停车费用
    public TextView parkFeeTipView; //停车费用描述
    public View firstDivideLine; //分割线
    /**
     * Stays false until setIsSearchDynamicInfoFinish(true) is called. While it is false,
     * updateParkingCount hides parkingInfoContainer even when a total count is known.
     */
    public boolean searchDynamicInfoFinished; // 动态信息是否搜索完成
    public TextView walkTimeView;
    public TextView walkDistanceView;
    public View walkInfoLayout;

    public ParkingRichInfoView(Context context) {
        super(context);
        // One view is stored in both deepInfoContainer and labelContainer. The pedestrian-traffic
        // layout added below therefore sits after the parking labels, and hiding labelContainer
        // hides it too.
        deepInfoContainer = labelContainer = rootView.findViewById(R.id.label_container);
        recommendLabelContainer = rootView.findViewById(R.id.recommend_label_container);
        recommendLabelView = rootView.findViewById(R.id.tv_park_recommend_label);
        navigationLabelView = rootView.findViewById(R.id.tv_park_navigation_label);
        popularTipsLabelView = rootView.findViewById(R.id.tv_popular_tips_label);
        parkNumStatusView = rootView.findViewById(R.id.tv_park_num_status);
        areaLabelView = rootView.findViewById(R.id.tv_area_label);
        freeParkingLabelView = rootView.findViewById(R.id.tv_free_parking_label);
        positionLabelView = rootView.findViewById(R.id.tv_position_label);
        chargeEnableLabelView = rootView.findViewById(R.id.tv_park_charge_enable_label);
        roadLabelView = rootView.findViewById(R.id.tv_road_label);
        typeRangeLabelView = rootView.findViewById(R.id.tv_park_type_range_label);
        shuttleLabelView = rootView.findViewById(R.id.tv_park_shuttle_label);
        businessTimeView = rootView.findViewById(R.id.tv_business_time);
        parkFeeContainer = rootView.findViewById(R.id.park_fee_container);
        parkingInfoContainer = rootView.findViewById(R.id.parking_info_container);
        parkingInfoTitleView = rootView.findViewById(R.id.tv_parking_info_title);
        parkFeeView = rootView.findViewById(R.id.tv_park_fee);
        parkFeeTipView = rootView.findViewById(R.id.tv_park_fee_tip);
        firstDivideLine = rootView.findViewById(R.id.first_divide_line);
        phoneContainer = rootView.findViewById(R.id.phone_container);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        // The same second-card drawable is set again in onThemeUpdate, so the background follows
        // theme changes.
        bottomLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        parkingCountView = rootView.findViewById(R.id.parking_count_view);
        deepInfoContainer.addView(pedestrianTrafficLayout);
        setPedestrianMargins(
            context,
            R.dimen.dp_42,
            R.dimen.dp_8,
            R.dimen.dp_0,
            R.dimen.dp_0
        );

        waitTimeDescView = rootView.findViewById(R.id.tv_wait_time_desc);
        waitUpdateTimeView = rootView.findViewById(R.id.tv_wait_update_time);

        walkInfoLayout = rootView.findViewById(R.id.poi_detail_address_and_distance_walk);
        // The walk row is null-checked here, in onThemeUpdate and in updateWalkInfo, so a layout
        // without R.id.poi_detail_address_and_distance_walk still works.
        if (walkInfoLayout != null) {
            walkInfoLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        }
        walkDistanceView = rootView.findViewById(R.id.tv_walk_distance);
        walkTimeView = rootView.findViewById(R.id.tv_walk_time);
    }

    /**
     * Calls super.bind first, whatever the data type. If the data is null or not parking data, it
     * hides the container and returns before this view is added.
     */
    @Override
    public void bind(ViewGroup container, BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener clickListener) {
        super.bind(container, richData, clickListener);

        if (richData == null || !(richData instanceof ParkingRichData)) {
            container.setVisibility(GONE);
            return;
        }

        ParkingRichData richData1 = (ParkingRichData) richData;

        String tipsReason = richData1.getParkTypeArea();
        String parkTypePosition = richData1.getParkTypePosition();
        String parkTypeRoad = richData1.getParkTypeRoad();
        String parkTypeRange = richData1.getParkTypeRange();
        String freeTime = richData1.getFreeTime();
        String parkTypeRecommend = richData1.getRecommendTips();
        String popularTips = richData1.getPopularTips();
        String shuttleTag = richData1.getShuttleTag();
        // The navigation tag comes from the record's PoiInfo, not from a ParkingRichData getter.
        String parkNavigationTag = richData.getPoiInfo().getParkNavigationTag();
        updateLabels(popularTips, parkTypeRecommend, tipsReason, parkTypePosition, parkTypeRoad,
                parkTypeRange, freeTime, shuttleTag, richData.getChargeTag(), parkNavigationTag);
        updateParkingCount(richData1.getLeftNum(), richData1.getTotalNum());
        updateOpenTime(richData1.getOpenTime());
        updateChargeAll(richData1.getChargeAll());
        // The divider is shown only when both the fee block and the phone block are visible. For
        // example, fee visible and phone GONE leaves it GONE. A null phoneContainer also counts as
        // not visible.
        if (parkFeeContainer.getVisibility() == View.VISIBLE
                && phoneContainer != null && phoneContainer.getVisibility() == View.VISIBLE) {
            firstDivideLine.setVisibility(View.VISIBLE);
        } else {
            firstDivideLine.setVisibility(View.GONE);
        }
        // bottomLayout is hidden only when both blocks are GONE and phoneContainer exists. This
        // branch never sets it back to VISIBLE.
        if (parkFeeContainer.getVisibility() == View.GONE
                && phoneContainer != null && phoneContainer.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        }
        ParkingRichData.ParkingWaitInfo parkingWaitInfo = richData1.getParkingWaitInfo();
        updateWaitInfo(parkingWaitInfo);
        updateWalkInfo(richData.getPoiInfo());

        // restoreViaPointView runs before this view is added, and the container is made visible
        // only after addView.
        restoreViaPointView(container);
        container.addView(this, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_parking_rich_info_view;
    }

    // 只展示是否24小时营业，不展示具体营业时间
    public final void updateOpenTime(String openTime) {
        // Uses a substring test, so a string such as "周一至周日 00:00-23:59" still shows the fixed
        // text "24小时营业". Any other non-empty hours, or null/empty input, hide the view.
        if (!TextUtils.isEmpty(openTime)
                && (openTime.contains("00:00-24:00") || openTime.contains("00:00-23:59"))) {
            businessTimeView.setVisibility(VISIBLE);
            businessTimeView.setText("24小时营业");
        } else {
            businessTimeView.setVisibility(GONE);
        }
    }

    public final void updateLabels(String popularTips, String recommend, String area, String position, String road,
                              String range, String freeTime, String shuttle,
                              ArrayList<String> chargeTagList, String parkNavigationTag) {
        // The charge-tag list is not part of this all-empty test, so a charge tag alone leaves the
        // container hidden. A free time of "0分钟" counts as empty here, matching the free-parking
        // rule further down.
        if (TextUtils.isEmpty(popularTips)
                && TextUtils.isEmpty(recommend)
                && TextUtils.isEmpty(area)
                && TextUtils.isEmpty(position)
                && TextUtils.isEmpty(road)
                && TextUtils.isEmpty(range)
                && TextUtils.isEmpty(shuttle)
                && (TextUtils.isEmpty(freeTime) || "0分钟".equals(freeTime))
                && TextUtils.isEmpty(parkNavigationTag)) {
            labelContainer.setVisibility(GONE);
            // The early return leaves each child label in whatever state the previous call left
            // it. That only matters while the container is hidden.
            return;
        } else {
            labelContainer.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(popularTips)) {
            popularTipsLabelView.setVisibility(GONE);
        } else {
            popularTipsLabelView.setVisibility(VISIBLE);
            popularTipsLabelView.setText(popularTips);
        }

        if (TextUtils.isEmpty(recommend)) {
            recommendLabelContainer.setVisibility(GONE);
        } else {
            recommendLabelContainer.setVisibility(VISIBLE);
            recommendLabelView.setText(recommend);
        }

        // "未知" is filtered out for the area and position labels only. The same value in the road
        // or shuttle inputs is shown as-is.
        if (TextUtils.isEmpty(area) || "未知".equals(area)) {
            areaLabelView.setVisibility(GONE);
        } else {
            areaLabelView.setVisibility(VISIBLE);
            areaLabelView.setText(area);
        }

        if (TextUtils.isEmpty(position) || "未知".equals(position)) {
            positionLabelView.setVisibility(GONE);
        } else {
            positionLabelView.setVisibility(VISIBLE);
            positionLabelView.setText(position);
        }
        // The charge label only appears when NewEnergyManager reports sub charge-station support.
        // It then checks just the first list element, and the text is fixed to "可充电" whatever the
        // tag says.
        if (NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
            if (chargeTagList == null || chargeTagList.size() == 0 || TextUtils.isEmpty(chargeTagList.get(0))) {
                chargeEnableLabelView.setVisibility(View.GONE);
            } else {
                chargeEnableLabelView.setVisibility(View.VISIBLE);
                chargeEnableLabelView.setText("可充电");
            }
        } else {
            chargeEnableLabelView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(road)) {
            roadLabelView.setVisibility(GONE);
        } else {
            roadLabelView.setVisibility(VISIBLE);
            roadLabelView.setText(road);
        }

        // The input is used only as a trigger. Any range containing "不对外" shows the fixed text
        // "不对外开放", and other values hide the label.
        if (!TextUtils.isEmpty(range) && range.contains("不对外")) {
            typeRangeLabelView.setVisibility(VISIBLE);
            typeRangeLabelView.setText("不对外开放");
        } else {
            typeRangeLabelView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(freeTime) || "0分钟".equals(freeTime)) {
            freeParkingLabelView.setVisibility(GONE);
        } else {
            freeParkingLabelView.setVisibility(VISIBLE);
            // A free time of "30分钟" is shown as "免费30分钟".
            freeParkingLabelView.setText("免费" + freeTime);
        }

        if (TextUtils.isEmpty(shuttle)) {
            shuttleLabelView.setVisibility(GONE);
        } else {
            shuttleLabelView.setVisibility(VISIBLE);
            shuttleLabelView.setText(shuttle);
        }
        if (TextUtils.isEmpty(parkNavigationTag)) {
            navigationLabelView.setVisibility(GONE);
        } else {
            navigationLabelView.setText(parkNavigationTag);
            navigationLabelView.setVisibility(VISIBLE);
        }
    }

    public final void updateChargeAll(String chargeAll) {
        // Null or empty input hides the whole fee block. Because bind checks that block's
        // visibility afterwards, this also decides the divider and bottomLayout.
        if (TextUtils.isEmpty(chargeAll)) {
            parkFeeContainer.setVisibility(GONE);
        } else {
            // 将半角逗号、分号替换为全角
            String chargeAllTmp = chargeAll.replace(",", "，").replace(";","；");
            parkFeeContainer.setVisibility(VISIBLE);
            parkFeeView.setText(chargeAllTmp);
        }
    }

    public final void updateParkingCount(int leftNum, int totalNum) {
        // A total of zero or less hides all three count views. The left count is ignored in that
        // case.
        if (totalNum > 0) {
            parkingInfoContainer.setVisibility(VISIBLE);
            parkingCountView.setVisibility(VISIBLE);

            if (leftNum >= 0) {
                // Known left count: with total 100, a left count of 0 shows "车位已满", 3 shows
                // "车位紧张", and 5 or more hides the status text.
                parkingCountView.setChargingData(3, totalNum, leftNum, "");
                if (leftNum <= 0) {
                    parkNumStatusView.setText("车位已满");
                    parkNumStatusView.setVisibility(VISIBLE);
                } else if (leftNum < 5) {
                    parkNumStatusView.setText("车位紧张");
                    parkNumStatusView.setVisibility(VISIBLE);
                } else {
                    parkNumStatusView.setVisibility(GONE);
                }
            } else {
                // A negative left count passes mode 4 instead of 3. parkNumStatusView is not
                // touched on this path, so it keeps its previous text and visibility.
                parkingCountView.setChargingData(4, totalNum, leftNum, "");
            }
        } else {
            parkingInfoContainer.setVisibility(GONE);
            parkingCountView.setVisibility(GONE);
            parkNumStatusView.setVisibility(GONE);
        }

        // Runs last, so it overrides the VISIBLE set above whenever dynamic info is not marked
        // finished.
        if (parkingInfoContainer.getVisibility() == VISIBLE && !searchDynamicInfoFinished) {
            parkingInfoContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onThemeUpdate() {
        // Reapplies text colours and drawables after a skin change. Each view gets its resource
        // again from ResourceUtils2.
        super.onThemeUpdate();

        // 营业状态
        businessTimeView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));

        parkNumStatusView.setTextColor(ResourceUtils2.getColor(R.color.parking_rich_info_num_status_text_color));

        parkFeeTipView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        parkFeeView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_2));
        areaLabelView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        areaLabelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));
        positionLabelView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        positionLabelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));
        parkingInfoContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        parkingInfoTitleView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        roadLabelView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        roadLabelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));

        // 免费
        freeParkingLabelView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        freeParkingLabelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));

        // 不对外开放
        typeRangeLabelView.setTextColor(ResourceUtils2.getColor(R.color.warning_label_text_color));
        typeRangeLabelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_charge_station_status_label));

        firstDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        bottomLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        if (phoneContainer != null) {
            // The phone block's own background is cleared, so only bottomLayout's card drawable
            // shows behind it.
            phoneContainer.setBackground(null);
        }

        // 摆渡车
        shuttleLabelView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_5));
        shuttleLabelView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_park_type_label));
        if (walkInfoLayout != null) {
            walkInfoLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));
        }
    }

    public void setIsSearchDynamicInfoFinish(boolean isSearchFinish) {
        // Only records the flag. It takes effect the next time updateParkingCount runs, normally
        // through bind.
        searchDynamicInfoFinished = isSearchFinish;
    }

    /**
     * 新增/更新停车等待时间信息
     * @param info 停车等待动态信息
     */
    public final void updateWaitInfo(ParkingRichData.ParkingWaitInfo info) {
        // A null info hides both wait views.
        if (info != null) {
            waitTimeDescView.setVisibility(VISIBLE);
            waitUpdateTimeView.setVisibility(VISIBLE);
            // A wait type of 0 shows the description unchanged. Any other type prefixes "排队时间", so
            // "15分钟" becomes "排队时间15分钟".
            waitTimeDescView.setText(info.getWaitTimeType() == 0
                    ? info.getWaitTimeDesc()
                    : "排队时间" + info.getWaitTimeDesc());
            waitUpdateTimeView.setText(ParkUtils.getParkDynamicInfoUpdateTimeStr(info.getUpdateTime()));
            // The second element of the pair ParkUtils returns for the wait type is used as a
            // colour resource id.
            Pair<?, Integer> pair = ParkUtils.getParkWaitStatusByType(info.getWaitTimeType());
            waitTimeDescView.setTextColor(ResourceUtils2.getColor(pair.second));
        } else {
            waitTimeDescView.setVisibility(GONE);
            waitUpdateTimeView.setVisibility(GONE);
        }
    }

    /**
     * 更新POI详情-步行信息
     * @param info POI信息
     */
    public final void updateWalkInfo(PoiInfo info) {
        // Returns without changing anything if any of the three walk views is absent from the
        // layout.
        if (walkInfoLayout == null || walkDistanceView == null || walkTimeView == null) {
            return;
        }
        int deltaDist = info != null ? info.getDeltaDist() : 0;
        int deltaTime = info != null ? info.getDeltaTime() : 0;
        // A null info, or a distance or time that is zero or negative, hides the walk row and
        // shows addressAndDistanceView instead.
        if (deltaDist <= 0 || deltaTime <= 0) {
            walkInfoLayout.setVisibility(View.GONE);
            if (addressAndDistanceView != null) {
                addressAndDistanceView.setVisibility(View.VISIBLE);
            }
            return;
        }
        walkDistanceView.setText("距终点" + DistanceUtils.formatDistanceWithHundredMeterRounding(deltaDist));
        // Integer division by 60 rounds down, so 150 gives 2 and the text reads "约2分钟". 45 gives
        // 0, which the next line raises to 1.
        int minute = deltaTime / 60;
        minute = minute > 0 ? minute : 1; // 时间最少展示为1分钟，不展示0分钟
        walkTimeView.setText("约" + minute + "分钟");
        // 展示步行
        walkInfoLayout.setVisibility(View.VISIBLE);
        // The walk row and addressAndDistanceView are shown one at a time; this branch hides the
        // address view because the walk row is now visible.
        if (addressAndDistanceView != null) {
            addressAndDistanceView.setVisibility(View.GONE);
        }
    }
}
