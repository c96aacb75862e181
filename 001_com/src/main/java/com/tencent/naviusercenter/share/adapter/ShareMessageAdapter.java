/*
 * Shows share messages in a RecyclerView, one swipeable row per ShareMessageBean. setMessages
 * copies the list in and refreshes; onBindViewHolder fills a row through MessageViewHolder.bind,
 * attaches delete and open handlers and gives the row a 1-based accessibility description. The
 * handlers read the row's current adapter position and report to OnMessageActionListener, a delete
 * also passing a count from countPrecedingSameGroup over earlier messages with the same key.
 * removeMessage drops an entry and rebinds the rows after it so their positions and descriptions
 * stay current.
 */
package com.tencent.naviusercenter.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.share.message.ShareMessageBean;
import app.share.message.ShareMessageText;

import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.share.bean.Message;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

/**
 * 分享消息列表适配器
 */
public class ShareMessageAdapter extends RecyclerView.Adapter<ShareMessageAdapter.MessageViewHolder> {
    /**
     * The adapter's own list: setMessages copies into it, so later changes to the caller's list
     * are not seen here. It is null until the first setMessages, which gives a count of 0.
     */
    public ArrayList<ShareMessageBean> messages;
    public WeakReference<Context> contextRef;
    public OnMessageActionListener listener;

    /**
     * 消息操作监听器
     */
    public interface OnMessageActionListener {
        /**
         * 消息删除回调
         *
         * @param position 位置
         * @param message  消息对象
         */
        void onMessageDelete(int position, ShareMessageBean message, int unDeleteCount);

        /**
         * 消息打开回调
         *
         * @param message 消息
         */
        void onMessageOpen(ShareMessageBean message);
    }

    public ShareMessageAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_share_message_list_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // A position outside the list leaves the holder as it was, without listeners or
        // description being updated.
        if (messages == null || position >= messages.size()) {
            return;
        }

        ShareMessageBean message = messages.get(position);
        holder.bind(message);

        // 设置删除按钮点击事件
        holder.deleteContainer.setOnClickListener(v -> onDeleteClick(holder, v));

        // 设置内容区域点击事件
        holder.contentLayout.setOnClickListener(v -> onMessageClick(holder, v));

        // The description is built from the bound position, so rows whose index shifts need a
        // rebind; removeMessage triggers one with notifyItemRangeChanged.
        setItemDescription(holder, position);
    }

    /**
     * 设置无障碍描述
     *
     * @param holder
     * @param position
     */
    public final void setItemDescription(@NonNull MessageViewHolder holder, int position) {
        MessageViewHolder.getContentLayout(holder).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Uses the 1-based index: position 0 reads 第1个;查看第1个.
        MessageViewHolder.getContentLayout(holder).setContentDescription("第" + (position + 1) + "个;查看第" + (position + 1) + "个");
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * 处理删除按钮点击事件
     */
    private void onDeleteClick(MessageViewHolder holder, View view) {
        // 关闭侧滑菜单
        MessageViewHolder.getSwipeMenu(holder).quickClose();

        // 通知监听器删除消息项
        if (listener != null) {
            // The swipe menu is closed first, then the position is read at click time; a stale
            // value or NO_POSITION fails the range check and nothing is reported.
            int position = holder.getAdapterPosition();
            if (messages != null && position >= 0 && position < messages.size()) {
                // The count is taken from the list as it stands before the listener runs; the
                // adapter does not remove the item itself here.
                int unDeleteCount = countPrecedingSameGroup(position, messages.get(position));
                listener.onMessageDelete(position, messages.get(position), unDeleteCount);
            }
        }
    }

    /**
     * 处理消息内容点击事件
     */
    private void onMessageClick(MessageViewHolder holder, View view) {
        if (listener != null) {
            int position = holder.getAdapterPosition();
            if (messages != null && position >= 0 && position < messages.size()) {
                listener.onMessageOpen(messages.get(position));
            }
        }
    }

    /**
     * 在位置i之前，统计与lastMsg的key相同且未删除的项，计数从-1开始；
     * 没有符合条件的项时返回0，参数无效时返回-1。
     */
    public final int countPrecedingSameGroup(int i, ShareMessageBean lastMsg) {
        // Returns -1 for a null or empty list or an index outside it; only lastMsg's key is
        // compared.
        if (messages == null || messages.isEmpty() || i < 0 || i >= messages.size()) {
            return -1;
        }
        // Starting at -1 makes one matching earlier message and no match both return 0; three
        // earlier undeleted matches end the loop at 2. Entries at or after i are never counted.
        int cnt = -1;
        for (int j = 0; j < i; j++) {
            ShareMessageBean msg = messages.get(j);
            if (msg.key.equals(lastMsg.key) &&
                    !msg.deleteStatusMap.get(msg.shareTimestamp)) {
                cnt++;
            }
        }
        return cnt != -1 ? cnt : 0;
    }

    /**
     * 消息项ViewHolder
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public View deleteContainer;
        public ConstraintLayout contentLayout;
        public ImageView typeIcon;
        public TextView titleView;
        public TextView sourceView;
        public TextView timeView;
        public View divider;
        public SwipeMenuLayout swipeMenu;

        /**
         * Only the divider color is set here; title color, icon, texts and margin are set in bind.
         */
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);

            contentLayout = itemView.findViewById(R.id.favorite_content_layout);

            typeIcon = itemView.findViewById(R.id.iv_msg_type_icon);

            titleView = itemView.findViewById(R.id.tv_msg_title);

            sourceView = itemView.findViewById(R.id.tv_msg_source);

            timeView = itemView.findViewById(R.id.tv_msg_time);

            deleteContainer = itemView.findViewById(R.id.item_delete_container);

            divider = itemView.findViewById(R.id.divider);
            divider.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        }

        public static View getDeleteContainer(MessageViewHolder holder) {
            return holder.deleteContainer;
        }

        public static ConstraintLayout getContentLayout(MessageViewHolder holder) {
            return holder.contentLayout;
        }

        public static SwipeMenuLayout getSwipeMenu(MessageViewHolder holder) {
            return holder.swipeMenu;
        }

        public void bind(ShareMessageBean message) {
            // 设置标题文字颜色
            titleView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));

            // 设置消息类型图标
            if (message.type == Message.MessageType.CAMPAIGN
                    && message instanceof ShareMessageText) {
                // Campaign text messages load their icon from content through Glide; every other
                // message uses its iconRes drawable.
                ShareMessageText campaign = (ShareMessageText) message;
                Glide.with(itemView.getContext())
                        .load(campaign.content)
                        .into(typeIcon);
            } else {
                typeIcon.setImageDrawable(ResourceUtils2.getDrawable(message.iconRes));
            }

            // Group messages swap the two lines. sourceView is made visible on this path, since a
            // recycled holder may have hidden it.
            if (message.type == Message.MessageType.GROUP_MEET ||
                    message.type == Message.MessageType.GROUP_UPDATE ||
                    message.type == Message.MessageType.GROUP_FINISH ||
                    message.type == Message.MessageType.GROUP_DEST_CHANGED) {
                // 群组消息：主标题为描述，副标题为消息标题
                titleView.setText(message.getDescription());
                sourceView.setText(message.messageTitle);
                sourceView.setVisibility(View.VISIBLE);
            } else {
                // 普通消息：主标题为消息标题，副标题为描述（为空时隐藏）
                titleView.setText(message.messageTitle);

                // Non-group messages hide the second line when the description is null or empty.
                String source = message.getDescription();
                if (!TextUtils.isEmpty(source)) {
                    sourceView.setText(source);
                    sourceView.setVisibility(View.VISIBLE);
                } else {
                    sourceView.setVisibility(View.GONE);
                }
            }

            timeView.setText(formatTime(message.shareTimestamp));

            // 设置margin
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            // The end margin is recomputed on each bind: layout mode 3 gives dp_20 and any other
            // mode dp_24, so a mode change shows on the next bind.
            if (layoutParams != null) {
                layoutParams.setMarginEnd(
                        ScoutCoreStatus.getLayoutModeInt() == 3 ?
                                titleView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20) :
                                titleView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24)
                );
                titleView.setLayoutParams(layoutParams);
            }
        }

        /**
         * 格式化时间
         */
        public final String formatTime(long timestamp) {
            // Both calendars use the default time zone, so today and the current year are judged
            // by the device clock.
            Calendar now = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(timestamp);

            // isLY is true when the timestamp falls in the current year; it only decides whether
            // the year prefix is added.
            boolean isLY = now.get(Calendar.YEAR) == target.get(Calendar.YEAR);
            boolean isToday = now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);

            // A new formatter is made per call; HH gives 24-hour time.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String timeStr = timeFormat.format(target.getTime());

            // Today at 09:07 gives 今天 09:07; March 5 of this year gives 3月5日 09:07; March 5 of
            // another year gives that year, then 年3月5日 09:07.
            if (isToday) {
                return "今天 " + timeStr;
            } else {
                StringBuilder format = new StringBuilder();
                if (!isLY) {
                    format.append(target.get(Calendar.YEAR)).append("年");
                }
                // Calendar.MONTH is zero-based, hence the + 1.
                format.append(target.get(Calendar.MONTH) + 1).append("月");
                format.append(target.get(Calendar.DAY_OF_MONTH)).append("日 ");
                format.append(timeStr);
                return format.toString();
            }
        }
    }

    /**
     * 删除消息项
     */
    public void removeMessage(int position) {
        if (messages != null && position >= 0 && position < messages.size()) {
            // After notifyItemRemoved, the following range is marked changed so those rows rebind
            // with their new index for setItemDescription; when the last item is removed, nothing
            // follows and the range call is skipped.
            messages.remove(position);
            notifyItemRemoved(position);
            if (position < messages.size()) {
                notifyItemRangeChanged(position, messages.size() - position);
            }
        }
    }

    /**
     * 设置消息列表
     */
    public void setMessages(ArrayList<ShareMessageBean> messages) {
        // The incoming list is copied rather than kept, and the whole list is refreshed; addAll
        // needs a non-null argument.
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        } else {
            this.messages.clear();
        }
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }
}
