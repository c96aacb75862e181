/*
 * Shows a list of PlanItem records in RecyclerView rows. Each row has a rounded cover image, the
 * plan name, a status badge, an optional location-sharing badge, and up to three circular member
 * avatars followed by a "more" marker. setData replaces the whole list and redraws it.
 * onBindViewHolder fills one row and, once layout is done, shortens the title to fit the width the
 * other views leave free. A row click passes the plan id to the listener set through
 * setOnPlanClickListener, if one is set.
 */
package com.tencent.naviusercenter.zendara;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.LevelListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.navicommon.log.TLog;
import com.tencent.naviusercenter.R;
import com.tencent.tsdm.usercenter.group.PlanItem;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import app.skin3.ResourceUtils2;

public class ZendaRaListAdapter extends RecyclerView.Adapter<ZendaRaListAdapter.TeamMeetHolder> {

    /**
     * The adapter keeps its own list. setData empties and refills it rather than holding on to the
     * caller's list.
     */
    public ArrayList<PlanItem> items = new ArrayList<>();
    public Context context;
    /**
     * This may be null, and row clicks are then ignored.
     */
    public PlanClickListener listener;

    public ZendaRaListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TeamMeetHolder holder, int position) {
        PlanItem teamMeet = items.get(position);

        TLog.d("ZendaRaListAdapter", "onBindViewHolder: " + teamMeet);

        // The corner radius comes from a dimension resource. The same transform is applied to the
        // fallback image, so a loaded cover and a failed one have the same shape.
        RoundedCorners round = new RoundedCorners((int) ResourceUtils2.getDimenPx(R.dimen.round_card_2));
        // If the cover image fails to load, the bundled travel background is shown instead.
        Glide.with(context).load(teamMeet.coverImg)
                .transform(new CenterCrop(), round)
                .error(Glide.with(context).load(R.drawable.bg_travel_over_view).transform(round))
                .into(holder.cover);
        holder.title.setText(teamMeet.planName);

        // The sharing badge shows only when this user's own member entry has shareLocationStatus
        // 1, and a null myMember hides it. Holders are reused, so the GONE branch is needed to
        // clear a badge left over from an earlier row.
        if (teamMeet.myMember != null && teamMeet.myMember.shareLocationStatus == 1) {
            holder.shareStatusContainer.getBackground().setLevel(1);
            holder.shareStatusContainer.setVisibility(View.VISIBLE);
        } else {
            holder.shareStatusContainer.setVisibility(View.GONE);
        }

        String status;
        int level;
        @ColorRes
        int colorId;
        // Status 3 gives drawable level 2 and grey text, and status 1 gives level 1 and green. Any
        // other value, 0 included, gives level 3 and blue. An ended plan also hides the sharing
        // badge, even if it was made visible above.
        if (teamMeet.status == 3) {
            level = 2;
            colorId = R.color.user_icon_state_text_color_gray;
            status = "已结束";
            holder.shareStatusContainer.setVisibility(View.GONE);
        } else if (teamMeet.status == 1) {
            level = 1;
            colorId = R.color.user_icon_state_text_color_green;
            status = "进行中";
        } else {
            level = 3;
            colorId = R.color.user_icon_state_text_color_blue;
            status = "未开始";
        }
        holder.statusText.setText(status);
        holder.statusText.setTextColor(ResourceUtils2.getColor(colorId));
        // The level is set only when the background is a LevelListDrawable; otherwise the layout's
        // background is left as it is.
        if (holder.statusContainer.getBackground() instanceof LevelListDrawable) {
            holder.statusContainer.getBackground().setLevel(level);
        }

        // A recycled row still holds the avatar views added for an earlier item, so they are
        // removed before new ones are added.
        holder.avatars.removeAllViews();
        if (teamMeet.members == null) {
            TLog.w("ZendaRaListAdapter", "Member infos is null for item: " + teamMeet);
        } else {
            // With 5 members, three avatars are added plus the more marker. With exactly 3
            // members, no marker is added.
            boolean hasMore = teamMeet.members.size() > 3;
            addAvatars(holder, teamMeet, 3, hasMore);
        }

        // This is posted so that it runs after layout, when the widths it reads have been
        // measured. On a freshly inflated row those widths would still be 0.
        holder.title.post(() -> adjustTitleWidth(holder, teamMeet));
        // The lambda captures this item, so a click on a recycled row reports the plan that was
        // bound to it last.
        holder.itemRoot.setOnClickListener(v -> onItemClicked(teamMeet, v));
    }

    private void onItemClicked(PlanItem teamMeet, View v) {
        if (listener != null) {
            listener.onPlanClick(teamMeet.planId);
        }
    }

    @NonNull
    @Override
    public TeamMeetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the view gets its layout params, but it is not attached;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_team_meet_list_item, parent, false);
        return new TeamMeetHolder(view);
    }

    public void setOnPlanClickListener(@Nullable PlanClickListener l) {
        this.listener = l;
    }

    /**
     * A null list is treated as empty. Every call redraws the full list, with no per-item change
     * events.
     */
    public void setData(List<PlanItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds at most count avatars, or fewer when the plan has fewer members. item.members must be
     * non-null.
     */
    public final void addAvatars(TeamMeetHolder holder, PlanItem item, int count, boolean showMore) {
        for (int i = 0; i < count && i < item.members.size(); i++) {
            View avatarView = LayoutInflater.from(context).inflate(R.layout.user_team_meet_avatar, holder.avatars, false);
            ImageView avatar = avatarView.findViewById(R.id.iv_avatar);
            Glide.with(context).load(item.members.get(i).userAvatar)
                    .transform(new CircleCrop())
                    .into(avatar);
            // The cast holds because the view was inflated with the LinearLayout avatars container
            // as its root, which gives it LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
            // The first avatar keeps the margin from its layout. Each later avatar, and the more
            // marker, gets the dp_m_12 left margin.
            if (i > 0) {
                params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_m_12);
            }
            avatarView.setLayoutParams(params);
            holder.avatars.addView(avatarView);
        }
        if (showMore) {
            View moreView = LayoutInflater.from(context).inflate(R.layout.user_team_meet_more_avatar, holder.avatars, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moreView.getLayoutParams();
            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_m_12);
            moreView.setLayoutParams(params);
            holder.avatars.addView(moreView);
        }
    }

    // Shortens the title with an ellipsis so it fits the space left in the row
    private void adjustTitleWidth(TeamMeetHolder holder, PlanItem teamMeet) {
        // Example: with a row 800 px wide, a 200 px cover, a 120 px status badge and dp_112 at 112
        // px, space is 368 px. That figure shrinks further by the sharing badge width plus dp_8
        // when the sharing badge is visible.
        int space =
                holder.itemRoot.getWidth() - holder.cover.getWidth() - holder.statusContainer.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.dp_112);
        if (holder.shareStatusContainer.getVisibility() == View.VISIBLE) {
            space -= (holder.shareStatusContainer.getWidth() + context.getResources().getDimensionPixelSize(R.dimen.dp_8));
        }
        // Only the text size is copied from the TextView, so the measured widths follow the
        // title's size but not its other paint settings.
        Paint paint = new Paint();
        paint.setTextSize(holder.title.getTextSize());
        StringBuilder title = new StringBuilder(teamMeet.planName);
        int textWidth = (int) paint.measureText(title.toString());
        // When the full name fits, the text set in onBindViewHolder is left unchanged.
        if (textWidth > space) {
            int ellipsisWidth = (int) paint.measureText("...");
            // Characters are removed from the end until the text plus "..." fits. If space is very
            // small or negative, this stops once the builder is empty.
            while (title.length() > 0 && (int) paint.measureText(title.toString()) + ellipsisWidth > space) {
                title.deleteCharAt(title.length() - 1);
            }
            title.append("...");
            holder.title.setText(title);
        }
        // The row is measured again because the title text may have changed after layout.
        holder.itemRoot.requestLayout();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not search the
     * view tree each time.
     */
    public class TeamMeetHolder extends RecyclerView.ViewHolder {

        public View itemRoot;
        public ImageView cover;
        public TextView title;
        public LinearLayout avatars;
        public TextView statusText;
        public LinearLayout statusContainer;
        public LinearLayout shareStatusContainer;

        public TeamMeetHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.view_group_item_root);
            cover = itemView.findViewById(R.id.iv_team_meet_cover);
            title = itemView.findViewById(R.id.tv_team_meet_title);
            avatars = itemView.findViewById(R.id.layout_avatars);
            statusText = itemView.findViewById(R.id.tv_team_meet_status);
            statusContainer = itemView.findViewById(R.id.ll_team_meet_status_container);
            shareStatusContainer = itemView.findViewById(R.id.ll_team_meet_share_status_container);
        }
    }

    public interface PlanClickListener {
        /**
         * Receives the planId of the tapped row.
         */
        void onPlanClick(long planId);
    }
}
