/*
 * Binds a city-weather list item: bind resolves a RecyclerView and a TextView below a
 * ConstraintLayout root and stores them, with the root, in final fields. There is no inflate
 * method here, so the layout must be inflated elsewhere and its root passed to bind.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

public final class UserTravelCityWeatherItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cityName;

    @NonNull
    public final RecyclerView weatherList;

    /**
     * Parameters come in lookup order (list, then city name), not field declaration order, so
     * bind's positional call must stay in step with this signature.
     */
    public UserTravelCityWeatherItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView weatherList, @NonNull TextView cityName) {
        this.rootView = rootView;
        this.weatherList = weatherList;
        this.cityName = cityName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserTravelCityWeatherItemBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out of this block with id still holding that
        // view's ID, and the code after the block turns it into a resource name for the exception.
        missingId: {
            id = R.id.rv_weather;
            RecyclerView weatherList = ViewBindings.findChildViewById(rootView, id);
            if (weatherList == null) {
                break missingId;
            }

            id = R.id.tv_city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException rather than
            // the missing-view exception.
            return new UserTravelCityWeatherItemBinding((ConstraintLayout) rootView, weatherList,
                    cityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
