/*
 * Binds the views of a layout inflated from user_group_meet_detail_layout to typed final fields.
 * These are a member list inside a pull-to-refresh view, a location-share setting row with a
 * switch, a bottom bar with chat and share entries, and a no-network panel. inflate builds the
 * tree and calls bind, which looks up each id in order and passes the results to the constructor.
 * The root view is stored twice, as rootLayout and as shadowLayout, and no other state is kept.
 */
package com.tencent.naviusercenter.databinding;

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

import com.tencent.navicommon.shadow.RoundedShadowLayout;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.widget.recyclerview.TouchRecyclerView;
import com.tencent.naviusercenter.R;

/**
 * from layout: user_group_meet_detail_layout
 */
public final class UserZendaRaDetailLayoutBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to RoundedShadowLayout, and getRoot returns it.
     */
    @NonNull
    public final RoundedShadowLayout rootLayout;

    @NonNull
    public final ConstraintLayout locShareSetLayout;

    @NonNull
    public final ImageView groupChatIcon;

    /**
     * Found under R.id.list_refresh_layout; the view at that id must be a PullRefreshLayout.
     */
    @NonNull
    public final PullRefreshLayout listRefreshLayout;

    @NonNull
    public final LinearLayout groupChatEntry;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView noNetIcon;

    /**
     * Found under R.id.no_available_net_layout, along with noNetIcon and noNetTips from the two
     * neighbouring no_available_net ids.
     */
    @NonNull
    public final ConstraintLayout noNetLayout;

    @NonNull
    public final TextView noNetTips;

    /**
     * When built by bind, this is the same object as rootLayout, because both come from the same
     * rootView.
     */
    @NonNull
    public final RoundedShadowLayout shadowLayout;

    /**
     * Found under R.id.rv_group_meet_member_list. The view there must be a TouchRecyclerView or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TouchRecyclerView memberList;

    /**
     * Found under R.id.sv_group_meet_loc_share_switch as a SwitchView.
     */
    @NonNull
    public final SwitchView locShareSwitch;

    @NonNull
    public final TextView groupChatText;

    @NonNull
    public final TextView locShareSetDesc;

    @NonNull
    public final TextView locShareSetTitle;

    @NonNull
    public final TextView shareGroupText;

    /**
     * Stores its arguments as given. Nothing here ties rootView to shadowLayout, so only bind
     * makes them the same view.
     */
    public UserZendaRaDetailLayoutBinding(@NonNull RoundedShadowLayout rootView,
            @NonNull ConstraintLayout locShareSetLayout, @NonNull ImageView groupChatIcon,
            @NonNull PullRefreshLayout listRefreshLayout, @NonNull LinearLayout groupChatEntry,
            @NonNull LinearLayout bottomBar, @NonNull ImageView noNetIcon,
            @NonNull ConstraintLayout noNetLayout, @NonNull TextView noNetTips,
            @NonNull RoundedShadowLayout shadowLayout, @NonNull TouchRecyclerView memberList,
            @NonNull SwitchView locShareSwitch, @NonNull TextView groupChatText,
            @NonNull TextView locShareSetDesc, @NonNull TextView locShareSetTitle,
            @NonNull TextView shareGroupText) {
        this.rootLayout = rootView;
        this.locShareSetLayout = locShareSetLayout;
        this.groupChatIcon = groupChatIcon;
        this.listRefreshLayout = listRefreshLayout;
        this.groupChatEntry = groupChatEntry;
        this.bottomBar = bottomBar;
        this.noNetIcon = noNetIcon;
        this.noNetLayout = noNetLayout;
        this.noNetTips = noNetTips;
        this.shadowLayout = shadowLayout;
        this.memberList = memberList;
        this.locShareSwitch = locShareSwitch;
        this.groupChatText = groupChatText;
        this.locShareSetDesc = locShareSetDesc;
        this.locShareSetTitle = locShareSetTitle;
        this.shareGroupText = shareGroupText;
    }

    @Override
    @NonNull
    public RoundedShadowLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates user_group_meet_detail_layout and binds it, so a layout without a required id fails
     * here with bind's exception.
     */
    @NonNull
    public static UserZendaRaDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.user_group_meet_detail_layout, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes an already inflated root of this layout and returns a binding with every field set, or
     * throws.
     */
    @NonNull
    public static UserZendaRaDetailLayoutBinding bind(@NonNull View rootView) {
        // Look up every required child; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block with id still set to that lookup's id. The
        // return inside is reached only after every lookup has succeeded.
        missingId: {
            id = R.id.cl_group_meet_loc_share_set;
            // The generic lookup's result is cast to the local's type, so a view of the wrong
            // class at this id throws ClassCastException.
            ConstraintLayout locShareSetLayout = ViewBindings.findChildViewById(rootView, id);
            if (locShareSetLayout == null) {
                break missingId;
            }

            id = R.id.iv_group_chat_icon;
            ImageView groupChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupChatIcon == null) {
                break missingId;
            }

            id = R.id.list_refresh_layout;
            PullRefreshLayout listRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (listRefreshLayout == null) {
                break missingId;
            }

            id = R.id.ll_group_chat_entry;
            LinearLayout groupChatEntry = ViewBindings.findChildViewById(rootView, id);
            if (groupChatEntry == null) {
                break missingId;
            }

            id = R.id.ll_group_meet_detail_bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.no_available_net_icon;
            ImageView noNetIcon = ViewBindings.findChildViewById(rootView, id);
            if (noNetIcon == null) {
                break missingId;
            }

            id = R.id.no_available_net_layout;
            ConstraintLayout noNetLayout = ViewBindings.findChildViewById(rootView, id);
            if (noNetLayout == null) {
                break missingId;
            }

            id = R.id.no_available_net_tips;
            TextView noNetTips = ViewBindings.findChildViewById(rootView, id);
            if (noNetTips == null) {
                break missingId;
            }

            // The root view itself is also exposed as a separate field.
            RoundedShadowLayout shadowLayout = (RoundedShadowLayout) rootView;

            // The root cast just above throws ClassCastException for a root of another type,
            // before the remaining ids are checked. A wrong root type therefore hides any later
            // missing views.
            id = R.id.rv_group_meet_member_list;
            TouchRecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.sv_group_meet_loc_share_switch;
            SwitchView locShareSwitch = ViewBindings.findChildViewById(rootView, id);
            if (locShareSwitch == null) {
                break missingId;
            }

            id = R.id.tv_group_chat_text;
            TextView groupChatText = ViewBindings.findChildViewById(rootView, id);
            if (groupChatText == null) {
                break missingId;
            }

            id = R.id.tv_group_meet_loc_share_set_desc;
            TextView locShareSetDesc = ViewBindings.findChildViewById(rootView, id);
            if (locShareSetDesc == null) {
                break missingId;
            }

            id = R.id.tv_group_meet_loc_share_set_title;
            TextView locShareSetTitle = ViewBindings.findChildViewById(rootView, id);
            if (locShareSetTitle == null) {
                break missingId;
            }

            id = R.id.tv_share_group;
            TextView shareGroupText = ViewBindings.findChildViewById(rootView, id);
            if (shareGroupText == null) {
                break missingId;
            }

            // The root is cast a second time here, and the same object fills both the rootLayout
            // and shadowLayout constructor arguments.
            return new UserZendaRaDetailLayoutBinding((RoundedShadowLayout) rootView,
                    locShareSetLayout, groupChatIcon, listRefreshLayout, groupChatEntry, bottomBar,
                    noNetIcon, noNetLayout, noNetTips, shadowLayout, memberList, locShareSwitch,
                    groupChatText, locShareSetDesc, locShareSetTitle, shareGroupText);
        }
        // Example: noNetTips resolves but rv_group_meet_member_list does not. Then id is
        // R.id.rv_group_meet_member_list, and the message ends with a name of the form
        // package:id/rv_group_meet_member_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
