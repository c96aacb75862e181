/*
 * Shows one day of an itinerary inside a nested scroll: an optional title, a count of places and a
 * list of POIs rendered by TravelDetailDailyItineraryAdapter. Every constructor chains into the
 * three-argument one, which inflates the layout into this view and creates the adapter once.
 * setDayData fills the title and the POIs, and setDistanceAndTripCostData hands route segments to
 * the same adapter. Item clicks from the adapter come back through onItemClick and are passed on
 * unchanged to poiClickListener.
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
import com.tencent.naviusercenter.databinding.UserTravelDetailDailyViewLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.TravelDetailDailyItineraryAdapter;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;

import callback4.ItemClickListener;

import travelmodel.RoutePoint;

/**
 * 行程详情-按日查看
 */
public class TravelDetailDailyView extends NestedScrollView implements ItemClickListener {

    /**
     * Inflated with this view as parent and attached, so the layout becomes the scroll view's
     * content.
     */
    public final UserTravelDetailDailyViewLayoutBinding binding;
    public TravelDetailDailyItineraryAdapter itineraryAdapter;
    /**
     * May be null; clicks are then dropped.
     */
    public ItemClickListener poiClickListener;

    public TravelDetailDailyView(@NonNull Context context) {
        this(context, null);
    }

    public TravelDetailDailyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelDetailDailyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = UserTravelDetailDailyViewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // 配置行程列表
        binding.itineraryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets the same 24dp bottom gap.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_24);
            }
        });

        // 默认不显示行程描述
        binding.itineraryDesc.setVisibility(View.GONE);

        // Created only here, from the constructor; the setters below rely on it being non-null.
        itineraryAdapter = new TravelDetailDailyItineraryAdapter(getContext());
        binding.itineraryList.setAdapter(itineraryAdapter);
        // The adapter reports clicks to this view, which relays them.
        itineraryAdapter.setListener(this);
    }

    public void setDayData(@Nullable String title, ArrayList<PointOfInterest> pois) {
        // An empty or null title hides the title view.
        if (TextUtils.isEmpty(title)) {
            binding.itineraryTitle.setVisibility(View.GONE);
        } else {
            binding.itineraryTitle.setText(title);
            binding.itineraryTitle.setVisibility(View.VISIBLE);
        }
        // null or empty POIs return early, so the previous list and count stay on screen.
        if (pois == null || pois.isEmpty()) {
            return;
        }
        itineraryAdapter.setPois(pois);
        // For 4 POIs the count reads "共4个地点".
        binding.locationCount.setText("共" + pois.size() + "个地点");
        // Scrolls back to the top so a new day starts from its header.
        scrollTo(0, 0);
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
        if (poiClickListener != null) {
            // The adapter position is passed through without offset.
            poiClickListener.onItemClick(view, position);
        }
    }
}
