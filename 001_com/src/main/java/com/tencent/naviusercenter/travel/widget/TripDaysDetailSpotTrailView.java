/*
 * Builds one section per day from RouteOverview.dailyPois, in the map's iteration order. A day
 * with POIs gets a list with its own TripDetailDailyItineraryAdapter and a route-plan button; an
 * empty day gets a placeholder. adapters and dayItemCounts grow together, and only for days with
 * POIs, so each day covers a contiguous range of a flat index. Clicks report that day's offset
 * plus the local index, and setDistanceAndTripCostData slices one flat RoutePoint list by the same
 * counts. updateDays must run before the route-data and route-line calls, or they find no
 * adapters.
 */
package com.tencent.naviusercenter.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTripDayItemSpotTrailLayoutBinding;
import com.tencent.naviusercenter.databinding.UserTripDaysDetailSpotTrailLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.TripDetailDailyItineraryAdapter;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import travelmodel.RouteOverview;
import travelmodel.RoutePoint;

import callback4.ItemClickListener;
import callback4.ItemLongClickListener;

/**
 * 行程详情-按天展示景区走法
 */
public class TripDaysDetailSpotTrailView extends NestedScrollView {

    public final UserTripDaysDetailSpotTrailLayoutBinding binding;
    /**
     * One adapter per day that has POIs, in display order; entry i matches dayItemCounts entry i.
     */
    public final ArrayList<TripDetailDailyItineraryAdapter> adapters = new ArrayList<>();
    /**
     * Summing the earlier entries gives a day's offset in the flat index.
     */
    public final ArrayList<Integer> dayItemCounts = new ArrayList<>(); // 记录每天的 POI 数量
    public ItemClickListener poiClickListener;
    public ItemLongClickListener routeClickListener;
    /**
     * All three listeners may be null; the click is then ignored.
     */
    public DayRoutePlanClickListener dayRoutePlanListener;

    public TripDaysDetailSpotTrailView(@NonNull Context context) {
        this(context, null);
    }

    public TripDaysDetailSpotTrailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripDaysDetailSpotTrailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = UserTripDaysDetailSpotTrailLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateDays(RouteOverview detailInfo, boolean isReverse) {
        // Returns without clearing, so on missing data the previously built days stay.
        if (detailInfo == null || detailInfo.dailyPois == null || detailInfo.dailyPois.isEmpty()) {
            return;
        }

        if (!TextUtils.isEmpty(detailInfo.description)) {
            binding.llItineraryDesc.setVisibility(VISIBLE);
            // The description goes to the expandable text view, which starts collapsed.
            binding.tvItineraryDesc.setExpandableText(detailInfo.description);
        } else {
            binding.llItineraryDesc.setVisibility(GONE);
        }

        // 清空之前的数据
        binding.llDaysContainer.removeAllViews();
        // Cleared together with the container so offsets start again from zero.
        adapters.clear();
        dayItemCounts.clear();

        // Counts only days with POIs, so highlight indexes skip empty days.
        int currentDayIndex = 0;
        for (Map.Entry<String, List<PointOfInterest>> entry : detailInfo.dailyPois.entrySet()) {
            String dayTitle = entry.getKey();
            List<PointOfInterest> poiList = entry.getValue();

            addDayView(dayTitle, currentDayIndex, (ArrayList<PointOfInterest>) poiList, isReverse);
            if (poiList != null && !poiList.isEmpty()) {
                // Empty or null days do not advance the index.
                currentDayIndex++;
            }
        }
    }

    public final void addDayView(String title, int dayIndex, ArrayList<PointOfInterest> poiList, boolean isReverse) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching and added at the end of this method, after it is configured.
        UserTripDayItemSpotTrailLayoutBinding dayBinding = UserTripDayItemSpotTrailLayoutBinding
                .inflate(inflater, binding.llDaysContainer, false);

        // 设置天标题
        dayBinding.tvDayTitle.setVisibility(View.VISIBLE);
        dayBinding.tvDayTitle.setText(title);

        // An empty day shows the placeholder and adds no adapter or count, so later offsets ignore
        // it.
        if (poiList == null || poiList.isEmpty()) {
            setDayItemVisibility(dayBinding, true);
            binding.llDaysContainer.addView(dayBinding.getRoot());
            return;
        }

        // 隐藏无行程的布局,展示有行程的布局
        setDayItemVisibility(dayBinding, false);

        // 为每天添加规划路线按钮点击事件
        dayBinding.tvRoutePlan.setOnClickListener(v -> {
            // The click passes this day's own POI list.
            onDayRoutePlanClick(poiList, v);
        });
        // isReverse selects the replan label instead of the plan label.
        dayBinding.tvRoutePlan.setText(isReverse
                ? AppUtils.getContext().getString(R.string.user_travel_detail_replan_route)
                : AppUtils.getContext().getString(R.string.user_travel_detail_plan_route));

        // 配置 RecyclerView
        dayBinding.rvDayItineraryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_24);
            }
        });

        // 计算前面天数的 POI 总数，用于正确的索引偏移
        int totalPreviousPois = 0;
        // Worked case: earlier days with 3 and 4 POIs give this day an offset of 7.
        for (Integer count : dayItemCounts) {
            totalPreviousPois += count;
        }

        // 创建并配置适配器
        TripDetailDailyItineraryAdapter adapter = new TripDetailDailyItineraryAdapter(getContext());
        // Captured by both lambdas below.
        final int indexOffset = totalPreviousPois; // 使用final变量供lambda使用

        // Cycles through 0 to 4; the sixth non-empty day (dayIndex 5) gets 0 again.
        adapter.setHighlightIndex(dayIndex % 5);
        // 使用lambda表达式设置监听器
        adapter.setClickListener((view, index) -> onPoiClick(indexOffset, view, index));
        // Row clicks go out through the long-click callback with the same offset.
        adapter.setRowClickListener((view, index) -> onRouteClick(indexOffset, view, index));

        adapter.setPois(poiList);

        // 将适配器保存到列表中
        dayBinding.rvDayItineraryList.setAdapter(adapter);
        adapters.add(adapter);
        // Added right after the adapter, keeping both lists the same length.
        dayItemCounts.add(poiList.size()); // 记录当前天的 POI 数量

        binding.llDaysContainer.addView(dayBinding.getRoot());
    }

    public void setDistanceAndTripCostData(ArrayList<RoutePoint> distanceTripCostArrayList) {
        // null or empty data returns and leaves the earlier segments in place.
        if (distanceTripCostArrayList == null || distanceTripCostArrayList.isEmpty()) {
            return;
        }

        // Slicing needs one count per adapter; on a mismatch nothing is updated.
        if (adapters.size() != dayItemCounts.size()) {
            return;
        }
        int poiGlobalCount = 0;

        for (int dayIndex = 0; dayIndex < adapters.size(); dayIndex++) {
            int dayPoiCount = dayItemCounts.get(dayIndex);

            ArrayList<RoutePoint> dayRoutePoints = new ArrayList<>();
            // Worked case: counts [3, 2] and 4 points give day 0 points 0 to 2 and day 1 only
            // point 3; a shorter list leaves later days short or empty.
            for (int i = 0; i < dayPoiCount && poiGlobalCount < distanceTripCostArrayList.size(); i++) {
                dayRoutePoints.add(distanceTripCostArrayList.get(poiGlobalCount));
                poiGlobalCount++;
            }
            // Every day adapter gets its slice, possibly empty.
            adapters.get(dayIndex).setRouteSegments(dayRoutePoints);
        }
    }

    public void setPoiClickListener(ItemClickListener listener) {
        this.poiClickListener = listener;
    }

    public void setItemViewRouteClickListener(ItemLongClickListener routeClickListener) {
        this.routeClickListener = routeClickListener;
    }

    public void setOnDayRoutePlanClickListener(DayRoutePlanClickListener listener) {
        this.dayRoutePlanListener = listener;
    }

    private void onPoiClick(int indexOffset, View view, int index) {
        // The index is global: offset 7 plus local index 1 reports 8.
        if (poiClickListener != null) {
            // 调用外部传入的Click处理，传递正确的index
            poiClickListener.onItemClick(view, indexOffset + index);
        }
    }

    private void onRouteClick(int indexOffset, View view, int index) {
        // Same offset rule as POI clicks.
        if (routeClickListener != null) {
            // 调用外部传入的RouteClick处理，传递正确的index
            routeClickListener.onItemLongClick(view, indexOffset + index);
        }
    }

    private void onDayRoutePlanClick(ArrayList<PointOfInterest> dayPois, View view) {
        // Only the day's POI list is passed on.
        if (dayRoutePlanListener != null) {
            dayRoutePlanListener.onDayRoutePlanClick(dayPois);
        }
    }

    /**
     * Shows the list and plan button, or the empty image and tip, for one day section.
     */
    public final void setDayItemVisibility(UserTripDayItemSpotTrailLayoutBinding binding, boolean noData) {
        binding.rvDayItineraryList.setVisibility(noData ? GONE : VISIBLE);
        binding.tvRoutePlan.setVisibility(noData ? GONE : VISIBLE);

        binding.ivContentNull.setVisibility(noData ? VISIBLE : GONE);
        binding.tvTipNull.setVisibility(noData ? VISIBLE : GONE);
    }

    // 控制每个Item路线View的显示状态
    public void setRouteLineVisible(boolean visible) {
        // Applies the flag to every day adapter.
        for (TripDetailDailyItineraryAdapter adapter : adapters) {
            adapter.setExpanded(visible);
        }
    }

    /**
     * 按天规划路线点击回调
     */
    public interface DayRoutePlanClickListener {
        /**
         * Receives the POI list of the tapped day only.
         */
        void onDayRoutePlanClick(ArrayList<PointOfInterest> dayPois);
    }
}
