/*
 * Shows one row per day of weather. Each row has a date reformatted from a compact year-month-day
 * string, an icon loaded with Glide, and a line with the weather state text and the temperature
 * range. setData stores the list by reference and does not redraw rows itself. A null list counts
 * as zero rows.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.databinding.UserTravelWeatherItemBinding;
import com.tencent.pangu.searchbiz.WeatherBasicInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Glide;

public class WeatherDetailAdapter extends RecyclerView.Adapter<WeatherDetailAdapter.ViewHolder> {
    private List<WeatherBasicInfo> weatherInfos;
    /**
     * Parses eight-digit year-month-day strings. The display format shows month.day plus a weekday
     * name, both in the device's default locale.
     */
    private final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM.dd EEE", Locale.getDefault());

    public void setData(List<WeatherBasicInfo> weatherInfos) {
        this.weatherInfos = weatherInfos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserTravelWeatherItemBinding binding = UserTravelWeatherItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WeatherBasicInfo weatherBasicInfo = weatherInfos.get(position);
        try {
            // A string that does not match throws ParseException, which is rethrown as an
            // unchecked RuntimeException.
            Date date = inputDateFormat.parse(weatherBasicInfo.weatherDate);
            if (date != null) {
                holder.binding.tvDate.setText(displayDateFormat.format(date));
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        Glide.with(holder.itemView.getContext()).load(weatherBasicInfo.stateImgUrl).into(holder.binding.ivWeatherIcon);
        // minTemperature and maxTemperature must be integral for %d; 12 and 20 produce the state
        // text followed by " 12°-20°".
        String info = String.format(Locale.getDefault(), "%s %d°-%d°", weatherBasicInfo.weatherStateDesc, weatherBasicInfo.minTemperature, weatherBasicInfo.maxTemperature);
        holder.binding.tvWeatherInfo.setText(info);
    }

    @Override
    public int getItemCount() {
        return weatherInfos == null ? 0 : weatherInfos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private UserTravelWeatherItemBinding binding;

        public ViewHolder(@NonNull UserTravelWeatherItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
