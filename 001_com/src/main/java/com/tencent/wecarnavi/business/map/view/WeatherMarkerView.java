/*
 * Renders a weather marker for a city: an icon on a normal or warning backdrop, a positioned
 * background and, when selected, the city name, weather text and temperature. Static tables map a
 * numeric weather code to a function returning the icon drawable. Codes 0 to 2 sit in the common
 * table and every other listed code in the extreme table, whose membership also decides the
 * warning look and the extreme background function. setInfo resolves these lookups, reads the
 * day/night flag, pushes every value through the chainable setters and finishes with build, the
 * only step that touches the child views; callers using the setters directly must call build
 * themselves.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

public class WeatherMarkerView extends ConstraintLayout {
    private static final String TAG = "WeatherMarkerView";

    /**
     * Turns a selected flag into an icon drawable id; every function registered in this class
     * returns the same id whatever the flag.
     */
    @FunctionalInterface
    public interface IWeatherFunction<T> {
        int getResId(T t);
    }

    /**
     * Background lookup that also takes a position type: 0 to 3 pick left-top, right-top,
     * left-bottom and right-bottom drawables, and any other value falls back to right-top.
     */
    @FunctionalInterface
    public interface IWeatherBgFunction<T> {
        int getResId(T t, int type);
    }

    private TextView mWeatherState;

    private TextView mTemperatureTv;

    private ImageView mIcon;

    private ImageView mIconBg;

    private TextView mCityName;

    /**
     * This and the following fields stage values from the setters; none of them reaches the views
     * until build runs.
     */
    private int mIconResId;

    private String mWeatherStateTxt;

    private String mCityNameTxt;

    private boolean mIsShowWarning;

    private boolean mIsDay;

    private boolean mIsChose;

    private int mRealtimeTemperature;

    private int mBgResId;

    private View mWeatherIconBgView;

    /**
     * Codes for ordinary weather (0, 1, 2); setInfo checks this table first, so a code here is
     * never treated as extreme.
     */
    private static SparseArray<IWeatherFunction<Boolean>> sWeatherStateIconRes = new SparseArray<>();

    /**
     * Every other known code; being found here is what marks the weather as extreme in setInfo and
     * isExtremeWeather.
     */
    public static SparseArray<IWeatherFunction<Boolean>> sExtremeWeatherStateIconRes = new SparseArray<>();

    /**
     * Keyed by BG_COMMON_WEATHER and BG_EXTREME_WEATHER.
     */
    private static SparseArray<IWeatherBgFunction<Boolean>> sBgRes = new SparseArray<>();

    // 普通天气
    private static final int BG_COMMON_WEATHER = 0;
    // 极端天气
    private static final int BG_EXTREME_WEATHER = 1;
    static {
        sBgRes.put(BG_COMMON_WEATHER, ((isSelected, type) -> getCommonBgResId(isSelected, type)));
        sBgRes.put(BG_EXTREME_WEATHER, ((isSelected, type) -> getExtremeBgResId(isSelected, type)));
        sWeatherStateIconRes.append(0,
                isSelected -> getSunnyResId(isSelected));
        sWeatherStateIconRes.append(1,
                isSelected -> getCloudyResId(isSelected));
        sWeatherStateIconRes.append(2,
                isSelected -> getOvercastResId(isSelected));

        sExtremeWeatherStateIconRes.append(4,
                isSelected -> getThunderShowerResId(isSelected));
        sExtremeWeatherStateIconRes.append(5,
                isSelected -> getThunderShowerWithHailResId(isSelected));
        sExtremeWeatherStateIconRes.append(6,
                isSelected -> getIceRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(8,
                isSelected -> getShowerResId(isSelected));
        // Several codes share one icon: 9 through 12 all resolve to the heavy rain drawable.
        sExtremeWeatherStateIconRes.append(9,
                isSelected -> getHeavyRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(10,
                isSelected -> getHeavyRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(11,
                isSelected -> getHeavyRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(12,
                isSelected -> getHeavyRainResId(isSelected));

        sExtremeWeatherStateIconRes.append(15,
                isSelected -> getSnowFlurryResId(isSelected));
        sExtremeWeatherStateIconRes.append(16,
                isSelected -> getHeavySnowResId(isSelected));
        sExtremeWeatherStateIconRes.append(17,
                isSelected -> getHeavySnowResId(isSelected));
        sExtremeWeatherStateIconRes.append(19,
                isSelected -> getSleetResId(isSelected));
        sExtremeWeatherStateIconRes.append(20,
                isSelected -> getDustStormResId(isSelected));

        sExtremeWeatherStateIconRes.append(22,
                isSelected -> getShowerResId(isSelected));
        sExtremeWeatherStateIconRes.append(23,
                isSelected -> getHeavyRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(24,
                isSelected -> getHeavyRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(25,
                isSelected -> getHeavyRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(26,
                isSelected -> getSnowFlurryResId(isSelected));
        sExtremeWeatherStateIconRes.append(27,
                isSelected -> getHeavySnowResId(isSelected));
        sExtremeWeatherStateIconRes.append(28,
                isSelected -> getHeavySnowResId(isSelected));
        sExtremeWeatherStateIconRes.append(29,
                isSelected -> getFloatDustResId(isSelected));
        sExtremeWeatherStateIconRes.append(30,
                isSelected -> getFloatDustResId(isSelected));
        sExtremeWeatherStateIconRes.append(31,
                isSelected -> getStrongDustStormResId(isSelected));

        sExtremeWeatherStateIconRes.append(53,
                isSelected -> getHazeResId(isSelected));
        sExtremeWeatherStateIconRes.append(54,
                isSelected -> getModerateHazeResId(isSelected));
        sExtremeWeatherStateIconRes.append(55,
                isSelected -> getSevereHazeResId(isSelected));
        sExtremeWeatherStateIconRes.append(56,
                isSelected -> getSevereHazeResId(isSelected));

        // append adds at the end only when the key exceeds the largest so far; for smaller keys
        // such as 32 after 56 it falls back to put, so the table stays sorted and binary-search
        // lookups keep working.
        sExtremeWeatherStateIconRes.append(32,
                isSelected -> getThickFogResId(isSelected));
        sExtremeWeatherStateIconRes.append(57,
                isSelected -> getDenseFogResId(isSelected));
        sExtremeWeatherStateIconRes.append(49,
                isSelected -> getDenseFogResId(isSelected));
        sExtremeWeatherStateIconRes.append(58,
                isSelected -> getDenseFogResId(isSelected));


        sExtremeWeatherStateIconRes.append(3,
                isSelected -> getShowerResId(isSelected));
        sExtremeWeatherStateIconRes.append(7,
                isSelected -> getLightRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(13,
                isSelected -> getSnowFlurryResId(isSelected));
        sExtremeWeatherStateIconRes.append(14,
                isSelected -> getLightSnowResId(isSelected));
        sExtremeWeatherStateIconRes.append(18,
                isSelected -> getFogResId(isSelected));
        sExtremeWeatherStateIconRes.append(21,
                isSelected -> getShowerResId(isSelected));
        // Key 26 was already added above; the put-style fallback replaces that entry with an
        // identical snow-flurry function, so lookups give the same result.
        sExtremeWeatherStateIconRes.append(26,
                isSelected -> getSnowFlurryResId(isSelected));

        // Codes 301 and 302 lie far above the rest; SparseArray stores only the keys present, so
        // the gap costs nothing.
        sExtremeWeatherStateIconRes.append(301,
                isSelected -> getLightRainResId(isSelected));
        sExtremeWeatherStateIconRes.append(302,
                isSelected -> getLightSnowResId(isSelected));
    }

    /**
     * The dust storm and strong dust storm getters return the same drawable, and like every icon
     * getter here they ignore isSelected.
     */
    private static int getDustStormResId(Boolean isSelected) {
        return R.drawable.ic_weather_duststorm;
    }

    private static int getStrongDustStormResId(Boolean isSelected) {
        return R.drawable.ic_weather_duststorm;
    }

    private static int getSevereHazeResId(Boolean isSelected) {
        return R.drawable.ic_weather_severe_haze;
    }

    private static int getModerateHazeResId(Boolean isSelected) {
        return R.drawable.ic_weather_moderate_haze;
    }

    private static int getHazeResId(Boolean isSelected) {
        return R.drawable.ic_weather_haze;
    }

    private static int getDenseFogResId(Boolean isSelected) {
        return R.drawable.ic_weather_fog;
    }

    private static int getThickFogResId(Boolean isSelected) {
        return R.drawable.ic_weather_fog;
    }


    private static int getHeavySnowResId(Boolean isSelected) {
        return R.drawable.ic_weather_heavy_snow;
    }

    private static int getSnowFlurryResId(Boolean isSelected) {
        return R.drawable.ic_weather_moderate_snow;
    }

    private static int getThunderShowerWithHailResId(Boolean isSelected) {
        return R.drawable.ic_weather_thundershower_hail;
    }

    private static int getThunderShowerResId(Boolean isSelected) {
        return R.drawable.ic_weather_thundershower;
    }

    /**
     * Unlike the other getters this takes a primitive boolean, so the Boolean passed by the lambda
     * is unboxed on the call.
     */
    private static int getSunnyResId(boolean isSelected) {
        return R.drawable.ic_weather_sunny;
    }

    private static int getCloudyResId(Boolean isSelected) {
        return R.drawable.ic_weather_cloudy;
    }

    private static int getIceRainResId(Boolean isSelected) {
        return R.drawable.ic_weather_ice_rain;
    }

    private static int getShowerResId(Boolean isSelected) {
        return R.drawable.ic_weather_moderate_rain;
    }

    private static int getLightRainResId(Boolean isSelected) {
        return R.drawable.ic_weather_light_rain;
    }

    private static int getHeavyRainResId(Boolean isSelected) {
        return R.drawable.ic_weather_heavy_rain;
    }

    private static int getOvercastResId(Boolean isSelected) {
        return R.drawable.ic_weather_overcast;
    }

    private static int getSleetResId(Boolean isSelected) {
        return R.drawable.ic_weather_sleet;
    }

    private static int getLightSnowResId(Boolean isSelected) {
        return R.drawable.ic_weather_light_snow;
    }

    private static int getFogResId(Boolean isSelected) {
        return R.drawable.ic_weather_fog;
    }

    private static int getFloatDustResId(Boolean isSelected) {
        return R.drawable.ic_weather_floatdust;
    }

    /**
     * type picks the unselected corner drawable: 0 left-top, 1 right-top, 2 left-bottom, 3
     * right-bottom, anything else right-top. Selected markers use one common selected drawable
     * regardless of type; for example, type 2 unselected gives the left-bottom drawable.
     */
    private static int getCommonBgResId(Boolean isSelected, int type) {
        if (type == 0) {
            return isSelected ? R.drawable.skin_bg_commom_weather_selected : R.drawable.skin_bg_commom_weather_left_top;
        } else if (type == 1){
            return isSelected ? R.drawable.skin_bg_commom_weather_selected : R.drawable.skin_bg_commom_weather_right_top;
        } else if (type == 2) {
            return isSelected ? R.drawable.skin_bg_commom_weather_selected : R.drawable.skin_bg_commom_weather_left_bottom;
        } else if (type == 3) {
            return isSelected ? R.drawable.skin_bg_commom_weather_selected : R.drawable.skin_bg_commom_weather_right_bottom;
        } else {
            return isSelected ? R.drawable.skin_bg_commom_weather_selected : R.drawable.skin_bg_commom_weather_right_top;
        }
    }

    /**
     * Unselected markers get the same common corner drawables as getCommonBgResId; only the
     * selected case differs, using the extreme selected drawable.
     */
    private static int getExtremeBgResId(Boolean isSelected, int type) {
        if (type == 0) {
            return isSelected ? R.drawable.skin_bg_extreme_weather_selected : R.drawable.skin_bg_commom_weather_left_top;
        } else if (type == 1){
            return isSelected ? R.drawable.skin_bg_extreme_weather_selected : R.drawable.skin_bg_commom_weather_right_top;
        } else if (type == 2) {
            return isSelected ? R.drawable.skin_bg_extreme_weather_selected : R.drawable.skin_bg_commom_weather_left_bottom;
        } else if (type == 3) {
            return isSelected ? R.drawable.skin_bg_extreme_weather_selected : R.drawable.skin_bg_commom_weather_right_bottom;
        } else {
            return isSelected ? R.drawable.skin_bg_extreme_weather_selected : R.drawable.skin_bg_commom_weather_right_top;
        }
    }

    /**
     * Checks the common table, then the extreme one, and asks for the selected icon. An unlisted
     * code such as 100 finds nothing and returns -1, which callers must test before using it as a
     * resource id.
     */
    public static int getWeatherRes(int statCode) {
        IWeatherFunction function = sWeatherStateIconRes.get(statCode);
        if (function == null) {
            function = sExtremeWeatherStateIconRes.get(statCode);
        }
        if (function != null) {
            return function.getResId(true);
        }
        return -1;
    }

    public WeatherMarkerView(Context context) {
        this(context, null);
    }

    public WeatherMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WeatherMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the child views exist before any setter or build is called.
        init();
    }

    /**
     * Membership test only: code 4 is in the extreme table and gives true, while code 1 (common)
     * and any unlisted code give false.
     */
    public boolean isExtremeWeather(int statCode) {
        return sExtremeWeatherStateIconRes.indexOfKey(statCode) >= 0;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.marker_weather, this);
        mIcon = (ImageView) findViewById(R.id.iv_marker_icon);
        mIconBg = (ImageView) findViewById(R.id.iv_marker_icon_bg);
        mCityName = (TextView) findViewById(R.id.tv_marker_city_name);
        mWeatherState = (TextView) findViewById(R.id.tv_marker_weather_state);
        mTemperatureTv = (TextView) findViewById(R.id.tv_marker_weather_temperature);
        mWeatherIconBgView = findViewById(R.id.cl_weather_icon_bg);
    }

    public void setInfo(WeatherInfo weatherInfo, boolean isSelected, int type) {
        // A miss in the common table switches both the icon source and the background function to
        // the extreme ones and sets the warning flag. The later getResId call needs a found
        // function, so statCode must be one of the listed codes.
        IWeatherFunction function = sWeatherStateIconRes.get(weatherInfo.statCode);
        IWeatherBgFunction bgRes = sBgRes.get(BG_COMMON_WEATHER);
        boolean isExtreme = false;
        if (function == null) {
            function = sExtremeWeatherStateIconRes.get(weatherInfo.statCode);
            bgRes = sBgRes.get(BG_EXTREME_WEATHER);
            isExtreme = true;
        }
        // The day/night flag is read from the skin update manager each time setInfo runs.
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();

        // build must come last in the chain, because the setters only store values.
        this.setIconResId(function.getResId(isSelected))
            .setWeatherState(weatherInfo.weatherState)
            .setCityName(weatherInfo.city)
            .setIsChose(isSelected)
            .setIsDay(isDay)
            .setShowWarning(isExtreme)
            .setBgResId(bgRes.getResId(isSelected, type))
            .setRealtimeTemperature(weatherInfo.realtimeTemperature)
            .build();
    }

    public WeatherMarkerView setIconResId(int iconResId) {
        mIconResId = iconResId;
        return this;
    }

    public WeatherMarkerView setWeatherState(String weatherState) {
        mWeatherStateTxt = weatherState;
        return this;
    }

    public WeatherMarkerView setCityName(String cityName) {
        mCityNameTxt = cityName;
        return this;
    }

    public WeatherMarkerView setShowWarning(boolean showWarning) {
        mIsShowWarning = showWarning;
        return this;
    }

    public WeatherMarkerView setIsChose(boolean isChose) {
        mIsChose = isChose;
        return this;
    }

    public WeatherMarkerView setIsDay(boolean isDay) {
        mIsDay = isDay;
        return this;
    }

    public WeatherMarkerView setRealtimeTemperature(int temperature) {
        mRealtimeTemperature = temperature;
        return this;
    }

    public WeatherMarkerView setBgResId(int backgroundId) {
        mBgResId = backgroundId;
        return this;
    }

    private void initBackground() {
        setBackground(ResourceUtils2.getDrawable(mBgResId));
    }

    /**
     * Applies the staged values in turn: the warning or normal icon backdrop, the icon, then
     * either the full selected content with an 80dp circle or a bare 64dp circle, and finally the
     * background.
     */
    public WeatherMarkerView build() {
        if (mIsShowWarning) {
            mIconBg.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_weather_extreme_bg));
        } else {
            mIconBg.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_weather_normal_bg));
        }

        mIcon.setImageDrawable(ResourceUtils2.getDrawable(mIconResId));
        ViewGroup.LayoutParams params = mWeatherIconBgView.getLayoutParams();
        int cycleSize;
        if (mIsChose) {
            // Names over 10 characters are cut to 10 plus "...", so a 12-character name becomes 13
            // characters. The field itself is overwritten, so a later build sees the shortened
            // text; mCityNameTxt must be non-null on this path.
            if (mCityNameTxt.length() > 10) {
                mCityNameTxt = mCityNameTxt.substring(0, 10) + "...";
            }
            mCityName.setText(mCityNameTxt);
            mCityName.setVisibility(View.VISIBLE);
            mWeatherState.setText(mWeatherStateTxt);
            // Extreme weather draws the state and temperature in a red warning color, otherwise in
            // a near-black one.
            int weatherStatColor = mIsShowWarning ?
                    Color.parseColor("#FF2B39") : Color.parseColor("#141414");
            mWeatherState.setTextColor(weatherStatColor);
            mTemperatureTv.setTextColor(weatherStatColor);
            mWeatherState.setVisibility(View.VISIBLE);
            // Temperature shows as whole degrees with the Celsius sign, so 25 becomes "25℃".
            mTemperatureTv.setText(String.valueOf(mRealtimeTemperature) + "℃");
            mTemperatureTv.setVisibility(View.VISIBLE);
            // Sizes are converted from dp at call time and written into the existing layout params
            // of the icon background container.
            cycleSize = ScreenUtils.dpToPxInt(getContext(), 80);
        } else {
            mWeatherState.setVisibility(View.GONE);
            mCityName.setVisibility(View.GONE);
            mTemperatureTv.setVisibility(View.GONE);
            cycleSize = ScreenUtils.dpToPxInt(getContext(), 64);
        }
        params.width = cycleSize;
        params.height = cycleSize;
        // The background comes last, from the id chosen in setInfo or given to setBgResId.
        initBackground();
        return this;
    }
}
