/*
 * Binds one day-itinerary row: inflate builds the layout and bind resolves thirteen required
 * children under a ConstraintLayout root, keeping them in final fields. The children include two
 * ConstraintLayout Group helpers, an image RecyclerView inside a rounded container, several
 * TextViews, an icon and a plain background View. Construction always goes through bind, which
 * checks every child in a fixed order and stops at the first one that is absent. A single
 * exception type, NullPointerException, reports any missing child by its resource name.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.RoundConstraintLayout;
import com.tencent.naviusercenter.R;

public final class UserTravelDetailDailyItineraryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView carIcon;

    @NonNull
    public final TextView distance;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View driveInfoBackground;

    @NonNull
    public final TextView driveTime;

    @NonNull
    public final TextView duration;

    /**
     * A ConstraintLayout Group: setting its visibility also applies to the views it references in
     * the layout, so toggling it can hide several of the other fields at once.
     */
    @NonNull
    public final Group nextTravelGroup;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView poiDesc;

    @NonNull
    public final TextView poiName;

    /**
     * Rounded container found separately from poiImageList; bind requires both even though they
     * may be nested in the layout.
     */
    @NonNull
    public final RoundConstraintLayout poiImageListContainer;

    @NonNull
    public final RecyclerView poiImageList;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView rating;

    @NonNull
    public final Group richViewsGroup;

    /**
     * Parameter order is the lookup order in bind (groups, icon, container, list, then TextViews
     * alphabetically by ID, then the background), not the field declaration order; a new view must
     * be added in both places at the same position.
     */
    public UserTravelDetailDailyItineraryItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group nextTravelGroup, @NonNull Group richViewsGroup,
            @NonNull ImageView carIcon, @NonNull RoundConstraintLayout poiImageListContainer,
            @NonNull RecyclerView poiImageList, @NonNull TextView distance,
            @NonNull TextView driveTime, @NonNull TextView duration, @NonNull TextView number,
            @NonNull TextView poiDesc, @NonNull TextView poiName, @NonNull TextView price,
            @NonNull TextView rating, @NonNull View driveInfoBackground) {
        this.rootView = rootView;
        this.nextTravelGroup = nextTravelGroup;
        this.richViewsGroup = richViewsGroup;
        this.carIcon = carIcon;
        this.poiImageListContainer = poiImageListContainer;
        this.poiImageList = poiImageList;
        this.distance = distance;
        this.driveTime = driveTime;
        this.duration = duration;
        this.number = number;
        this.poiDesc = poiDesc;
        this.poiName = poiName;
        this.price = price;
        this.rating = rating;
        this.driveInfoBackground = driveInfoBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attach set to false so that parent only supplies
     * LayoutParams, then added by hand when attachToParent is true; in that case parent must be
     * non-null or addView throws.
     */
    @NonNull
    public static UserTravelDetailDailyItineraryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root =
                inflater.inflate(R.layout.user_travel_detail_daily_itinerary_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return UserTravelDetailDailyItineraryItemBinding.bind(root);
    }

    /**
     * Looks up each required child of rootView by ID, in order, and builds the binding only if all
     * thirteen are present; otherwise it reports the first absent one.
     */
    @NonNull
    public static UserTravelDetailDailyItineraryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow alphabetical order of the ID names, so the reported ID is the
            // alphabetically first missing one; for example, if tv_price and tv_rating are both
            // gone, the message names tv_price.
            id = R.id.group_next_travel;
            Group nextTravelGroup = ViewBindings.findChildViewById(rootView, id);
            if (nextTravelGroup == null) {
                break missingId;
            }

            id = R.id.group_rich_views;
            Group richViewsGroup = ViewBindings.findChildViewById(rootView, id);
            if (richViewsGroup == null) {
                break missingId;
            }

            id = R.id.iv_car;
            ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
            if (carIcon == null) {
                break missingId;
            }

            id = R.id.poi_image_list_round_container;
            RoundConstraintLayout poiImageListContainer = ViewBindings.findChildViewById(rootView, id);
            if (poiImageListContainer == null) {
                break missingId;
            }

            id = R.id.rv_poi_image_list;
            RecyclerView poiImageList = ViewBindings.findChildViewById(rootView, id);
            if (poiImageList == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.tv_drive_time;
            TextView driveTime = ViewBindings.findChildViewById(rootView, id);
            if (driveTime == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.tv_poi_desc;
            TextView poiDesc = ViewBindings.findChildViewById(rootView, id);
            if (poiDesc == null) {
                break missingId;
            }

            id = R.id.tv_poi_name;
            TextView poiName = ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_rating;
            TextView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            // Found as a plain View, so any view type at this ID satisfies the lookup.
            id = R.id.view_drive_info_bg;
            View driveInfoBackground = ViewBindings.findChildViewById(rootView, id);
            if (driveInfoBackground == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; a different root type throws ClassCastException
            // here after all children have been found.
            return new UserTravelDetailDailyItineraryItemBinding((ConstraintLayout) rootView,
                    nextTravelGroup, richViewsGroup, carIcon, poiImageListContainer, poiImageList, distance,
                    driveTime, duration, number, poiDesc, poiName, price, rating, driveInfoBackground);
        }
        // Here id holds the ID of the first failed lookup; getResourceName turns it into the
        // package:id/entry form so the message names the view, for example ending in
        // id/tv_drive_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
