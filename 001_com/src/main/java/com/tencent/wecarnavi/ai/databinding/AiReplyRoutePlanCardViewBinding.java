/*
 * Binds the route plan reply card to typed fields; its LinearLayout root holds a POI card, an
 * image, several texts and an action button. inflate inflates without attaching, optionally adds
 * the root to parent, and then binds it. bind resolves eight children in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. A layout edit that drops or renames
 * any of them therefore fails at bind time.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

/**
 * AI 群聊路线规划气泡的布局 ViewBinding 类。
 */
public final class AiReplyRoutePlanCardViewBinding implements ViewBinding {
    /**
     * Stores views already resolved by bind and checks nothing itself.
     */
    public AiReplyRoutePlanCardViewBinding(@NonNull LinearLayout rootView,
        @NonNull ConstraintLayout poiCard, @NonNull ImageView poiImage, @NonNull TextView actionButton,
        @NonNull TextView recommendTitle, @NonNull TextView summary, @NonNull TextView poiAddress,
        @NonNull TextView poiName, @NonNull TextView poiReason) {
        this.rootView = rootView;
        this.poiCard = poiCard;
        this.poiImage = poiImage;
        this.actionButton = actionButton;
        this.recommendTitle = recommendTitle;
        this.summary = summary;
        this.poiAddress = poiAddress;
        this.poiName = poiName;
        this.poiReason = poiReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyRoutePlanCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled below, so with attachToParent set to true, parent must be non-null
        // or addView fails.
        View root = inflater.inflate(R.layout.ai_reply_route_plan_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReplyRoutePlanCardViewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. For example, if tv_poi_name is missing, the lookups
        // for the card, image, button, title, summary and address have already passed, and id is
        // R.id.tv_poi_name when the block is left.
        missingId:
        {
            id = R.id.cl_poi_card;
            ConstraintLayout poiCard = ViewBindings.findChildViewById(rootView, id);
            if (poiCard == null) {
                break missingId;
            }

            id = R.id.iv_poi_image;
            ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
            if (poiImage == null) {
                break missingId;
            }

            id = R.id.tv_ai_action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tv_ai_recommend_title;
            TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (recommendTitle == null) {
                break missingId;
            }

            id = R.id.tv_ai_summary;
            TextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = R.id.tv_poi_address;
            TextView poiAddress = ViewBindings.findChildViewById(rootView, id);
            if (poiAddress == null) {
                break missingId;
            }

            id = R.id.tv_poi_name;
            TextView poiName = ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.tv_poi_reason;
            TextView poiReason = ViewBindings.findChildViewById(rootView, id);
            if (poiReason == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new AiReplyRoutePlanCardViewBinding((LinearLayout) rootView, poiCard, poiImage, actionButton,
                    recommendTitle, summary, poiAddress, poiName, poiReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The card's action button, held as a TextView rather than a Button widget.
     */
    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView poiAddress;

    @NonNull
    public final TextView poiName;

    @NonNull
    public final TextView poiReason;

    @NonNull
    public final ConstraintLayout poiCard;

    @NonNull
    public final ImageView poiImage;

    @NonNull
    public final TextView recommendTitle;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView summary;
}
