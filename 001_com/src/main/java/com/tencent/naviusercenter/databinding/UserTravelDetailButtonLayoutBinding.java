/*
 * Binds a two-button switch bar: bind finds the map and route TextViews below a
 * RoundedShadowLayout root and keeps all three in final fields. With no inflate method, the layout
 * has to be inflated elsewhere and its root handed to bind.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

public final class UserTravelDetailButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final RoundedShadowLayout rootView;

    @NonNull
    public final TextView mapSwitch;

    @NonNull
    public final TextView routeSwitch;

    /**
     * Map switch comes before route switch, matching the lookup order in bind; the positional call
     * there depends on it.
     */
    public UserTravelDetailButtonLayoutBinding(@NonNull RoundedShadowLayout rootView,
            @NonNull TextView mapSwitch, @NonNull TextView routeSwitch) {
        this.rootView = rootView;
        this.mapSwitch = mapSwitch;
        this.routeSwitch = routeSwitch;
    }

    @Override
    @NonNull
    public RoundedShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserTravelDetailButtonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run map switch first, so if both views are absent the exception names
        // tv_map_switch, the first failure, and the second lookup never runs.
        missingId: {
            id = R.id.tv_map_switch;
            TextView mapSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mapSwitch == null) {
                break missingId;
            }

            id = R.id.tv_route_switch;
            TextView routeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (routeSwitch == null) {
                break missingId;
            }

            // The root must itself be a RoundedShadowLayout, otherwise this cast throws
            // ClassCastException even when both children were found.
            return new UserTravelDetailButtonLayoutBinding((RoundedShadowLayout) rootView, mapSwitch,
                    routeSwitch);
        }
        // getResourceName yields the full name in the form package:id/entry, for example ending in
        // id/tv_route_switch when only the route view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
