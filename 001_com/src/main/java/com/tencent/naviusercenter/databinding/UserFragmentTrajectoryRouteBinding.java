/*
 * Binds the views of the user_fragment_trajectory_route layout, whose root is a
 * RoundedShadowLayout, to typed final fields. These are a record button, a setting row with icon
 * and texts, a FrameLayout container, a tab row with three labels, and an included title bar.
 * inflate builds the tree and passes it to bind. bind resolves each id in order, wraps the title
 * include in its own binding and hands everything to the constructor. A binding exists only when
 * every lookup succeeded, and it keeps no state beyond these view references.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * from layout: user_fragment_trajectory_route
 */
public final class UserFragmentTrajectoryRouteBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to RoundedShadowLayout, and getRoot returns it.
     */
    @NonNull
    public final RoundedShadowLayout rootLayout;

    @NonNull
    public final LinearLayout btnRecordTrack;

    /**
     * Found under R.id.cl_journey_setting.
     */
    @NonNull
    public final ConstraintLayout journeySettingLayout;

    /**
     * Found under R.id.container. The view there must be a FrameLayout or a subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView journeySettingIcon;

    @NonNull
    public final ConstraintLayout tabGroupLayout;

    /**
     * Nested binding built from the view at R.id.title_layout, the same id and binding class the
     * record-track binding uses for its title bar.
     */
    @NonNull
    public final UserConstraintTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView journeySettingText;

    @NonNull
    public final TextView journeySettingTips;

    @NonNull
    public final TextView tabImportedTrajectoryText;

    @NonNull
    public final TextView tabJourneyText;

    @NonNull
    public final TextView tabOffRoadText;

    /**
     * Stores each argument as given. bind only calls this once all lookups are non-null, so direct
     * callers must supply non-null views themselves.
     */
    public UserFragmentTrajectoryRouteBinding(@NonNull RoundedShadowLayout rootView,
            @NonNull LinearLayout btnRecordTrack, @NonNull ConstraintLayout journeySettingLayout,
            @NonNull FrameLayout container, @NonNull ImageView journeySettingIcon,
            @NonNull ConstraintLayout tabGroupLayout, @NonNull UserConstraintTitleLayoutBinding titleLayout,
            @NonNull TextView journeySettingText, @NonNull TextView journeySettingTips,
            @NonNull TextView tabImportedTrajectoryText, @NonNull TextView tabJourneyText,
            @NonNull TextView tabOffRoadText) {
        this.rootLayout = rootView;
        this.btnRecordTrack = btnRecordTrack;
        this.journeySettingLayout = journeySettingLayout;
        this.container = container;
        this.journeySettingIcon = journeySettingIcon;
        this.tabGroupLayout = tabGroupLayout;
        this.titleLayout = titleLayout;
        this.journeySettingText = journeySettingText;
        this.journeySettingTips = journeySettingTips;
        this.tabImportedTrajectoryText = tabImportedTrajectoryText;
        this.tabJourneyText = tabJourneyText;
        this.tabOffRoadText = tabOffRoadText;
    }

    @Override
    @NonNull
    public RoundedShadowLayout getRoot() {
        return rootLayout;
    }

    /**
     * Creates a fresh tree of this layout and binds it, so a layout missing a required id fails
     * here with bind's exception.
     */
    @NonNull
    public static UserFragmentTrajectoryRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only provides layout params; attaching
        // happens below.
        View root = inflater.inflate(R.layout.user_fragment_trajectory_route, parent, false);
        // With attachToParent true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated root of this layout and returns a fully populated binding, or
     * throws.
     */
    @NonNull
    public static UserFragmentTrajectoryRouteBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id set to the id that failed. The return
        // inside is reached only when none failed.
        missingId: {
            id = R.id.btn_record_track;
            // The generic lookup casts to the declared local type, so a view of another class at
            // this id throws ClassCastException rather than breaking out.
            LinearLayout btnRecordTrack = ViewBindings.findChildViewById(rootView, id);
            if (btnRecordTrack == null) {
                break missingId;
            }

            id = R.id.cl_journey_setting;
            ConstraintLayout journeySettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (journeySettingLayout == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_journey_setting;
            ImageView journeySettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (journeySettingIcon == null) {
                break missingId;
            }

            id = R.id.tab_group_layout;
            ConstraintLayout tabGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabGroupLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The include's root is passed to the nested binding's own bind, and the resulting
            // binding object is kept in place of the View.
            UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleLayout);

            id = R.id.tv_journey_setting;
            TextView journeySettingText = ViewBindings.findChildViewById(rootView, id);
            if (journeySettingText == null) {
                break missingId;
            }

            id = R.id.tv_journey_setting_tips;
            TextView journeySettingTips = ViewBindings.findChildViewById(rootView, id);
            if (journeySettingTips == null) {
                break missingId;
            }

            id = R.id.tv_tab_imported_trajectory;
            TextView tabImportedTrajectoryText = ViewBindings.findChildViewById(rootView, id);
            if (tabImportedTrajectoryText == null) {
                break missingId;
            }

            id = R.id.tv_tab_journey;
            TextView tabJourneyText = ViewBindings.findChildViewById(rootView, id);
            if (tabJourneyText == null) {
                break missingId;
            }

            id = R.id.tv_tab_off_road;
            TextView tabOffRoadText = ViewBindings.findChildViewById(rootView, id);
            if (tabOffRoadText == null) {
                break missingId;
            }

            // The root cast runs after every child is found, so a missing child is reported ahead
            // of a root that is not a RoundedShadowLayout.
            return new UserFragmentTrajectoryRouteBinding((RoundedShadowLayout) rootView,
                    btnRecordTrack, journeySettingLayout, container, journeySettingIcon,
                    tabGroupLayout, binding_titleLayout, journeySettingText, journeySettingTips,
                    tabImportedTrajectoryText, tabJourneyText, tabOffRoadText);
        }
        // Example: every view through tv_journey_setting resolves but tv_journey_setting_tips does
        // not. Then id is R.id.tv_journey_setting_tips, and the message ends with a name of the
        // form package:id/tv_journey_setting_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
