/*
 * Adapter for a member strip. The list starts with a header item built from the current user id,
 * ends with an add entry, and holds the given members in between. Each item's own view type picks
 * the layout: 0 is the robot, 2 the add button, and anything else an avatar. The selected member
 * is tracked by user id, and when it changes, rows whose id matches the old or the new selection
 * are refreshed. Clicks on members, the robot and the add entry all go to one optional
 * MemberClickListener.
 */
package com.tencent.wecarnavi.im.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.wecarnavi.ai.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import member.GroupMemberItem;

public class GroupChatMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by both the item count and binding. setMembers rebuilds it in full.
     */
    public final List<GroupMemberItem> items = new ArrayList<>();
    public MemberClickListener listener;
    /**
     * Stays null until the first setMembers call, so onHeaderClick reports null before then.
     */
    public GroupMemberItem headerItem;
    public String selectedMemberId;
    public String currentUserId;


    public void setMembers(List<GroupMemberItem> members) {

        items.clear();
        // The header is built from currentUserId at this moment, so setCurrentUserId has to be
        // called first to affect it.
        items.add(headerItem = GroupMemberItem.createHeader(currentUserId));
        if(members != null) {
            items.addAll(members);
        }
        // With null or empty members, the list still holds two items: the header and the add
        // entry.
        items.add(GroupMemberItem.createAdd());

        notifyDataSetChanged();
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setSelectedMember(String memberId) {

        String oldMemberId = this.selectedMemberId;
        this.selectedMemberId = memberId;
        // 刷新选中状态变化的项
        for (int i = 0; i < items.size(); i++) {
            String userId = items.get(i).getUserId();
            // Example: moving the selection from a to b refreshes the rows with ids a and b. Items
            // with a null id are never refreshed here.
            if(userId != null && (userId.equals(oldMemberId) || userId.equals(memberId))) {
                notifyItemChanged(i);
            }
        }
    }

    public void setOnMemberClickListener(MemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 视图类型：0 机器人，1 成员头像，2 添加按钮
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.ai_member_list_item_robot_view, parent, false);
                return new RobotViewHolder(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.ai_member_list_item_add_view, parent, false);
                return new AddViewHolder(view);
            }
            default: {
                View view = inflater.inflate(R.layout.ai_member_list_item_avatar_view, parent, false);
                return new AvatarViewHolder(view);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupMemberItem item = items.get(position);
        // Switches on the same item type that chose the holder in onCreateViewHolder, so each cast
        // matches the holder created for that type.
        switch (item.getViewType()) {
            case 0:
                bindRobotHolder((RobotViewHolder) holder, item);
                break;
            case 2:
                bindAddHolder(holder);
                break;
            case 1:
                bindAvatarHolder((AvatarViewHolder) holder, item);
                break;
        }
    }

    public final void bindAvatarHolder(AvatarViewHolder holder, GroupMemberItem item) {
        // 设置背景
        int bgRes = item.isOnline() ?
                R.drawable.bg_ai_multi_trip_im_list_member_item_online :
                R.drawable.bg_ai_multi_trip_im_list_member_item_offline;
        // The background is chosen from the online flag on every bind, so a recycled row shows the
        // current state.
        holder.itemLayout.setBackgroundResource(bgRes);

        // 加载头像
        int defaultRes = R.drawable.bg_ai_multi_trip_im_list_member_item_default;
        Glide.with(holder.itemView)
                .load(item.getAvatarUrl())
                .transform(new CircleCrop())
                .placeholder(defaultRes)
                .error(defaultRes)
                .into(holder.avatarView);


        // Selection compares user ids, so an item with a null id never shows the overlay, even
        // when selectedMemberId is null.
        boolean isSelected = item.getUserId() != null && item.getUserId().equals(selectedMemberId);
        holder.overlayView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind and is handed the holder, so the position is read
        // at click time.
        holder.itemView.setOnClickListener(v -> onAvatarClick(holder, v));
    }

    public final void bindRobotHolder(RobotViewHolder holder, GroupMemberItem item) {
        // 加载头像
        Object avatar = item.getAvatarUrl() != null && !item.getAvatarUrl().isEmpty() ?
                item.getAvatarUrl() : R.drawable.ic_ai_avatar_small_icon;
        Glide.with(holder.itemView)
                .load(avatar)
                .transform(new CircleCrop())
                .placeholder(R.drawable.ic_ai_avatar_small_icon)
                .error(R.drawable.ic_ai_avatar_small_icon)
                .into(holder.robotAvatar);


        boolean isSelected = item.getUserId() != null && item.getUserId().equals(selectedMemberId);
        holder.robotOverlay.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> onRobotClick(holder, v));
    }

    public final void bindAddHolder(RecyclerView.ViewHolder holder) {
        // The add entry ignores its position and item, and any click just calls onAddClicked.
        holder.itemView.setOnClickListener(this::onAddClick);
    }

    /**
     * No row in this adapter calls this. It hands headerItem to the listener when invoked from
     * outside.
     */
    public void onHeaderClick() {
        if (listener != null) {
            listener.onMemberClicked(headerItem);
        }
    }
    /**
     * The position is read at click time rather than bind time, so the click stays correct after
     * rows shift. A holder that is no longer bound returns -1, and its click is ignored.
     */
    private void onAvatarClick(AvatarViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (this.listener != null && position != RecyclerView.NO_POSITION) {
            this.listener.onMemberClicked(items.get(position));
        }
    }

    private void onRobotClick(RobotViewHolder holder, View v) {
        // Uses the same click-time position lookup as avatar rows, ignoring holders that are no
        // longer bound.
        int position = holder.getAdapterPosition();
        if (this.listener != null && position != RecyclerView.NO_POSITION) {
            this.listener.onMemberClicked(items.get(position));
        }
    }

    private void onAddClick(View v) {
        if (this.listener != null) {
            this.listener.onAddClicked();
        }
    }

    /**
     * onMemberClicked receives the list item behind the clicked row, while onAddClicked takes no
     * argument.
     */
    public interface MemberClickListener {
        void onMemberClicked(GroupMemberItem member);
        void onAddClicked();
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {

        public final View overlayView;
        public final FrameLayout itemLayout;
        public final ImageView avatarView;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, by id, in the inflated layout.
            this.itemLayout = itemView.findViewById(R.id.member_list_item_layout);
            this.avatarView = itemView.findViewById(R.id.member_list_item_avatar);
            this.overlayView = itemView.findViewById(R.id.member_list_item_overlay);
        }
    }

    public static class RobotViewHolder extends RecyclerView.ViewHolder {

        public final ImageView robotAvatar;
        public final View robotOverlay;

        public RobotViewHolder(@NonNull View itemView) {
            super(itemView);
            this.robotAvatar = itemView.findViewById(R.id.member_list_item_robot_avatar);
            this.robotOverlay = itemView.findViewById(R.id.member_list_item_robot_overlay);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
