/*
 * Binds the views of the user_fragment_record_track layout to typed final fields, so callers never
 * call findViewById themselves. Control runs inflate, then bind, then the constructor. inflate
 * builds the view tree. bind looks up each of 18 child ids under the root and wraps the two
 * included layouts in their own binding classes. The constructor only stores the results. No other
 * state is kept, and a binding is returned only when every lookup succeeds; otherwise bind throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.naviusercenter.R;

/**
 * from layout: user_fragment_record_track
 */
public final class UserFragmentRecordTrackBinding implements ViewBinding {
    /**
     * This is the very view passed to bind, cast to ConstraintLayout, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView ascentLabel;

    @NonNull
    public final TextView ascentUnit;

    @NonNull
    public final TextView avgSpeedLabel;

    /**
     * This field is a nested binding, not a View. It is built from the view found under
     * R.id.button_group, an id that differs from this field's name.
     */
    @NonNull
    public final UserRecordTrackButtonLayoutBinding controlPanel;

    @NonNull
    public final RoundedShadowLayout dashboardLayout;

    @NonNull
    public final TextView distanceLabel;

    @NonNull
    public final TextView distanceUnit;

    @NonNull
    public final TextView durationLabel;

    /**
     * Found under R.id.group_record_track_data. A ConstraintLayout Group holds no views of its
     * own; it changes the visibility of the views it references together.
     */
    @NonNull
    public final Group dataGroup;

    @NonNull
    public final TextView speedUnit;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final TextView stateText;

    /**
     * Nested binding built from the view at R.id.title_layout, not from an id named after this
     * field.
     */
    @NonNull
    public final UserConstraintTitleLayoutBinding titleBar;

    /**
     * Found under R.id.top_linear_gradient. It is typed as a plain View, so any view class at that
     * id is accepted.
     */
    @NonNull
    public final View satelliteMaskView;

    @NonNull
    public final TextView tvAscent;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSpeed;

    public UserFragmentRecordTrackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ascentLabel, @NonNull TextView ascentUnit,
            @NonNull TextView avgSpeedLabel, @NonNull UserRecordTrackButtonLayoutBinding controlPanel,
            @NonNull RoundedShadowLayout dashboardLayout, @NonNull TextView distanceLabel,
            @NonNull TextView distanceUnit, @NonNull TextView durationLabel, @NonNull Group dataGroup,
            @NonNull TextView speedUnit, @NonNull ImageView stateIcon, @NonNull TextView stateText,
            @NonNull UserConstraintTitleLayoutBinding titleBar, @NonNull View satelliteMaskView,
            @NonNull TextView tvAscent, @NonNull TextView tvDistance, @NonNull TextView tvDuration,
            @NonNull TextView tvSpeed) {
        this.rootLayout = rootView;
        this.ascentLabel = ascentLabel;
        this.ascentUnit = ascentUnit;
        this.avgSpeedLabel = avgSpeedLabel;
        this.controlPanel = controlPanel;
        this.dashboardLayout = dashboardLayout;
        this.distanceLabel = distanceLabel;
        this.distanceUnit = distanceUnit;
        this.durationLabel = durationLabel;
        this.dataGroup = dataGroup;
        this.speedUnit = speedUnit;
        this.stateIcon = stateIcon;
        this.stateText = stateText;
        this.titleBar = titleBar;
        this.satelliteMaskView = satelliteMaskView;
        this.tvAscent = tvAscent;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Returns the root held since construction; for a binding from bind, that is the view bind was
     * given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Creates a fresh view tree for this layout and binds it. A layout that lacks any required id
     * therefore fails here with the same exception bind throws.
     */
    @NonNull
    public static UserFragmentRecordTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params for the root and
        // does not take the child yet.
        View root = inflater.inflate(R.layout.user_fragment_record_track, parent, false);
        // A true attachToParent with a null parent calls addView on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes the root of an already inflated tree of this layout, such as one from inflate. It
     * returns a binding with every field set, or throws.
     */
    @NonNull
    public static UserFragmentRecordTrackBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id just
        // tried. Only a full pass reaches the return inside the block.
        missingId: {
            id = R.id.ascent_label;
            // findChildViewById is generic, so its result is cast to the local's declared type. A
            // view of another class at this id throws ClassCastException instead of breaking out.
            TextView ascentLabel = ViewBindings.findChildViewById(rootView, id);
            if (ascentLabel == null) {
                break missingId;
            }

            id = R.id.ascent_unit;
            TextView ascentUnit = ViewBindings.findChildViewById(rootView, id);
            if (ascentUnit == null) {
                break missingId;
            }

            id = R.id.avg_speed_label;
            TextView avgSpeedLabel = ViewBindings.findChildViewById(rootView, id);
            if (avgSpeedLabel == null) {
                break missingId;
            }

            id = R.id.button_group;
            View controlPanel = ViewBindings.findChildViewById(rootView, id);
            if (controlPanel == null) {
                break missingId;
            }
            // The include root is found like any other child, then the nested binding's own bind
            // resolves the views inside it. The nested binding object is what gets stored.
            UserRecordTrackButtonLayoutBinding binding_buttonGroup = UserRecordTrackButtonLayoutBinding.bind(controlPanel);

            id = R.id.dashboard_layout;
            RoundedShadowLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
            if (dashboardLayout == null) {
                break missingId;
            }

            id = R.id.distance_label;
            TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (distanceLabel == null) {
                break missingId;
            }

            id = R.id.distance_unit;
            TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnit == null) {
                break missingId;
            }

            id = R.id.duration_label;
            TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
            if (durationLabel == null) {
                break missingId;
            }

            id = R.id.group_record_track_data;
            Group dataGroup = ViewBindings.findChildViewById(rootView, id);
            if (dataGroup == null) {
                break missingId;
            }

            id = R.id.speed_unit;
            TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
            if (speedUnit == null) {
                break missingId;
            }

            id = R.id.state_icon;
            ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stateIcon == null) {
                break missingId;
            }

            id = R.id.state_text;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // A second include that uses the same pattern as controlPanel.
            UserConstraintTitleLayoutBinding binding_titleLayout = UserConstraintTitleLayoutBinding.bind(titleBar);

            id = R.id.top_linear_gradient;
            View satelliteMaskView = ViewBindings.findChildViewById(rootView, id);
            if (satelliteMaskView == null) {
                break missingId;
            }

            id = R.id.tv_ascent;
            TextView tvAscent = ViewBindings.findChildViewById(rootView, id);
            if (tvAscent == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout. It runs
            // only after all children are found, so a missing child is reported before a wrong
            // root type.
            return new UserFragmentRecordTrackBinding((ConstraintLayout) rootView, ascentLabel,
                    ascentUnit, avgSpeedLabel, binding_buttonGroup, dashboardLayout, distanceLabel,
                    distanceUnit, durationLabel, dataGroup, speedUnit, stateIcon, stateText,
                    binding_titleLayout, satelliteMaskView, tvAscent, tvDistance, tvDuration, tvSpeed
                    );
        }
        // Reached only through a break. Example: ascent_label and ascent_unit resolve but
        // avg_speed_label does not. Then id equals R.id.avg_speed_label, and getResourceName gives
        // a name of the form package:id/avg_speed_label.
        String missingId = rootView.getResources().getResourceName(id);
        // The lookups run in a fixed order, so when several views are missing, only the first one
        // in that order is named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
