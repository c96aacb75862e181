/*
 * Binds one row of a journey history list: a content area, start and end point texts with their
 * markers, a drive info text, a time text and a delete container. The swipeable root doubles as
 * the swipeMenuLayout field. bind resolves eight children by id in a fixed order and throws with
 * the resource name of the first one absent. Only a complete set reaches the constructor, which
 * stores the views as given.
 */
package com.tencent.naviusercenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.naviusercenter.R;

/**
 * 导航记录列表item
 */
public final class UserItemJourneyHistoryBinding implements ViewBinding {

    /**
     * Same object as swipeMenuLayout whenever the binding comes from bind.
     */
    @NonNull
    public final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Declared as plain View, so bind accepts whatever view type the layout places under
     * dot_end_point and dot_start_point.
     */
    @NonNull
    public final View dotEndPoint;

    @NonNull
    public final View dotStartPoint;

    @NonNull
    public final LinearLayout itemDeleteContainer;

    @NonNull
    public final SwipeMenuLayout swipeMenuLayout;

    @NonNull
    public final TextView tvDriveInfo;

    @NonNull
    public final TextView tvEndPoint;

    @NonNull
    public final TextView tvStartPoint;

    @NonNull
    public final TextView tvTime;

    /**
     * Plain field assignment with no lookup or validation. Argument order must match the field
     * types, since several parameters share the TextView type and a swap would still compile.
     */
    public UserItemJourneyHistoryBinding(@NonNull SwipeMenuLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull View dotEndPoint,
            @NonNull View dotStartPoint, @NonNull LinearLayout itemDeleteContainer,
            @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvDriveInfo,
            @NonNull TextView tvEndPoint, @NonNull TextView tvStartPoint, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.dotEndPoint = dotEndPoint;
        this.dotStartPoint = dotStartPoint;
        this.itemDeleteContainer = itemDeleteContainer;
        this.swipeMenuLayout = swipeMenuLayout;
        this.tvDriveInfo = tvDriveInfo;
        this.tvEndPoint = tvEndPoint;
        this.tvStartPoint = tvStartPoint;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserItemJourneyHistoryBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.cl_container;
            // The lookups run in this order: cl_container, the two dots, item_delete_container,
            // then the four texts. The first null decides which id appears in the exception.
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

            // The cast runs after four successful lookups. A root that is not a SwipeMenuLayout
            // throws ClassCastException here only when cl_container, both dots and
            // item_delete_container exist. Otherwise the missing-view exception comes first.
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

            id = R.id.tv_drive_info;
            TextView tvDriveInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDriveInfo == null) {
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

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument. It is the same object as
            // swipeMenuLayout, so this cast succeeds whenever the earlier one did.
            return new UserItemJourneyHistoryBinding((SwipeMenuLayout) rootView, clContainer,
                    dotEndPoint, dotStartPoint, itemDeleteContainer, swipeMenuLayout, tvDriveInfo,
                    tvEndPoint, tvStartPoint, tvTime);
        }
        // Example: with tv_time absent, the earlier seven lookups succeed, id still holds tv_time,
        // and the message ends in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
