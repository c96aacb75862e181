/*
 * Binds the reply footer layout to typed fields for a disclaimer and two action rows, each row
 * with an icon and a text. bind checks seven children in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException with that view's resource name. There is no
 * inflate here; the footer is bound from a view already in place, as the reply message binding
 * does with its footer child.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

/**
 * AI 消息气泡 footer 部分的布局 AiReplyFooterViewBinding 类。
 */
public final class AiReplyFooterViewBinding implements ViewBinding {
    /**
     * Takes views that are already resolved; the lookups and checks happen in bind.
     */
    public AiReplyFooterViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView footerActionIcon, @NonNull ImageView travelPlanFooterActionIcon,
            @NonNull LinearLayout footerContainer, @NonNull LinearLayout footerAction,
            @NonNull LinearLayout travelPlanFooterAction, @NonNull TextView disclaimer,
            @NonNull TextView footerActionText, @NonNull TextView travelPlanFooterActionText) {
        this.rootView = rootView;
        this.footerActionIcon = footerActionIcon;
        this.travelPlanFooterActionIcon = travelPlanFooterActionIcon;
        this.footerContainer = footerContainer;
        this.footerAction = footerAction;
        this.travelPlanFooterAction = travelPlanFooterAction;
        this.disclaimer = disclaimer;
        this.footerActionText = footerActionText;
        this.travelPlanFooterActionText = travelPlanFooterActionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplyFooterViewBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves id on the view that failed, for example
        // R.id.tv_ai_disclaimer if the disclaimer text is absent.
        missingId:
        {
            id = R.id.iv_footer_action_icon;
            ImageView footerActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (footerActionIcon == null) {
                break missingId;
            }

            id = R.id.iv_travel_plan_card_footer_action_icon;
            ImageView travelPlanFooterActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (travelPlanFooterActionIcon == null) {
                break missingId;
            }

            // Not looked up: the container is the root itself, so footerContainer and rootView
            // refer to the same object. This cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout footerContainer = (LinearLayout) rootView;

            id = R.id.ll_footer_action;
            LinearLayout footerAction = ViewBindings.findChildViewById(rootView, id);
            if (footerAction == null) {
                break missingId;
            }

            id = R.id.ll_travel_plan_card_footer_action;
            LinearLayout travelPlanFooterAction = ViewBindings.findChildViewById(rootView, id);
            if (travelPlanFooterAction == null) {
                break missingId;
            }

            id = R.id.tv_ai_disclaimer;
            TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
            if (disclaimer == null) {
                break missingId;
            }

            id = R.id.tv_footer_action_text;
            TextView footerActionText = ViewBindings.findChildViewById(rootView, id);
            if (footerActionText == null) {
                break missingId;
            }

            id = R.id.tv_travel_plan_card_footer_action_text;
            TextView travelPlanFooterActionText = ViewBindings.findChildViewById(rootView, id);
            if (travelPlanFooterActionText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new AiReplyFooterViewBinding((LinearLayout) rootView, footerActionIcon, travelPlanFooterActionIcon,
                    footerContainer, footerAction, travelPlanFooterAction, disclaimer, footerActionText,
                    travelPlanFooterActionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public final ImageView footerActionIcon;

    @NonNull
    public final ImageView travelPlanFooterActionIcon;

    /**
     * Row for the general footer action; travelPlanFooterAction is a separate row with its own
     * icon and text.
     */
    @NonNull
    public final LinearLayout footerAction;

    @NonNull
    public final LinearLayout travelPlanFooterAction;

    @NonNull
    public final TextView disclaimer;

    @NonNull
    public final TextView footerActionText;

    @NonNull
    public final TextView travelPlanFooterActionText;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView, held under a second name.
     */
    @NonNull
    public final LinearLayout footerContainer;

}
