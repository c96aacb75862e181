/*
 * A weather panel that shows a title and a list of per-city weather rows through
 * CityWeatherAdapter. The list, its spacing and the adapter are set up once during construction.
 * setWeatherData rebuilds the title from scratch on each call, optionally appending a day-count
 * suffix, then hands the list to the adapter and refreshes every row.
 */
package com.tencent.naviusercenter.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTravelWeatherLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.CityWeatherAdapter;

import java.util.List;

import travelmodel.DailyWeather;

/**
 * 行程天气View
 */
public class WeatherView extends FrameLayout {

    public final UserTravelWeatherLayoutBinding binding;
    public CityWeatherAdapter cityWeatherAdapter;

    public WeatherView(@NonNull Context context) {
        this(context, null);
    }

    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Chains to the four-argument constructor with a defStyleRes of 0.
     */
    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attaching to this view makes the inflated layout a child of the FrameLayout, and
        // setupRecyclerView can then use binding.
        binding = UserTravelWeatherLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // Created before anything else, so setWeatherData can always dereference it.
        cityWeatherAdapter = new CityWeatherAdapter();
        // 设置间距
        binding.rvCityWeather.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each city row gets a bottom gap of the dp_16 dimension; getDimensionPixelOffset
                // truncates the pixel value rather than rounding it.
                outRect.bottom =
                        view.getResources().getDimensionPixelOffset(R.dimen.dp_16);
            }
        });
        binding.rvCityWeather.setAdapter(cityWeatherAdapter);
    }

    public void setWeatherData(List<DailyWeather> weatherList, boolean isElneNia) {
        // The title is reset first, so repeated calls do not append the suffix more than once.
        binding.tvWeatherTitle.setText(R.string.user_travel_detail_weather_title);
        // The suffix is added only when the flag is false and at least one city is present.
        if (!isElneNia && weatherList != null && !weatherList.isEmpty()) {
            // The day count comes from the first city's weather list; for example, three entries
            // there format the suffix with 3.
            int days = weatherList.get(0).getWeathers().size();
            String suffix = getResources().getString(R.string.user_travel_detail_weather_title_suffix,
                    days);
            binding.tvWeatherTitle.append(suffix);
        }
        // The list is passed through even when it is null or empty.
        cityWeatherAdapter.setData(weatherList);
        // A full refresh, since the whole list may have been replaced.
        cityWeatherAdapter.notifyDataSetChanged();
    }

}
