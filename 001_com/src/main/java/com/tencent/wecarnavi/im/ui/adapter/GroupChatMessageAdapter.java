/*
 * Backs a group chat RecyclerView with a list of IMMessage objects and a map from message id to
 * list index, so a message with a known id replaces the stored one in place and a new id is
 * appended. Each row is drawn as a sender bubble, a receiver bubble with nickname, or an AI reply
 * card, chosen from the message's custom type and sender flag. Selection, highlight, the shared
 * expand flag and per-message card day indexes are kept here and applied when an AI reply is
 * bound. Selection changes request partial rebinds carrying a payload that refreshes only the
 * location toggle. addMessage and addMessages never notify the RecyclerView, so callers must issue
 * the matching notify calls from their results.
 */
package com.tencent.wecarnavi.im.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.aicard.CardActionListener;
import app.aicard.ChatCard;
import app.aicard.StringConverter;
import app.aicard.TravelPlanCardView;
import app.aicard.VoteCardView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.im.CustomMessageType;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.im.VoteMessageDelegate;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GroupChatMessageAdapter";
    private static final int VIEW_TYPE_SENDER = 0;
    private static final int VIEW_TYPE_RECEIVER = 1;
    private static final int VIEW_TYPE_AI_REPLY = 2;
    /**
     * Marker passed with notifyItemChanged so that the payload-aware bind refreshes only the
     * location toggle of an AI reply instead of rebinding the whole row.
     */
    private static final String PAYLOAD_LOCATION_TOGGLE = "payload_location_toggle";

    @Nullable
    public String selectedMessageId;
    @Nullable
    public String highlightedMessageId;
    @Nullable
    public StringConverter callback;
    public final List<IMMessage> messages = new ArrayList<>();
    /**
     * Index of each message id in messages. It stays in step with the list because entries here
     * are only appended or replaced in place, never removed or reordered. Messages with a null id
     * are never entered, so they cannot be found, updated or toggled by id.
     */
    public final Map<String, Integer> msgIdToIndex = new HashMap<>();
    @Nullable
    public VoteMessageDelegate replyListener;
    /**
     * Shared by every AI reply bind; changing it through setExpanded rebinds all rows.
     */
    public boolean expanded = false;
    /**
     * Last message bound as an AI reply, overwritten on each such bind, so it follows
     * RecyclerView's bind order rather than list order.
     */
    public IMMessage currentMessage;
    /**
     * Day index per message id for travel plan cards, filled by putCardPosition and applied each
     * time that message is bound.
     */
    public final Map<String, Integer> cardPositions = new HashMap<>();
    public CardActionListener cardActionListener;

    public GroupChatMessageAdapter() {
    }

    /**
     * Replaces the stored message and reports inserted=false when its id is already indexed;
     * otherwise it appends and reports inserted=true with the new last index. For example, with
     * three stored messages a new id gets position 3, and a repeat of the first id gets position
     * 0. The caller picks notifyItemChanged or notifyItemInserted from the result.
     */
    public PositionResult addMessage(IMMessage msg) {
        TLog.d(TAG, "addMessage: " + msg);
        String msgId = msg.getMsgId();
        if (msgId != null && msgIdToIndex.containsKey(msgId)) {
            Integer idx = msgIdToIndex.get(msgId);
            messages.set(idx, msg);
            TLog.d(TAG, "addMessage: existing " + idx + " size " + messages.size());
            return new PositionResult(idx, false);
        } else {
            int newPosition = messages.size();
            messages.add(msg);
            if (msgId != null) {
                msgIdToIndex.put(msgId, newPosition);
            }
            TLog.d(TAG, "addMessage: insert " + newPosition);
            return new PositionResult(newPosition, true);
        }
    }

    /**
     * Appends only messages whose id is unknown, and unlike addMessage it skips known ids without
     * updating them. Returns the size before the loop so the caller can notify the range from
     * there to the new size. For example, from size 5 with two new messages and one duplicate, it
     * returns 5 and the size becomes 7. Repeats within one batch are skipped too, because each id
     * is mapped as soon as it is appended.
     */
    public int addMessages(List<IMMessage> imMessages) {
        int fromIndex = messages.size();
        for (IMMessage imMessage : imMessages) {
            String msgId = imMessage.getMsgId();
            if (msgId != null && msgIdToIndex.containsKey(msgId)) {
                continue;
            }
            if (msgId != null) {
                msgIdToIndex.put(msgId, messages.size());
            }
            TLog.d(TAG, "addMessages: insert " + messages.size());
            messages.add(imMessage);
        }
        return fromIndex;
    }

    /**
     * Records the message as current, then passes the card listener, selection, highlight and
     * shared expand state to the holder. After the bind, a travel plan card with a saved day index
     * is scrolled to that day and a vote card has its state restored. A message with no saved
     * index (-1) is left as the bind shows it.
     */
    public final void bindAiReplyMessage(AiReplyViewHolder holder, IMMessage message) {
        currentMessage = message;
        holder.setOnCardActionListener(cardActionListener);
        boolean selected = isSelected(message.getMsgId());
        boolean highlighted = isHighlighted(message.getMsgId());
        holder.bind(message, "AI叮当", selected, expanded, highlighted);
        int cardPosition = getCardPosition(message.getMsgId());
        if (cardPosition >= 0) {
            ChatCard card = holder.getCard();
            if (card instanceof TravelPlanCardView) {
                ((TravelPlanCardView) card).scrollToDay(cardPosition);
            }
        }
        applyReplyState(holder);
    }

    /**
     * Shows text, nickname and a circle-cropped avatar. The same drawable is the placeholder while
     * loading and the fallback when loading fails.
     */
    public final void bindReceiverMessage(ReceiverViewHolder holder, IMMessage imMessage) {
        holder.messageText.setText(imMessage.getContent());
        holder.nicknameText.setText(imMessage.getSenderName());
        Glide.with(holder.itemView)
                .load(imMessage.getSenderAvatar())
            .transform(new CircleCrop())
                .placeholder(R.drawable.bg_ai_multi_trip_im_message_avatar)
                .error(R.drawable.bg_ai_multi_trip_im_message_avatar)
                .into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The AI reply types take precedence over the sender flag, so such a message is shown as a
        // card whichever side sent it. Every other message is split by isSender.
        IMMessage msg = messages.get(position);
        CustomMessageType messageType = msg.getCustomMsgType();
        TLog.d(TAG, "getItemViewType: position=" + position + " customType=" + messageType);
        if (messageType == CustomMessageType.PELVELIX_REPLY || messageType == CustomMessageType.PELVELIX_STREAM_REPLY) {
            return VIEW_TYPE_AI_REPLY;
        }
        return msg.isSender() ? VIEW_TYPE_SENDER : VIEW_TYPE_RECEIVER;
    }

    /**
     * Same as the receiver bind but without a nickname line.
     */
    public final void bindSenderMessage(SenderViewHolder holder, IMMessage imMessage) {
        holder.messageText.setText(imMessage.getContent());
        Glide.with(holder.itemView)
                .load(imMessage.getSenderAvatar())
            .transform(new CircleCrop())
                .placeholder(R.drawable.bg_ai_multi_trip_im_message_avatar)
                .error(R.drawable.bg_ai_multi_trip_im_message_avatar)
                .into(holder.avatarView);
    }

    /**
     * Returns -1 for a null or unknown id, so callers test for a negative result.
     */
    public int indexOfMessage(@Nullable String msgId) {
        if (msgId == null) return -1;
        Integer index = msgIdToIndex.get(msgId);
        return index != null ? index : -1;
    }

    public IMMessage getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Returns -1 when the id is null or no day was saved, and bindAiReplyMessage skips scrolling
     * in that case.
     */
    public int getCardPosition(@Nullable String msgId) {
        if (msgId == null) return -1;
        Integer position = cardPositions.get(msgId);
        return position != null ? position : -1;
    }

    /**
     * A null id never counts as selected, even while no message is selected.
     */
    public boolean isSelected(@Nullable String msgId) {
        return msgId != null && msgId.equals(selectedMessageId);
    }

    public boolean isHighlighted(@Nullable String msgId) {
        return msgId != null && msgId.equals(highlightedMessageId);
    }

    /**
     * Ids missing from the index, including messages added with a null id, are ignored.
     */
    public final void notifyItemToggled(@NonNull String messageId) {
        Integer toggledIndex = msgIdToIndex.get(messageId);
        if (toggledIndex != null) {
            notifyItemChanged(toggledIndex, PAYLOAD_LOCATION_TOGGLE);
        }
    }

    /**
     * Vote state is restored only when a reply listener is set, the holder's card is a
     * VoteCardView and that card already holds a vote; in every other case this does nothing.
     */
    public final void applyReplyState(@NonNull AiReplyViewHolder holder) {
        if (replyListener == null) {
            return;
        }
        ChatCard card = holder.getCard();
        if (!(card instanceof VoteCardView)) {
            return;
        }
        VoteCardView voteCard = (VoteCardView) card;
        if (voteCard.getCurrentVote() == null) {
            return;
        }
        voteCard.setAvatarLoader(callback);
        voteCard.restoreState(replyListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast follows the same view type that onCreateViewHolder used, so an unknown type
        // falls through to the receiver bind, matching the receiver layout created for it.
        int viewType = getItemViewType(position);
        TLog.d(TAG, "onBindViewHolder: position=" + position + " viewType=" + viewType);
        switch (viewType) {
            case VIEW_TYPE_SENDER:
                bindSenderMessage((SenderViewHolder) holder, messages.get(position));
                break;
            case VIEW_TYPE_AI_REPLY:
                bindAiReplyMessage((AiReplyViewHolder) holder, messages.get(position));
                break;
            case VIEW_TYPE_RECEIVER:
            default:
                bindReceiverMessage((ReceiverViewHolder) holder, messages.get(position));
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default label sits before the receiver case, so an unknown view type gets the
        // receiver layout. AI replies build their own view through AiReplyViewHolder.create.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_SENDER:
                View senderView = inflater.inflate(R.layout.ai_multi_trip_im_sender_message_view, parent, false);
                return new SenderViewHolder(senderView);
            default:
            case VIEW_TYPE_RECEIVER:
                View receiverView = inflater.inflate(R.layout.ai_multi_trip_im_receiver_message_view, parent, false);
                return new ReceiverViewHolder(receiverView);
            case VIEW_TYPE_AI_REPLY:
                return AiReplyViewHolder.create(parent);
        }
    }

    public void setCallback(@Nullable StringConverter callback) {
        this.callback = callback;
    }

    public void setExpanded(boolean expanded) {
        // Rebinds every row only on a real change, since the flag applies to all AI replies at
        // once.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyDataSetChanged();
        }
    }

    /**
     * Only records the id and requests no rebind, so the caller must notify the affected rows for
     * the highlight to show.
     */
    public void setHighlightedMessageId(@Nullable String messageId) {
        highlightedMessageId = messageId;
    }

    /**
     * Selects messageId unconditionally, refreshing the previously selected row when it differs
     * and always refreshing the new one. Unlike toggleSelected, selecting the current message
     * again keeps it selected.
     */
    public void setSelectedMessageId(@NonNull String messageId) {
        String previousSelectedId = selectedMessageId;
        selectedMessageId = messageId;
        if (previousSelectedId != null && !previousSelectedId.equals(messageId)) {
            notifyItemToggled(previousSelectedId);
        }
        notifyItemToggled(messageId);
    }

    public void setOnCardActionListener(CardActionListener listener) {
        cardActionListener = listener;
    }

    /**
     * The stored day is read on the next bind of that message; no rebind is requested here.
     */
    public void putCardPosition(@NonNull String messageId, int position) {
        cardPositions.put(messageId, position);
    }

    public void setReplyListener(@Nullable VoteMessageDelegate listener) {
        replyListener = listener;
    }

    /**
     * Clears the selection and returns false when messageId is already selected; otherwise it
     * moves the selection there and returns true. For example, with A selected, toggling A leaves
     * nothing selected and refreshes A, while toggling B selects B and refreshes both A and B.
     */
    public boolean toggleSelected(@NonNull String messageId) {
        if (messageId.equals(selectedMessageId)) {
            selectedMessageId = null;
            notifyItemToggled(messageId);
            return false;
        }
        String previousSelectedId = selectedMessageId;
        selectedMessageId = messageId;
        if (previousSelectedId != null) {
            notifyItemToggled(previousSelectedId);
        }
        notifyItemToggled(messageId);
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        TLog.d(TAG, "onBindViewHolder: position=" + position + " payloads=" + payloads);
        if (payloads.isEmpty() || !payloads.contains(PAYLOAD_LOCATION_TOGGLE) || !(holder instanceof AiReplyViewHolder)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            boolean selected = isSelected(messages.get(position).getMsgId());
            ((AiReplyViewHolder) holder).updateLocationToggle(selected);
        }
    }

    /**
     * Caches the text and avatar views of the sender row so that binds skip repeated view lookups.
     */
    public static class SenderViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final ImageView avatarView;

        public SenderViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_sender_message);
            avatarView = itemView.findViewById(R.id.iv_sender_avatar);
        }
    }

    /**
     * Same caching for the receiver row, which adds a nickname view.
     */
    public static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final TextView nicknameText;
        public final ImageView avatarView;

        public ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tv_receiver_message);
            nicknameText = itemView.findViewById(R.id.tv_receiver_nickname);
            avatarView = itemView.findViewById(R.id.iv_receiver_avatar);
        }
    }

    /**
     * Result of addMessage: the index the message now occupies and whether it was appended (true)
     * or replaced an existing entry (false).
     */
    public static class PositionResult {
        public final int position;
        public final boolean inserted;

        public PositionResult(int position, boolean inserted) {
            this.position = position;
            this.inserted = inserted;
        }
    }
}
