/*
 * Binds one multi-part agent reply: a markdown text view plus a nested list of UI elements such as
 * single POIs and POI lists. bindData registers the holder with the message and shows the element
 * list only when there are elements, prefetching their POI ids through getFooterBinding. It lets
 * the message fill the text view unless a summary is present, and shows the disclaimer only while
 * the session is generating and something is visible. POI taps arrive either as element clicks
 * through elementClickListener or as markdown link clicks through onLinkClick, which parses the
 * link into a PoiInfo. Both end in the content binding's onPoiClick, except that a suppressed
 * element click on a known SinglePoi selects the POI in the session instead.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.graphics.Rect;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatAgentReplyViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatClickListener;
import com.tencent.wecarnavi.ai.ui.chat.ChatDataProvider;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;
import com.tencent.wecarnavi.ai.ui.chat.item.agent.element.UIElementAdapter;

import io.noties.markwon.core.spans.LinkSpan;

import java.util.ArrayList;
import java.util.List;

import io.noties.markwon.utils.NoCopySpannableFactory;

import app.agent.VisibleCommandEngine;
import app.aicard.MarkdownUtils;

import nav.ai.markdown.TripScheduler;

import chat.AiMultiDataMessage;
import chat.MessageWrapper;

import poi.model.PoiListHolder;
import poi.model.ResultItem;
import poi.model.SinglePoi;

public class AgentReplyViewHolder extends ChatViewHolder<AiMultiDataMessage> implements MarkdownUtils.LinkClickListener {

    public final AiChatAgentReplyViewBinding binding;
    public final UIElementAdapter elementAdapter;
    /**
     * The message last bound. The link and element click handlers read it, so onLinkClick relies
     * on bindData having run first.
     */
    public AiMultiDataMessage replyData;
    /**
     * The layout's gravity, captured before any bind, so that a reply that is not pinned to the
     * bottom can restore it after an earlier bind set BOTTOM on this recycled holder.
     */
    public final int defaultGravity;

    public AgentReplyViewHolder(@NonNull View itemView, @Nullable RecyclerView.RecycledViewPool sharedPool) {
        super(itemView);

        binding = AiChatAgentReplyViewBinding.bind(itemView);
        defaultGravity = binding.tvAgentReplyContent.getGravity();
        // The no-copy factory lets spannable text be set without copying, so the LinkSpans that
        // findLinkText searches are the ones the message set.
        binding.tvAgentReplyContent.setSpannableFactory(NoCopySpannableFactory.getInstance());


        elementAdapter = new UIElementAdapter(sharedPool);
        binding.rvElementList.setRecycledViewPool(sharedPool);
        binding.rvElementList.setAdapter(elementAdapter);
        binding.rvElementList.setItemAnimator(null);
        binding.rvElementList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildLayoutPosition(view);
                // A view without a layout position gets no offset.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // items of view type 202 get no top spacing
                if (position != 0 && elementAdapter.getItemViewType(position) != 202) {
                    outRect.top = view.getResources().getDimensionPixelOffset(R.dimen.dp_12);
                }
            }
        });
    }

    @Override
    public void onLinkClick(@NonNull View view, @NonNull String url) {
        // Links are acted on only while the session is generating or thinking; in any other state
        // the click is dropped.
        if (!replyData.isSessionGenerating() && !replyData.isSessionThinking()) {
            return;
        }
        // Only links from the reply text view are handled.
        if (binding.tvAgentReplyContent != view) {
            return;
        }
        // A link without a poi_id or without usable coordinates yields null and is ignored.
        PoiInfo poiInfo = parsePoiInfo(url);
        if (poiInfo != null) {
            onPoiClicked(poiInfo);
        }
    }

    @Override
    public void onPayload(@NonNull Object payload) {
        // Only a Pair whose first is "action_trip_tab_changed" and whose second is an Integer day
        // offset is handled; other payloads are ignored.
        if (payload instanceof Pair) {
            Pair<?,?> pair = (Pair<?,?>) payload;
            if ("action_trip_tab_changed".equals(pair.first)) {
                Object second = pair.second;
                if (second instanceof Integer) {
                    int dayOffset = (int) second;
                    // An offset of 0 scrolls to the top. Otherwise TripScheduler finds that day's
                    // vertical position in the text view, and -1 means no position was found, so
                    // the view is not scrolled.
                    if (dayOffset == 0) {
                        binding.tvAgentReplyContent.scrollTo(0, 0);
                    } else {
                        int pos = TripScheduler.getDayAtOffset(binding.tvAgentReplyContent, dayOffset);
                        if (pos != -1) {
                            binding.tvAgentReplyContent.scrollTo(0, pos);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void bindData(AiMultiDataMessage data) {
        // Registration happens on every bind, including rebinding the same message.
        data.registerView(this);
        replyData = data;

        // An empty element list only hides the list view; the adapter keeps its previous items and
        // listener.
        if (data.getElements().isEmpty()) {
            binding.rvElementList.setVisibility(View.GONE);
        } else {
            // POI ids are prefetched every time a message with elements is bound, before the
            // adapter receives those elements.
            reportPoiIds(data.getElements());
            elementAdapter.setOnElementClickListener(elementClickListener);
            elementAdapter.setItems(data.getElements());
            binding.rvElementList.setVisibility(View.VISIBLE);
        }

        boolean isSummaryPresent = data.isSummaryPresent();
        // A summary replaces the reply text. The view is hidden and neither its gravity nor its
        // content is updated.
        if (isSummaryPresent) {
            binding.tvAgentReplyContent.setVisibility(View.GONE);
        } else {
            boolean warmPrompt = data.isSessionGenerating() || data.isSessionThinking();
            // For example, an interactive session that is neither generating nor thinking pins the
            // text to the bottom. A session that is generating, thinking or not interactive gets
            // the layout gravity back.
            boolean move2bottom = data.isSessionInteractive() && !warmPrompt;
            binding.tvAgentReplyContent.setGravity(move2bottom ? Gravity.BOTTOM : defaultGravity);
            if (binding.tvAgentReplyContent.getMaxHeight() != data.getMaxWidth()) {
                binding.tvAgentReplyContent.setMaxHeight(data.getMaxWidth());
            }
            // The message writes its content into the view, and visibility is decided afterwards
            // from the resulting text, so a message that produces empty text hides the view.
            data.bindView(binding.tvAgentReplyContent);
            if (TextUtils.isEmpty(binding.tvAgentReplyContent.getText())) {
                binding.tvAgentReplyContent.setVisibility(View.GONE);
            } else {
                binding.tvAgentReplyContent.setVisibility(View.VISIBLE);
            }
        }

        // The disclaimer shows only while generating, and only if the reply text or a non-empty
        // element list is visible. For example, a generating reply with a summary and no elements
        // hides it.
        if (data.isSessionGenerating()) {
            boolean hasText = binding.tvAgentReplyContent.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.tvAgentReplyContent.getText());
            boolean isShowElementList = binding.rvElementList.getVisibility() == View.VISIBLE && elementAdapter.getItemCount() > 0;
            binding.tvAgentReplyDisclaimers.setVisibility((hasText || isShowElementList) ? View.VISIBLE : View.GONE);
        } else {
            binding.tvAgentReplyDisclaimers.setVisibility(View.GONE);
        }
    }

    /**
     * While VisibleCommandEngine is suppressing clicks and the clicked index points at a SinglePoi
     * that the session has poi text for, the POI is selected in the session. Every other case
     * falls through to onPoiClick together with the session.
     */
    public final UIElementAdapter.OnElementClickListener elementClickListener = new UIElementAdapter.OnElementClickListener() {
        @Override
        public void onPoiElementClick(int itemIndex, PoiInfo poiInfo) {
            AiMultiDataMessage reply = replyData;
            if (reply == null) {
                return;
            }
            MessageWrapper wrapper = reply.getSession();
            List<ResultItem> items = reply.getElements();
            // The bounds check protects items.get; an index outside the element list skips
            // selection.
            if (VisibleCommandEngine.isSuppressingClick() && wrapper != null && itemIndex >= 0 && itemIndex < items.size()) {
                if (items.get(itemIndex) instanceof SinglePoi) {
                    String poiText = wrapper.getPoiText(poiInfo);
                    // With no poi text for this POI, the click falls through to onPoiClick below.
                    if (!TextUtils.isEmpty(poiText)) {
                        wrapper.selectPoi(poiInfo);
                        return;
                    }
                }
            }
            ChatClickListener callback = getContentBinding();
            if (callback != null) {
                callback.onPoiClick(poiInfo, wrapper);
            }
        }
    };

    public final void onPoiClicked(PoiInfo poiInfo) {
        // Only the link route is checked here; element clicks reach onPoiClick without this check.
        if (!AppUtils.isSingleClick("AgentReplyViewHolder")) {
            return;
        }
        ChatClickListener callback = getContentBinding();
        if (callback != null) {
            // POIs clicked from a link are reported without a session wrapper.
            callback.onPoiClick(poiInfo, null);
        }
    }

    /**
     * Returns the visible text of the first LinkSpan whose link exactly equals url. Returns null
     * when the text is not Spanned, no span matches, or the matching span's range is empty.
     */
    public final String findLinkText(String url) {
        CharSequence text = binding.tvAgentReplyContent.getText();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            LinkSpan[] spans = spanned.getSpans(0, spanned.length(), LinkSpan.class);
            if (spans == null) {
                return null;
            }
            for (LinkSpan span : spans) {
                if (span.getLink().equals(url)) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    if (start >= 0 && end > start) {
                        CharSequence charSequence = spanned.subSequence(start, end);
                        return charSequence.toString();
                    }
                }
            }
        }
        return null;
    }

    public final PoiInfo parsePoiInfo(String schemeWithParams) {
        // A bare query string gets a leading '?' so that Uri can read its parameters; for example,
        // "poi_id=1&lat=39.9&lng=116.4" becomes "?poi_id=1&lat=39.9&lng=116.4".
        Uri uri = Uri.parse(schemeWithParams.contains("?") ? schemeWithParams : ("?" + schemeWithParams));
        String poiId = uri.getQueryParameter("poi_id");
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }
        String lat = uri.getQueryParameter("lat");
        String lng = uri.getQueryParameter("lng");
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(poiId);
        // The name is the link's text in the reply and is null when no matching span is found.
        poiInfo.setPoiName(findLinkText(schemeWithParams));
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            double latitude = 0.0d;
            double longitude = 0.0d;
            try {
                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(lng);
                // values beyond 180 are taken as micro-degrees
                if (Math.abs(latitude) > 180.0) {
                    latitude /= 1_000_000.0d;
                }
                if (Math.abs(longitude) > 180.0) {
                    longitude /= 1_000_000.0d;
                }
                TLog.d("AgentReplyViewHolder", "parse geoCoordinate - original lat: " + lat + ", original lng: " + lng + ", handled lat: " + latitude + ", handled lng: " + longitude);
                // The arguments are passed as longitude, then latitude.
                poiInfo.setCoordinate(new GeoCoordinate(longitude, latitude));
            } catch (NumberFormatException e) {
                TLog.e("AgentReplyViewHolder", "parse geoCoordinate failed: lat=" + lat + ", lng=" + lng, e);
            }
        }
        // A POI is returned only if it has a coordinate; a missing lat or lng, or a parse failure,
        // gives null even when poi_id is present.
        if (null != poiInfo.getCoordinate()) {
            return poiInfo;
        }
        return null;
    }

    /**
     * Collects ids from SinglePoi items and from each PoiInfo in PoiListHolder items, skipping
     * null and empty ids; other element types add nothing and duplicate ids are kept.
     */
    public final void reportPoiIds(@Nullable List<ResultItem> elementList) {
        if (null == elementList || elementList.isEmpty()) {
            return;
        }
        List<String> pidList = new ArrayList<>();
        for (ResultItem resultItem : elementList) {
            if (resultItem instanceof SinglePoi) {
                String poiId = ((SinglePoi) resultItem).getPoiId();
                if (!TextUtils.isEmpty(poiId)) {
                    pidList.add(poiId);
                }
            } else if (resultItem instanceof PoiListHolder) {
                PoiListHolder poiListHolder = (PoiListHolder) resultItem;
                for (PoiInfo poiInfo : poiListHolder.getSearchPoiInfos()) {
                    if (null != poiInfo && !TextUtils.isEmpty(poiInfo.getPoiId())) {
                        pidList.add(poiInfo.getPoiId());
                    }
                }
            }
        }
        if (!pidList.isEmpty()) {
            // Nothing is requested when no ids were found or no footer provider is attached.
            ChatDataProvider poiProvider = getFooterBinding();
            if (null != poiProvider) {
                poiProvider.prefetchPoiInfo(pidList);
            }
        }
    }
}
