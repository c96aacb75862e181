/*
 * Fills the overview tab from a RouteOverview: title, duration with its unit, distance, POI count,
 * an optional description, a segment list via TravelSegmentAdapter and a weather block. initView
 * inflates the layout and looks up the child views by id. setTravelDetailInfo stores the model and
 * refreshViews copies its fields into those views. setWeatherData reads the stored model to decide
 * whether costs are shown, so the order of these two calls changes the result. Segment clicks are
 * forwarded only for the detail button, with the position shifted by one.
 */
package com.tencent.naviusercenter.travel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTravelDetailOverViewLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.TravelSegmentAdapter;

import java.util.List;

import travelmodel.DailyWeather;
import travelmodel.RouteOverview;

import callback4.ItemClickListener;

/**
 * 行程详情-概览
 */
public class TravelDetailOverView extends NestedScrollView implements ItemClickListener {

    /**
     * Used for the description group; the other views are found by id after inflation.
     */
    public UserTravelDetailOverViewLayoutBinding binding;
    public TextView titleView;
    public TextView descView;
    public TextView timesSumView;
    public TextView timesUnitView;
    public TextView milesSumView;
    public TextView poiSumView;
    public WeatherView weatherView;
    public RecyclerView segmentRecyclerView;
    public TravelSegmentAdapter segmentAdapter;

    /**
     * Null until setTravelDetailInfo; while null, refreshViews does nothing.
     */
    public RouteOverview travelDetailInfo;
    public ItemClickListener overListener;

    public TravelDetailOverView(Context context) {
        super(context);
        initView(context);
    }

    public TravelDetailOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TravelDetailOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        TLog.d("TravelDetailOverView", "Initializing view");

        // Attached to this view, so the findViewById calls below find its children.
        binding = UserTravelDetailOverViewLayoutBinding.inflate(LayoutInflater.from(context), this, true);

        titleView = findViewById(R.id.tv_travel_over_view_title);
        descView = findViewById(R.id.tv_itinerary_desc);
        timesSumView = findViewById(R.id.tv_travel_times_sum);
        timesUnitView = findViewById(R.id.tv_travel_times_unit);
        milesSumView = findViewById(R.id.tv_travel_miles_sum);
        poiSumView = findViewById(R.id.tv_travel_poi_sum);
        weatherView = findViewById(R.id.view_travel_weather);
        segmentRecyclerView = findViewById(R.id.rv_travel_seg_overview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        segmentRecyclerView.setLayoutManager(layoutManager);
        segmentAdapter = new TravelSegmentAdapter();
        segmentRecyclerView.setAdapter(segmentAdapter);
        // Segment clicks come back to onItemClick here.
        segmentAdapter.setClickListener(this);
    }

    public void setTravelDetailInfo(RouteOverview detailInfo) {
        this.travelDetailInfo = detailInfo;
        refreshViews();
    }

    public final void refreshViews() {
        if (travelDetailInfo == null) {
            return;
        }
        titleView.setText(travelDetailInfo.title);
        // The number is shown through string concatenation.
        timesSumView.setText("" + travelDetailInfo.duration);
        // The unit text is changed only when durationUnit is 2; otherwise it is left as it was.
        if (travelDetailInfo.durationUnit == 2) {
            timesUnitView.setText("周");
        }
        // Zero distance hides the mileage group; otherwise the value shown is distance / 1000.
        if (travelDetailInfo.distance != 0) {
            findViewById(R.id.group_travel_miles_info).setVisibility(View.VISIBLE);
            milesSumView.setText("" + (travelDetailInfo.distance / 1000));
        } else {
            findViewById(R.id.group_travel_miles_info).setVisibility(View.GONE);
        }
        poiSumView.setText("" + travelDetailInfo.poiCount);

        // An empty description hides the whole description group.
        if (TextUtils.isEmpty(travelDetailInfo.description)) {
            binding.itineraryDescGroup.setVisibility(GONE);
        } else {
            binding.itineraryDescGroup.setVisibility(VISIBLE);
            descView.setText(travelDetailInfo.description);
        }
        segmentAdapter.setSegments(travelDetailInfo.segments);
    }

    public void setOnTravelDetailOverListener(ItemClickListener listener) {
        this.overListener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks from the segment detail button are forwarded, with position + 1, so segment
        // 0 is reported as 1.
        if (view.getId() == R.id.btn_travel_segment_detail && overListener != null) {
            overListener.onItemClick(view, position + 1);
        }
    }

    public void setWeatherData(List<DailyWeather> weathers) {
        // null or empty data hides the weather view.
        if (weathers == null || weathers.isEmpty()) {
            weatherView.setVisibility(View.GONE);
            return;
        }
        weatherView.setVisibility(View.VISIBLE);

        // Costs are shown only when a model has been set and minCost or maxCost is non-zero;
        // called before setTravelDetailInfo, showCost is false.
        boolean showCost = travelDetailInfo != null && (travelDetailInfo.minCost != 0 || travelDetailInfo.maxCost != 0);
        weatherView.setWeatherData(weathers, showCost);
    }
}
