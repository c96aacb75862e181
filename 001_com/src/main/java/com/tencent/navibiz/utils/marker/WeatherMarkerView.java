/*
 * Inflates the weather marker layout and caches its icon, icon background, city, weather-state and
 * temperature views in public fields for other code to fill. Every constructor chains to the
 * three-argument one, which runs init() right after the superclass constructor, so the fields are
 * set once construction returns.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;

public class WeatherMarkerView extends ConstraintLayout {

    public ImageView iconImage;
    public ImageView iconBackgroundImage;
    public TextView cityNameText;
    public TextView weatherStateText;
    public TextView temperatureText;
    public View iconBackgroundView;

    public WeatherMarkerView(Context context) {
        this(context, null);
    }

    public WeatherMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WeatherMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // The layout is inflated into this view, so each findViewById below searches only this
        // marker's children.
        LayoutInflater.from(getContext()).inflate(R.layout.marker_weather, this);
        iconImage = findViewById(R.id.iv_marker_icon);
        iconBackgroundImage = findViewById(R.id.iv_marker_icon_bg);
        cityNameText = findViewById(R.id.tv_marker_city_name);
        weatherStateText = findViewById(R.id.tv_marker_weather_state);
        temperatureText = findViewById(R.id.tv_marker_weather_temperature);
        // This is a separate container view from iconBackgroundImage, so a caller can style the
        // container and the image independently.
        iconBackgroundView = findViewById(R.id.cl_weather_icon_bg);
    }
}
