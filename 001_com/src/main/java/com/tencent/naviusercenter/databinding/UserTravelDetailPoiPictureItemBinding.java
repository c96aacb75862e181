/*
 * Binds a single-ImageView picture item: the inflated layout's root is the ImageView itself, so
 * bind does no child lookup and stores that view in both rootView and root. inflate builds the
 * layout, optionally adds it to the parent, and passes it to bind.
 */
package com.tencent.naviusercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.naviusercenter.R;

public final class UserTravelDetailPoiPictureItemBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    /**
     * bind passes the same ImageView for this field and rootView, so both refer to one view.
     */
    @NonNull
    public final ImageView root;

    public UserTravelDetailPoiPictureItemBinding(@NonNull ImageView rootView,
            @NonNull ImageView root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false and adds the view manually when attachToParent is true;
     * parent must then be non-null.
     */
    @NonNull
    public static UserTravelDetailPoiPictureItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root =
                inflater.inflate(R.layout.user_travel_detail_poi_picture_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return UserTravelDetailPoiPictureItemBinding.bind(root);
    }

    @NonNull
    public static UserTravelDetailPoiPictureItemBinding bind(@NonNull View rootView) {
        // The root is the only view bound, so a null argument is rejected up front with the
        // parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must be an ImageView; any other root type throws ClassCastException
        // here.
        ImageView root = (ImageView) rootView;

        return new UserTravelDetailPoiPictureItemBinding(root, root);
    }
}
