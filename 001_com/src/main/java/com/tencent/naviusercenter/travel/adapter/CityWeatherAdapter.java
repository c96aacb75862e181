/*
 * Shows a list of cities, one row per DailyWeather entry, with the city name and a nested list of
 * that day's weather entries. Each ViewHolder creates its own WeatherDetailAdapter once, when the
 * row view is inflated, and refills it on every bind, so a recycled row reuses its inner adapter.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTravelCityWeatherItemBinding;
import com.tencent.pangu.searchbiz.WeatherBasicInfo;

import java.util.List;

import travelmodel.DailyWeather;

public class CityWeatherAdapter extends RecyclerView.Adapter<CityWeatherAdapter.ViewHolder> {

    /**
     * setData stores this by reference and sends no change notification, so callers must notify
     * after replacing it. A null list counts as zero rows.
     */
    public List<DailyWeather> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public UserTravelCityWeatherItemBinding binding;
        public final WeatherDetailAdapter detailAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = UserTravelCityWeatherItemBinding.bind(itemView);
            detailAdapter = new WeatherDetailAdapter();
            binding.weatherList.setAdapter(detailAdapter);
        }

        public void bindDetails(List<WeatherBasicInfo> details) {
            detailAdapter.setData(details);
            // A full refresh is used because the new inner list may have any length compared with
            // the one it replaces.
            detailAdapter.notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public CityWeatherAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_travel_city_weather_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DailyWeather dailyWeather = items.get(position);
        holder.binding.cityName.setText(dailyWeather.getCityName());
        holder.bindDetails(dailyWeather.getWeathers());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<DailyWeather> items) {
        this.items = items;
    }
}
