/*
 * Shows a scenic-area trail: a header with title, POI count and an optional description, and a
 * list of spots drawn by TravelDetailDailyItineraryAdapter. Every constructor chains into the
 * three-argument one, which inflates the layout and creates the adapter once. updateTrail fills
 * the header from a RouteOverview and gives the spots to the adapter. Route data goes to the same
 * adapter, and item clicks are relayed unchanged to poiClickListener.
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
import com.tencent.naviusercenter.databinding.UserTravelDetailSpotTrailLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.TravelDetailDailyItineraryAdapter;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;

import travelmodel.RouteOverview;
import travelmodel.RoutePoint;

import callback4.ItemClickListener;

/**
 * 行程详情-景区走法
 */
public class TravelDetailSpotTrailView extends NestedScrollView implements ItemClickListener {

    /**
     * Inflated with this view as parent and attached, giving the scroll view its content.
     */
    public final UserTravelDetailSpotTrailLayoutBinding binding;
    public TravelDetailDailyItineraryAdapter itineraryAdapter;
    /**
     * May be null; clicks are then dropped.
     */
    public ItemClickListener poiClickListener;

    public TravelDetailSpotTrailView(@NonNull Context context) {
        this(context, null);
    }

    public TravelDetailSpotTrailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelDetailSpotTrailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = UserTravelDetailSpotTrailLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // 配置行程列表
        binding.rvItineraryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the same 24dp bottom gap.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_24);
            }
        });

        // Created once here; the public setters rely on it being non-null.
        itineraryAdapter = new TravelDetailDailyItineraryAdapter(getContext());
        binding.rvItineraryList.setAdapter(itineraryAdapter);
        // The adapter reports clicks to this view, which relays them.
        itineraryAdapter.setListener(this);
    }

    public void updateTrail(RouteOverview detailInfo, ArrayList<PointOfInterest> spots) {
        // A null detailInfo leaves the header as it was, but the spots are still handed to the
        // adapter.
        if (detailInfo != null) {
            binding.tvTravelOverViewTitle.setText(detailInfo.title);
            binding.tvTravelPoiSum.setText(String.valueOf(detailInfo.poiCount));

            // An empty description hides the description group.
            if (TextUtils.isEmpty(detailInfo.description)) {
                binding.groupItineraryDesc.setVisibility(GONE);
            } else {
                binding.groupItineraryDesc.setVisibility(VISIBLE);
                binding.tvItineraryDesc.setText(detailInfo.description);
            }
        }

        // The adapter receives the list passed in.
        itineraryAdapter.setPois(spots);
    }

    public void setDistanceAndTripCostData(ArrayList<RoutePoint> distanceTripCostArrayList) {
        itineraryAdapter.setRouteSegments(distanceTripCostArrayList);
    }

    public void setPoiClickListener(ItemClickListener listener) {
        this.poiClickListener = listener;
    }

    // 控制每个Item路线View的显示状态
    public void setRouteLineVisible(boolean visible) {
        // Forwards the route-line visibility flag to the adapter.
        this.itineraryAdapter.setExpanded(visible);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is passed through without offset.
        if (poiClickListener != null) {
            poiClickListener.onItemClick(view, position);
        }
    }
}
