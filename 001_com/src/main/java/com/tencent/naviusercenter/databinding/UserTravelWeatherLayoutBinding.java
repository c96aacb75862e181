/*
 * Binds the user_travel_weather_layout layout, a ConstraintLayout root holding a RecyclerView and
 * a title TextView, to final fields. inflate creates the view tree and passes the root to bind.
 * bind looks up rv_city_weather and then tv_weather_title, and throws naming the first one that is
 * absent.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.naviusercenter.R;

public final class UserTravelWeatherLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCityWeather;

  @NonNull
  public final TextView tvWeatherTitle;

  public UserTravelWeatherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCityWeather, @NonNull TextView tvWeatherTitle) {
    this.rootView = rootView;
    this.rvCityWeather = rvCityWeather;
    this.tvWeatherTitle = tvWeatherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static UserTravelWeatherLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block carries the failing id to the throw below; a full pass
    // returns before the throw is reached.
    missingId: {
      id = R.id.rv_city_weather;
      RecyclerView rvCityWeather = ViewBindings.findChildViewById(rootView, id);
      if (rvCityWeather == null) {
        break missingId;
      }

      id = R.id.tv_weather_title;
      TextView tvWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new UserTravelWeatherLayoutBinding((ConstraintLayout) rootView, rvCityWeather,
          tvWeatherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserTravelWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams at inflation; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.user_travel_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
