/*
 * Pairs a city name with its list of day weathers; the list reference is stored exactly as passed,
 * without copying, so the caller's later changes show through.
 */
package travelmodel;

import com.tencent.pangu.searchbiz.WeatherBasicInfo;

import java.util.List;

/**
 * Day-by-day weather of one city on the trip.
 */
public class DailyWeather {
    public final String cityName;
    public final List<WeatherBasicInfo> weathers;

    public DailyWeather(String cityName, List<WeatherBasicInfo> weathers) {
        this.cityName = cityName;
        this.weathers = weathers;
    }

    public String getCityName() {
        return cityName;
    }

    public List<WeatherBasicInfo> getWeathers() {
        return weathers;
    }
}
