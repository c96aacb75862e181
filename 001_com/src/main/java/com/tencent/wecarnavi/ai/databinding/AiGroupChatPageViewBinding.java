/*
 * Binds the group chat page layout to typed fields; the layout's views are added straight into a
 * caller-supplied parent. inflate adds the views into that parent, then bind looks up each
 * required child by resource ID beneath it and builds a nested binding for the pinned vote bar.
 * Each lookup must succeed before the next one runs. The first missing view stops the chain, and
 * its resource name is reported in a NullPointerException. Once built, the binding only hands out
 * the views it was given.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.widget.AiChatGroupBottomAsrView;

/**
 * AI 群聊主页面布局的 ViewBinding 类。
 */
public final class AiGroupChatPageViewBinding implements ViewBinding {
    /**
     * The view that the lookups were run against; after inflate this is the caller's parent, not a
     * separate layout root.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public static AiGroupChatPageViewBinding bind(@NonNull View view) {
        // id always holds the ID of the last lookup attempted, so when any check fails the code
        // after the nested ifs reports exactly the view that was missing.
        int id = R.id.bottom_asr_view;
        AiChatGroupBottomAsrView voiceRecorderView = (AiChatGroupBottomAsrView) ViewBindings.findChildViewById(view, id);
        if (voiceRecorderView != null) {
            id = R.id.btn_close;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.chat_list_view;
                RecyclerView chatListView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (chatListView != null) {
                    id = R.id.member_list_view;
                    RecyclerView memberListView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (memberListView != null) {
                        id = R.id.tips_container;
                        ConstraintLayout tipsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (tipsContainer != null) {
                            id = R.id.tv_tips_item_1;
                            LinearLayout tipsItem1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (tipsItem1 != null) {
                                id = R.id.tv_tips_item_2;
                                LinearLayout tipsItem2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (tipsItem2 != null) {
                                    id = R.id.tv_tips_item_3;
                                    LinearLayout tipsItem3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (tipsItem3 != null) {
                                        id = R.id.tv_tips_title;
                                        TextView tipsTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tipsTitle != null) {
                                            id = R.id.vote_pinned_bar;
                                            // Found as a plain View and then wrapped in its own
                                            // binding, which checks its own children and may throw
                                            // for them instead.
                                            View votePinnedBarView = ViewBindings.findChildViewById(view, id);
                                            if (votePinnedBarView != null) {
                                                AiVotePinnedBarBinding votePinnedBar = AiVotePinnedBarBinding.bind(votePinnedBarView);
                                                id = R.id.vote_pinned_bar_wrapper;
                                                FrameLayout votePinnedBarWrapper =
                                                        (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (votePinnedBarWrapper != null) {
                                                    // Reached only when every one of the ten lookups
                                                    // returned non-null; every other path falls through
                                                    // to the exception below.
                                                    return new AiGroupChatPageViewBinding(view, voiceRecorderView, closeButton,
                                                            chatListView, memberListView, tipsContainer, tipsItem1,
                                                            tipsItem2, tipsItem3, tipsTitle, votePinnedBar,
                                                            votePinnedBarWrapper);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if the close button is absent, id still equals R.id.btn_close here, so the
        // message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AiGroupChatPageViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is added into parent with no root of its own, so a null parent would leave
        // nothing to attach to or search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent, which is why bind then
        // searches parent for the children.
        inflater.inflate(R.layout.ai_group_chat_page_view, parent);
        return bind(parent);
    }

    /**
     * Stores views that are already resolved and performs no lookups or checks itself, so callers
     * normally obtain an instance through bind.
     */
    public AiGroupChatPageViewBinding(@NonNull View rootView, @NonNull AiChatGroupBottomAsrView voiceRecorderView, @NonNull ImageButton closeButton, @NonNull RecyclerView chatListView, @NonNull RecyclerView memberListView, @NonNull ConstraintLayout tipsContainer, @NonNull LinearLayout tipsItem1, @NonNull LinearLayout tipsItem2, @NonNull LinearLayout tipsItem3, @NonNull TextView tipsTitle, @NonNull AiVotePinnedBarBinding votePinnedBar, @NonNull FrameLayout votePinnedBarWrapper) {
        this.rootView = rootView;
        this.voiceRecorderView = voiceRecorderView;
        this.closeButton = closeButton;
        this.chatListView = chatListView;
        this.memberListView = memberListView;
        this.tipsContainer = tipsContainer;
        this.tipsItem1 = tipsItem1;
        this.tipsItem2 = tipsItem2;
        this.tipsItem3 = tipsItem3;
        this.tipsTitle = tipsTitle;
        this.votePinnedBar = votePinnedBar;
        this.votePinnedBarWrapper = votePinnedBarWrapper;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed to bind, which after inflate is the caller's parent.
        return rootView;
    }
    @NonNull
    public final AiChatGroupBottomAsrView voiceRecorderView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RecyclerView chatListView;

    @NonNull
    public final RecyclerView memberListView;

    @NonNull
    public final ConstraintLayout tipsContainer;

    @NonNull
    public final LinearLayout tipsItem1;

    @NonNull
    public final LinearLayout tipsItem2;

    @NonNull
    public final LinearLayout tipsItem3;

    @NonNull
    public final TextView tipsTitle;

    /**
     * Nested binding for the pinned vote bar, giving access to that bar's own child views.
     */
    @NonNull
    public final AiVotePinnedBarBinding votePinnedBar;

    /**
     * Looked up by its own ID, separately from the view that votePinnedBar wraps.
     */
    @NonNull
    public final FrameLayout votePinnedBarWrapper;
}
