/*
 * Binds one row of a list of imported tracks. The row is a swipeable item holding a content area,
 * start and end point texts with their markers, an icon, a title, a description and a delete
 * container. bind looks up nine children by id in a fixed order and stops at the first missing
 * one, throwing with its resource name. When all nine are found it builds the binding through the
 * constructor. The root is a SwipeMenuLayout and serves as both rootView and swipeMenuLayout.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.naviusercenter.R;

/**
 * 导入的轨迹列表item
 */
public final class UserItemImportedTrajectoryBinding implements ViewBinding {
    /**
     * rootView and swipeMenuLayout hold the same SwipeMenuLayout instance, because bind assigns
     * both from the one root it receives.
     */
    @NonNull
    public final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * The start and end markers are plain View fields. bind only requires them to exist, so any
     * View subclass in the layout under these ids satisfies them.
     */
    @NonNull
    public final View dotEndPoint;

    @NonNull
    public final View dotStartPoint;

    @NonNull
    public final LinearLayout itemDeleteContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final SwipeMenuLayout swipeMenuLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEndPoint;

    @NonNull
    public final TextView tvStartPoint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores its arguments without checks. Passing a swipeMenuLayout other than rootView breaks
     * the sameness that bind keeps between the two.
     */
    public UserItemImportedTrajectoryBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull View dotEndPoint,
            @NonNull View dotStartPoint, @NonNull LinearLayout itemDeleteContainer,
            @NonNull ImageView ivIcon, @NonNull SwipeMenuLayout swipeMenuLayout,
            @NonNull TextView tvDesc, @NonNull TextView tvEndPoint, @NonNull TextView tvStartPoint,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.dotEndPoint = dotEndPoint;
        this.dotStartPoint = dotStartPoint;
        this.itemDeleteContainer = itemDeleteContainer;
        this.ivIcon = ivIcon;
        this.swipeMenuLayout = swipeMenuLayout;
        this.tvDesc = tvDesc;
        this.tvEndPoint = tvEndPoint;
        this.tvStartPoint = tvStartPoint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserItemImportedTrajectoryBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.cl_container;
            // The search starts below the root, because findChildViewById examines the root's
            // children. For that reason the root itself is not fetched by id.
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.dot_end_point;
            View dotEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (dotEndPoint == null) {
                break missingId;
            }

            id = R.id.dot_start_point;
            View dotStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (dotStartPoint == null) {
                break missingId;
            }

            id = R.id.item_delete_container;
            LinearLayout itemDeleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemDeleteContainer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The swipe layout is the root itself, taken by a cast rather than a lookup. The cast
            // sits after five lookups. A wrong-typed root that lacks cl_container throws the
            // missing-view exception, while one with the first five children present throws
            // ClassCastException here.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_end_point;
            TextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvEndPoint == null) {
                break missingId;
            }

            id = R.id.tv_start_point;
            TextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPoint == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast repeats the one above on the same object, so it cannot fail once that one
            // has succeeded.
            return new UserItemImportedTrajectoryBinding((SwipeMenuLayout) rootView,
                    clContainer, dotEndPoint, dotStartPoint, itemDeleteContainer, ivIcon,
                    swipeMenuLayout, tvDesc, tvEndPoint, tvStartPoint, tvTitle);
        }
        // Example: if tv_end_point is absent, id still holds that id after tv_desc succeeds, so
        // the message names tv_end_point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
