/*
 * Binds a daily-view section: inflate builds the layout and bind resolves an itinerary
 * RecyclerView and three TextViews under a ConstraintLayout root. All four children are required;
 * bind checks them in a fixed order and throws for the first one that is missing, naming it by
 * resource name. The resulting fields are final, so the binding is fixed once built.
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

public final class UserTravelDetailDailyViewLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itineraryList;

    @NonNull
    public final TextView itineraryDesc;

    @NonNull
    public final TextView itineraryTitle;

    @NonNull
    public final TextView locationCount;

    /**
     * Argument order matches the lookup order in bind (list, description, title, location count),
     * which bind's positional constructor call relies on.
     */
    public UserTravelDetailDailyViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView itineraryList, @NonNull TextView itineraryDesc,
            @NonNull TextView itineraryTitle, @NonNull TextView locationCount) {
        this.rootView = rootView;
        this.itineraryList = itineraryList;
        this.itineraryDesc = itineraryDesc;
        this.itineraryTitle = itineraryTitle;
        this.locationCount = locationCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the parent only shapes LayoutParams, then calls addView itself
     * when attachToParent is true; a null parent with attachToParent true ends in a
     * NullPointerException at addView.
     */
    @NonNull
    public static UserTravelDetailDailyViewLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root =
                inflater.inflate(R.layout.user_travel_detail_daily_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return UserTravelDetailDailyViewLayoutBinding.bind(root);
    }

    /**
     * Returns a binding only when all four children exist below rootView; otherwise it throws
     * naming the first absent child in lookup order.
     */
    @NonNull
    public static UserTravelDetailDailyViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps to the end of this labelled block with id still set to the view
        // it was looking for, which is how the code after it knows which name to report.
        missingId: {
            id = R.id.rv_itinerary_list;
            RecyclerView itineraryList = ViewBindings.findChildViewById(rootView, id);
            if (itineraryList == null) {
                break missingId;
            }

            id = R.id.tv_itinerary_desc;
            TextView itineraryDesc = ViewBindings.findChildViewById(rootView, id);
            if (itineraryDesc == null) {
                break missingId;
            }

            id = R.id.tv_itinerary_title;
            TextView itineraryTitle = ViewBindings.findChildViewById(rootView, id);
            if (itineraryTitle == null) {
                break missingId;
            }

            // Last check: if only tv_location_count is missing, the first three lookups succeed
            // and the message names this ID.
            id = R.id.tv_location_count;
            TextView locationCount = ViewBindings.findChildViewById(rootView, id);
            if (locationCount == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout; otherwise
            // ClassCastException is thrown instead of a binding.
            return new UserTravelDetailDailyViewLayoutBinding((ConstraintLayout) rootView,
                    itineraryList, itineraryDesc, itineraryTitle, locationCount);
        }
        // getResourceName gives the package:id/entry form, so a missing description view is
        // reported with a name ending in id/tv_itinerary_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
