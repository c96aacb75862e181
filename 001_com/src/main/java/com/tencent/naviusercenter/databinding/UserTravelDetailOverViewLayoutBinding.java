/*
 * Binds the trip overview panel: inflate builds the layout and bind resolves twenty-three required
 * children under a ConstraintLayout root, storing them in final fields. The children mix TextViews
 * for titles, sums and units, two ConstraintLayout Groups, two Guidelines, a RoundedShadowLayout,
 * a segment RecyclerView, a plain divider View and a WeatherView. bind checks the children one by
 * one in a fixed order and stops at the first missing one, throwing a NullPointerException that
 * names it by resource name. Only a complete set of children produces a binding.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.travel.widget.WeatherView;

public final class UserTravelDetailOverViewLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as TextView, so a layout that puts another widget type at divide_line_1 would not
     * match this field.
     */
    @NonNull
    public final TextView divideLine1;

    @NonNull
    public final TextView divideLine2;

    /**
     * Plain View, unlike the two TextView divide lines, so only View methods apply without a cast.
     */
    @NonNull
    public final View itineraryDescDivideLine;

    @NonNull
    public final TextView itineraryDesc;

    @NonNull
    public final TextView itineraryDescTitle;

    /**
     * Group helper: its visibility is applied to the views it references, so hiding it can hide
     * several other fields together.
     */
    @NonNull
    public final Group itineraryDescGroup;

    /**
     * Guidelines are layout-only anchors for constraints; they are bound so their position can be
     * read or changed in code.
     */
    @NonNull
    public final Guideline marginEndGuideline;

    @NonNull
    public final Guideline marginStartGuideline;

    @NonNull
    public final TextView overviewTitle;

    /**
     * Found by the ll_summary_info ID but typed as RoundedShadowLayout; the layout must declare
     * that type at this ID for the binding to compile against it.
     */
    @NonNull
    public final RoundedShadowLayout summaryInfo;

    @NonNull
    public final RecyclerView travelSegOverviewList;

    @NonNull
    public final TextView travelMileage;

    @NonNull
    public final TextView travelMileageUnit;

    /**
     * Second Group, bound from group_travel_miles_info, with the same visibility behaviour as
     * itineraryDescGroup.
     */
    @NonNull
    public final Group travelMilesGroup;

    @NonNull
    public final TextView travelMilesSum;

    @NonNull
    public final TextView travelOverViewTitle;

    @NonNull
    public final TextView travelPoi;

    @NonNull
    public final TextView travelPoiSum;

    @NonNull
    public final TextView travelPoiUnit;

    @NonNull
    public final TextView travelTimes;

    @NonNull
    public final TextView travelTimesSum;

    @NonNull
    public final TextView travelTimesUnit;

    /**
     * WeatherView from the travel widget package, looked up last in bind.
     */
    @NonNull
    public final WeatherView travelWeather;

    /**
     * Parameters follow the lookup order in bind, which is alphabetical by ID name, not the field
     * declaration order; for example itineraryDescGroup is third here but fifth among the fields.
     * New views must go in at matching positions in both this signature and bind's call.
     */
    public UserTravelDetailOverViewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView divideLine1, @NonNull TextView divideLine2,
            @NonNull Group itineraryDescGroup, @NonNull Group travelMilesGroup,
            @NonNull Guideline marginEndGuideline, @NonNull Guideline marginStartGuideline,
            @NonNull RoundedShadowLayout summaryInfo, @NonNull RecyclerView travelSegOverviewList,
            @NonNull TextView itineraryDesc, @NonNull TextView itineraryDescTitle,
            @NonNull TextView overviewTitle, @NonNull TextView travelMileage,
            @NonNull TextView travelMileageUnit, @NonNull TextView travelMilesSum,
            @NonNull TextView travelOverViewTitle, @NonNull TextView travelPoi,
            @NonNull TextView travelPoiSum, @NonNull TextView travelPoiUnit,
            @NonNull TextView travelTimes, @NonNull TextView travelTimesSum,
            @NonNull TextView travelTimesUnit, @NonNull View itineraryDescDivideLine,
            @NonNull WeatherView travelWeather) {
        this.rootView = rootView;
        this.divideLine1 = divideLine1;
        this.divideLine2 = divideLine2;
        this.itineraryDescGroup = itineraryDescGroup;
        this.travelMilesGroup = travelMilesGroup;
        this.marginEndGuideline = marginEndGuideline;
        this.marginStartGuideline = marginStartGuideline;
        this.summaryInfo = summaryInfo;
        this.travelSegOverviewList = travelSegOverviewList;
        this.itineraryDesc = itineraryDesc;
        this.itineraryDescTitle = itineraryDescTitle;
        this.overviewTitle = overviewTitle;
        this.travelMileage = travelMileage;
        this.travelMileageUnit = travelMileageUnit;
        this.travelMilesSum = travelMilesSum;
        this.travelOverViewTitle = travelOverViewTitle;
        this.travelPoi = travelPoi;
        this.travelPoiSum = travelPoiSum;
        this.travelPoiUnit = travelPoiUnit;
        this.travelTimes = travelTimes;
        this.travelTimesSum = travelTimesSum;
        this.travelTimesUnit = travelTimesUnit;
        this.itineraryDescDivideLine = itineraryDescDivideLine;
        this.travelWeather = travelWeather;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attach set to false, using parent only for LayoutParams, then adds the
     * root itself when attachToParent is true; that path needs a non-null parent or addView
     * throws.
     */
    @NonNull
    public static UserTravelDetailOverViewLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root =
                inflater.inflate(R.layout.user_travel_detail_over_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return UserTravelDetailOverViewLayoutBinding.bind(root);
    }

    /**
     * Returns a binding only when all twenty-three children are found below rootView, and
     * otherwise throws for the first one missing in lookup order.
     */
    @NonNull
    public static UserTravelDetailOverViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so when a search returns null and breaks out, id
        // already names the missing view for the message after the block.
        missingId: {
            // Lookups run in alphabetical order of ID names, from divide_line_1 through
            // view_travel_weather; if several views are missing only the alphabetically first is
            // reported.
            id = R.id.divide_line_1;
            TextView divideLine1 = ViewBindings.findChildViewById(rootView, id);
            if (divideLine1 == null) {
                break missingId;
            }

            id = R.id.divide_line_2;
            TextView divideLine2 = ViewBindings.findChildViewById(rootView, id);
            if (divideLine2 == null) {
                break missingId;
            }

            id = R.id.group_itinerary_desc;
            Group itineraryDescGroup = ViewBindings.findChildViewById(rootView, id);
            if (itineraryDescGroup == null) {
                break missingId;
            }

            id = R.id.group_travel_miles_info;
            Group travelMilesGroup = ViewBindings.findChildViewById(rootView, id);
            if (travelMilesGroup == null) {
                break missingId;
            }

            id = R.id.guideline_margin_end;
            Guideline marginEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (marginEndGuideline == null) {
                break missingId;
            }

            id = R.id.guideline_margin_start;
            Guideline marginStartGuideline = ViewBindings.findChildViewById(rootView, id);
            if (marginStartGuideline == null) {
                break missingId;
            }

            id = R.id.ll_summary_info;
            RoundedShadowLayout summaryInfo = ViewBindings.findChildViewById(rootView, id);
            if (summaryInfo == null) {
                break missingId;
            }

            id = R.id.rv_travel_seg_overview;
            RecyclerView travelSegOverviewList = ViewBindings.findChildViewById(rootView, id);
            if (travelSegOverviewList == null) {
                break missingId;
            }

            // tv_itinerary_desc is a module resource ID; the search is limited to views below this
            // rootView, so another layout using the same name does not interfere here.
            id = R.id.tv_itinerary_desc;
            TextView itineraryDesc = ViewBindings.findChildViewById(rootView, id);
            if (itineraryDesc == null) {
                break missingId;
            }

            id = R.id.tv_itinerary_desc_title;
            TextView itineraryDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (itineraryDescTitle == null) {
                break missingId;
            }

            id = R.id.tv_overview_title;
            TextView overviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (overviewTitle == null) {
                break missingId;
            }

            id = R.id.tv_travel_mileage;
            TextView travelMileage = ViewBindings.findChildViewById(rootView, id);
            if (travelMileage == null) {
                break missingId;
            }

            id = R.id.tv_travel_mileage_unit;
            TextView travelMileageUnit = ViewBindings.findChildViewById(rootView, id);
            if (travelMileageUnit == null) {
                break missingId;
            }

            id = R.id.tv_travel_miles_sum;
            TextView travelMilesSum = ViewBindings.findChildViewById(rootView, id);
            if (travelMilesSum == null) {
                break missingId;
            }

            id = R.id.tv_travel_over_view_title;
            TextView travelOverViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (travelOverViewTitle == null) {
                break missingId;
            }

            id = R.id.tv_travel_poi;
            TextView travelPoi = ViewBindings.findChildViewById(rootView, id);
            if (travelPoi == null) {
                break missingId;
            }

            id = R.id.tv_travel_poi_sum;
            TextView travelPoiSum = ViewBindings.findChildViewById(rootView, id);
            if (travelPoiSum == null) {
                break missingId;
            }

            id = R.id.tv_travel_poi_unit;
            TextView travelPoiUnit = ViewBindings.findChildViewById(rootView, id);
            if (travelPoiUnit == null) {
                break missingId;
            }

            id = R.id.tv_travel_times;
            TextView travelTimes = ViewBindings.findChildViewById(rootView, id);
            if (travelTimes == null) {
                break missingId;
            }

            id = R.id.tv_travel_times_sum;
            TextView travelTimesSum = ViewBindings.findChildViewById(rootView, id);
            if (travelTimesSum == null) {
                break missingId;
            }

            id = R.id.tv_travel_times_unit;
            TextView travelTimesUnit = ViewBindings.findChildViewById(rootView, id);
            if (travelTimesUnit == null) {
                break missingId;
            }

            id = R.id.view_itinerary_desc_divide_line;
            View itineraryDescDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (itineraryDescDivideLine == null) {
                break missingId;
            }

            // Final lookup: reaching the constructor call means all twenty-three IDs resolved.
            id = R.id.view_travel_weather;
            WeatherView travelWeather = ViewBindings.findChildViewById(rootView, id);
            if (travelWeather == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new UserTravelDetailOverViewLayoutBinding((ConstraintLayout) rootView, divideLine1,
                    divideLine2, itineraryDescGroup, travelMilesGroup, marginEndGuideline,
                    marginStartGuideline, summaryInfo, travelSegOverviewList, itineraryDesc,
                    itineraryDescTitle, overviewTitle, travelMileage, travelMileageUnit, travelMilesSum,
                    travelOverViewTitle, travelPoi, travelPoiSum, travelPoiUnit, travelTimes,
                    travelTimesSum, travelTimesUnit, itineraryDescDivideLine, travelWeather);
        }
        // For example, if only tv_itinerary_desc_title is missing, the first nine lookups succeed,
        // the tenth breaks out, and the message carries a name of the form
        // package:id/tv_itinerary_desc_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
