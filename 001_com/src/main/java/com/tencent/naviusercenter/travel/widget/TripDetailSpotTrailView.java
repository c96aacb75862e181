/*
 * A scrolling view for the trip detail page that shows an optional route description above a list
 * of daily itinerary rows. Callers fill it in two separate steps: setSpotTrailData supplies the
 * description and the full POI list, and setDistanceAndTripCostData supplies the route segments.
 * setRouteLineVisible switches the adapter's expanded state. The view registers itself with the
 * adapter as both the click listener and the row listener. It then relays onItemClick to
 * poiClickListener and onItemLongClick to routeClickListener, so any event that arrives before the
 * matching setter has run is dropped.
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

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTripDetailSpotTrailLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.TripDetailDailyItineraryAdapter;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;

import travelmodel.RouteOverview;
import travelmodel.RoutePoint;

import callback4.ItemClickListener;
import callback4.ItemLongClickListener;

/**
 * 详情页的每日日程列表View
 */
public class TripDetailSpotTrailView extends NestedScrollView implements ItemClickListener, ItemLongClickListener {

    /**
     * Inflated with attachToParent true, so the layout root becomes the single direct child that
     * NestedScrollView allows.
     */
    public final UserTripDetailSpotTrailLayoutBinding binding;
    /**
     * Created by setupRecyclerView during construction, so it is non-null by the time any public
     * setter below dereferences it.
     */
    public TripDetailDailyItineraryAdapter dailyItineraryAdapter;
    /**
     * Null until setItemViewRouteClickListener runs; onItemLongClick checks for null before
     * relaying.
     */
    public ItemLongClickListener routeClickListener;
    /**
     * Null until setPoiClickListener runs; onItemClick checks for null before relaying.
     */
    public ItemClickListener poiClickListener;

    public TripDetailSpotTrailView(@NonNull Context context) {
        this(context, null);
    }

    public TripDetailSpotTrailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attrs and a defStyleAttr of 0.
     */
    public TripDetailSpotTrailView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before setupRecyclerView, because that method reads
        // binding.rvItineraryList.
        binding = UserTripDetailSpotTrailLayoutBinding.inflate(LayoutInflater.from(context), this,
                true);
        setupRecyclerView();
    }

    /**
     * Runs once from the constructor. It attaches the spacing decoration, then creates the adapter
     * and wires it to this view.
     */
    public final void setupRecyclerView() {
        // 设置间距
        binding.rvItineraryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, including the last, gets a bottom gap of the dp_24 dimension, which
                // replaces whatever value super left in outRect.
                outRect.bottom =
                        TripDetailSpotTrailView.this.getResources().getDimensionPixelSize(
                                R.dimen.dp_24);
            }
        });

        dailyItineraryAdapter = new TripDetailDailyItineraryAdapter(getContext());
        binding.rvItineraryList.setAdapter(dailyItineraryAdapter);
        // This view is registered instead of the outer listeners, so callers can swap listeners
        // later without touching the adapter.
        dailyItineraryAdapter.setClickListener(this);
        dailyItineraryAdapter.setRowClickListener(this);
    }

    /**
     * 填充行程概览的内容
     * RouteOverview routeOverview：行程概览的数据
     * ArrayList<PointOfInterest> allPois：行程的所有景点列表
     */
    public void setSpotTrailData(RouteOverview routeOverview,
                                 ArrayList<PointOfInterest> allPois) {
        // TextUtils.isEmpty is true for both null and "", so a missing overview and a blank
        // description both hide the whole description group.
        if (routeOverview == null || TextUtils.isEmpty(routeOverview.description)) {
            binding.groupItineraryDesc.setVisibility(View.GONE);
        } else {
            binding.groupItineraryDesc.setVisibility(View.VISIBLE);
            binding.tvItineraryDesc.setExpandableText(routeOverview.description);
        }
        // The POI list goes to the adapter whether or not the description branch above ran.
        dailyItineraryAdapter.setPois(allPois);
    }

    /**
     * 设置距离、行程费用的数据
     *
     * @param routeSegments 每一段的路线数据
     */
    public void setDistanceAndTripCostData(ArrayList<RoutePoint> routeSegments) {
        // Segments reach the adapter separately from the POIs, so the two can arrive at different
        // times.
        dailyItineraryAdapter.setRouteSegments(routeSegments);
    }

    /**
     * 设置每日行程点击监听
     */
    public void setItemViewRouteClickListener(ItemLongClickListener listener) {
        this.routeClickListener = listener;
    }

    /**
     * 设置poi点击监听
     */
    public void setPoiClickListener(ItemClickListener listener) {
        this.poiClickListener = listener;
    }

    /**
     * 设置是否显示行程里面的路线
     *
     * @param show 是否显示
     */
    public void setRouteLineVisible(boolean show) {
        // The flag goes straight to the adapter, which decides how the rows render route lines.
        dailyItineraryAdapter.setExpanded(show);
    }


    @Override
    public void onItemClick(View view, int adapterIndex) {
        // Clicks are silently dropped while no POI listener has been set.
        if (poiClickListener != null) {
            poiClickListener.onItemClick(view, adapterIndex);
        }
    }

    @Override
    public void onItemLongClick(View view, int adapterIndex) {
        // Long clicks are silently dropped while no route listener has been set.
        if (routeClickListener != null) {
            routeClickListener.onItemLongClick(view, adapterIndex);
        }
    }
}
