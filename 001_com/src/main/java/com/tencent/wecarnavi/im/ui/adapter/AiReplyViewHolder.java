/*
 * Holds one AI reply row with a header, a swappable card slot and a footer, all reached through
 * view bindings on the same item view. bind refreshes them in a fixed order. The header shows the
 * AI name, the sender avatar and any quoted text. The card slot then gets a card view chosen from
 * the message's template id, and that card is fed the message. Last, the footer shows the
 * disclaimer and the location and save-plan actions. The holder keeps the current card and its
 * type between binds, so a recycled row rebuilds its card only when the type changes, and footer
 * clicks and card actions go to one optional CardActionListener.
 */
package com.tencent.wecarnavi.im.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiMultiTripImAiReplyMessageViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiReplyFooterViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiReplyHeaderViewBinding;

import app.aicard.CardActionListener;
import app.aicard.CasualChatCardView;
import app.aicard.ChatCard;
import app.aicard.RoutePlanCardView;
import app.aicard.SearchPoiCardView;
import app.aicard.TravelPlanCardView;
import app.aicard.VoteCardView;

import app.skin3.ResourceUtils2;
import com.bumptech.glide.Glide;

import vote.VoteCard;

public class AiReplyViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final AiMultiTripImAiReplyMessageViewBinding binding;
    @NonNull
    public final AiReplyHeaderViewBinding headerBinding;
    @NonNull
    public final AiReplyFooterViewBinding footerBinding;

    /**
     * Starts as the layout's placeholder view and is put back into the card slot whenever a
     * message has no known card type.
     */
    public View bodyView;
    @Nullable
    public CardActionListener cardActionListener;
    @Nullable
    public ChatCard card;
    /**
     * Starts as "unknown", the same value getCardType returns for unrecognised messages, so a
     * first bind with such a message keeps the placeholder and swaps nothing.
     */
    @NonNull
    public String cardType = "unknown";

    public AiReplyViewHolder(@NonNull AiMultiTripImAiReplyMessageViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.bodyView = binding.viewCardPlaceholder;
        // Header and footer bindings are bound on the same item root, so they find their views
        // inside this row instead of inflating new ones.
        this.headerBinding = AiReplyHeaderViewBinding.bind(itemView);
        this.footerBinding = AiReplyFooterViewBinding.bind(itemView);
    }

    public static AiReplyViewHolder create(@NonNull ViewGroup parent) {
        AiMultiTripImAiReplyMessageViewBinding aiReplyBinding = AiMultiTripImAiReplyMessageViewBinding
                .inflate(LayoutInflater.from(parent.getContext()),
                        parent,false);
        return new AiReplyViewHolder(aiReplyBinding);
    }

    public void bind(@NonNull IMMessage imMessage, @NonNull String aiName, boolean isLocationVisible, boolean isTravelPlanShow, boolean isTravelPlanFavoriteShow) {

        updateHeader(imMessage, aiName);
        // The card must be updated before the footer, because for vote cards the footer toggle
        // reads the vote held by the card that was just bound.
        updateCard(getCardType(imMessage), imMessage);
        updateFooter(imMessage, isLocationVisible, isTravelPlanShow, isTravelPlanFavoriteShow);
    }

    public final void updateHeader(@NonNull IMMessage imMessage, @NonNull String aiName) {
        headerBinding.aiName.setText(aiName);
        headerBinding.avatar.setImageResource(R.drawable.ic_default_avatar);
        Glide.with(itemView)
                .load(imMessage.getSenderAvatar())
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .transform(new CircleCrop())
                .into(headerBinding.avatar);

        IMMsgModifiedContent msgModifiedContent = imMessage.getMsgModifiedContent();
        // The quote shows only when the modified content, its quote message and that message's
        // content are all non-null. Otherwise it is hidden, so a recycled row does not keep an old
        // quote.
        if (msgModifiedContent != null
                && msgModifiedContent.getQuoteMessage() != null
                && msgModifiedContent.getQuoteMessage().getContent() != null) {
            headerBinding.quoteMessage.setText(msgModifiedContent.getQuoteMessage().getContent());
            headerBinding.quoteMessage.setVisibility(View.VISIBLE);
        } else {
            headerBinding.quoteMessage.setVisibility(View.GONE);
        }
    }

    public final void updateCard(@NonNull String newCardType, @NonNull IMMessage imMessage) {
        // The card view is swapped only when the type changes. With an equal type, the existing
        // card is reused and only rebound.
        if (!newCardType.equals(this.cardType)) {
            View currentCardView = this.card != null ? this.card.getRoot() : this.bodyView;
            // The new view goes in at the old view's index, so it keeps the same slot. Example:
            // going from unknown to vote removes the placeholder at its index and inserts the
            // VoteCardView root there.
            int cardIndex = binding.getRoot().indexOfChild(currentCardView);
            if (cardIndex >= 0) {
                binding.getRoot().removeViewAt(cardIndex);

                ChatCard newCard = createCard(newCardType);
                // createCard returns null for unknown types, so the placeholder goes back into the
                // slot and card becomes null.
                View cardView = newCard == null ? this.bodyView : newCard.getRoot();

                binding.getRoot().addView(cardView, cardIndex);
                this.card = newCard;
            }
            this.cardType = newCardType;
        }
        // Runs on every bind, so a reused card always shows the current message. The placeholder
        // gets no data.
        if (card != null) {
            card.bindData(imMessage);
        }
    }

    public final void updateFooter(@NonNull IMMessage imMessage, boolean isLocationVisible, boolean isTravelPlanShow, boolean isTravelPlanFavoriteShow) {

        footerBinding.disclaimer.setText("以上内容由星舟导航AI生成，仅供参考");

        // The type is derived again from the message rather than read from the cardType field.
        // When called through bind, updateCard has already set both to the same value.
        String cardType = getCardType(imMessage);
        boolean toggleVisible = shouldShowToggle(cardType);

        if (!toggleVisible) {
            footerBinding.footerAction.setVisibility(View.GONE);
            // The listener is cleared whenever the action is hidden, so the row holds no click
            // handler that captures an earlier message.
            footerBinding.footerAction.setOnClickListener(null);
        } else {
            footerBinding.footerAction.setVisibility(View.VISIBLE);
            updateLocationToggle(isLocationVisible);
            footerBinding.footerAction.setOnClickListener(v -> onToggleLocationClick(imMessage, v));
        }

        // The save action appears only for travel plan cards, and only when the caller allows it.
        // Its icon and description follow isTravelPlanFavoriteShow.
        if ("travel_plan".equals(cardType) && isTravelPlanShow) {
            footerBinding.travelPlanFooterAction.setVisibility(View.VISIBLE);
            footerBinding.travelPlanFooterAction.setOnClickListener(v -> onSaveTravelPlanClick(imMessage, v));
            updateFavoriteState(isTravelPlanFavoriteShow);
        } else {
            footerBinding.travelPlanFooterAction.setVisibility(View.GONE);
            footerBinding.travelPlanFooterAction.setOnClickListener(null);
        }
    }

    @Nullable
    public final ChatCard createCard(@NonNull String cardType) {
        // At most one branch matches because the type strings differ. Any other type, including
        // unknown, returns null.
        ChatCard newCard = null;
        if ("route_plan".equals(cardType)) {
            newCard = RoutePlanCardView.create(binding.getRoot());
        }
        if ("search_poi".equals(cardType)) {
            newCard = new SearchPoiCardView(binding.getRoot());
        }
        if ("travel_plan".equals(cardType)) {
            newCard = TravelPlanCardView.create(binding.getRoot());
        }
        if ("casual_chat".equals(cardType)) {
            newCard = CasualChatCardView.create(binding.getRoot());
        }
        if ("vote".equals(cardType)) {
            newCard = VoteCardView.create(binding.getRoot());
        }
        // The listener is attached only when a card is created. A listener set later through
        // setOnCardActionListener still reaches the footer actions, but not a card that already
        // exists.
        if (newCard != null && cardActionListener != null) {
            newCard.setOnCardActionListener(cardActionListener);
        }

        return newCard;
    }

    public final boolean shouldShowToggle(@NonNull String cardType) {
        // Examples: route_plan, search_poi, travel_plan and unknown give true, and casual_chat
        // gives false. vote gives true only when the current card is a VoteCardView holding a vote
        // that is not closed.
        boolean shouldShowToggle = false;
        if("vote".equals(cardType)){
            if(this.card instanceof VoteCardView){
                VoteCard voteCard = ((VoteCardView) this.card).getCurrentVote();
                shouldShowToggle = (voteCard != null && !voteCard.isClosed());
            }
        }else if (!"casual_chat".equals(cardType)) {
            shouldShowToggle = true;
        }
        return shouldShowToggle;
    }

    @NonNull
    public final String getCardType(@NonNull IMMessage imMessage) {
        // A null content, a null template id or an unrecognised template id all map to unknown,
        // which leaves the placeholder in place.
        IMMsgModifiedContent msgModifiedContent = imMessage.getMsgModifiedContent();
        if(msgModifiedContent == null){
            return "unknown";
        }
        String templateId = msgModifiedContent.getTemplateId();
        if(templateId != null){
            switch (templateId) {
                case "carmap_travel_plan":
                    return "travel_plan";
                case "carmap_route_info_summary":
                    return "route_plan";
                case "carmap_poi_info":
                    return "search_poi";
                case "carmap_robot_reply":
                    return "casual_chat";
                case "carmap_team_vote":
                    return "vote";
                default:
                    return "unknown";
            }
        }
        return "unknown";
    }

    public void setOnCardActionListener(@Nullable CardActionListener listener) {
        this.cardActionListener = listener;
    }

    @Nullable
    public ChatCard getCard() {
        return this.card;
    }

    public void updateLocationToggle(boolean isLocationVisible) {
        // The label offers the opposite of the current state: while locations are visible it shows
        // the hide icon and text, and otherwise the show pair.
        if (isLocationVisible) {
            footerBinding.footerActionIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_ai_group_hide));
            footerBinding.footerActionText.setText("隐藏地点");
        } else {
            footerBinding.footerActionIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_ai_group_show));
            footerBinding.footerActionText.setText("显示地点");
        }
    }

    public void updateFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            footerBinding.travelPlanFooterActionIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_star_solid));
        } else {
            footerBinding.travelPlanFooterActionIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_common_star_line));
        }

        // Packs several alternative phrases, separated by semicolons, into one content
        // description. It switches to the cancel and do-not-save wording when the plan is already
        // a favourite.
        String desc = isFavorite ? "取消收藏;取消保存;取消收藏行程;不保存行程;不要保存;不要收藏" : "收藏;保存;收藏行程;保存行程;收藏计划;保存计划";
        footerBinding.travelPlanFooterAction.setContentDescription(desc);
        // Forces the action to be exposed to accessibility services, so its description is
        // reported.
        footerBinding.travelPlanFooterAction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private void onToggleLocationClick(IMMessage imMessage, View view) {
        if (this.cardActionListener != null) {
            // The clicked view is not used. Only the action name and the message are passed, with
            // null as the third argument.
            this.cardActionListener.onAction("toggle_location", imMessage, null);
        }
    }

    private void onSaveTravelPlanClick(IMMessage imMessage, View view) {
        if (this.cardActionListener != null) {
            this.cardActionListener.onAction("save_travel_plan", imMessage, null);
        }
    }
}
