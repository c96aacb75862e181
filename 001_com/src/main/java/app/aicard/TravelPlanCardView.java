/*
 * Renders an AI travel-plan reply as a chat card with a Markdown body and a row of day tabs, and
 * reports POI link taps and tab switches to a CardActionListener. bindData resets state when the
 * message id changes, merges incoming trips by dayIndex, rebuilds the tab titles and renders text
 * pulled from JSON lines. Tab 0 is the overview and tab i maps to trips[i-1]. selectTab and
 * scrollToDay keep the card's selectedTab and the adapter's copy in step, then scroll the text
 * view to the offset TripScheduler reports for that day.
 */
package app.aicard;

import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatTripScheduleTabViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiReplyTravelPlanCardViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import nav.ai.markdown.TripScheduler;

/**
 * 旅行规划卡片，负责展示 Markdown 正文与每日行程标签。
 */
public class TravelPlanCardView implements ChatCard, MarkdownUtils.LinkClickListener {

    private static final String TAG = "TravelPlanCardView";

    @NonNull public final AiReplyTravelPlanCardViewBinding binding;
    @NonNull public final TabAdapter tabAdapter;

    @Nullable public CardActionListener cardActionListener;

    public final List<String> tabTitles = new ArrayList<>();
    /**
     * Index into the tab row: 0 is the overview and i is trips[i-1]. It must stay equal to
     * tabAdapter.selectedTab, so every writer sets both.
     */
    public int selectedTab = 0;
    /**
     * One entry per dayIndex, kept in arrival order, because mergeTrips skips days already held.
     */
    public final List<AiTrip> trips = new ArrayList<>();

    @Nullable public Spanned linkedText;

    @Nullable public IMMessage currentMessage;

    public TravelPlanCardView(@NonNull AiReplyTravelPlanCardViewBinding binding) {
        this.binding = binding;
        tabAdapter = new TabAdapter();
        binding.tabList.setAdapter(tabAdapter);
        // With no item animator, the two notifyItemChanged calls in selectTab redraw the selection
        // without a change animation.
        binding.tabList.setItemAnimator(null);
        // The listener is added through a static MarkdownUtils call, so onLinkClick checks which
        // widget the click came from.
        MarkdownUtils.addLinkClickListener(this);
    }

    @NonNull
    public static TravelPlanCardView create(@NonNull ViewGroup container) {
        AiReplyTravelPlanCardViewBinding binding = AiReplyTravelPlanCardViewBinding.inflate(
                LayoutInflater.from(container.getContext()), container, false);
        return new TravelPlanCardView(binding);
    }

    @Override
    public void onLinkClick(@NonNull View widget, @NonNull String link) {
        // Clicks from any widget other than this card's text view are ignored.
        if (widget != binding.travelContent) {
            return;
        }
        CommonPoiInfo poiInfo = parsePoiInfo(link);
        if (poiInfo == null || cardActionListener == null) {
            return;
        }
        TLog.d(TAG, "[onLinkClick] poi=" + poiInfo.getPoiName() + " poiId=" + poiInfo.getPoiId());
        // The event is dropped when the link has no poi_id or no usable coordinates, or when no
        // listener is set.
        cardActionListener.onAction("poi_click", poiInfo, null);
    }

    /**
     * 渲染 traveling plan 的 Markdown 内容（来自 IMMessage）。
     */
    @Override
    public void bindData(@NonNull IMMessage data) {
        // A null id never counts as a new message, so state is kept. Repeated binds of the same id
        // also keep and extend the cached trips and the selected tab.
        String currentMessageId = data.getMsgId();
        String boundMessageId = currentMessage != null ? currentMessage.getMsgId() : null;
        boolean isNewMessage = currentMessageId != null
                && !currentMessageId.equals(boundMessageId);
        if (isNewMessage) {
            resetState();
        }
        currentMessage = data;

        IMMsgModifiedContent modifiedContent = data.getMsgModifiedContent();
        if (modifiedContent == null) {
            resetState();
            return;
        }
        logBindData(data, modifiedContent);

        CraftAiTravelGuideData travelData = modifiedContent.getTravelGuideData();
        if (travelData != null && travelData.trip != null) {
            // Only days not yet cached are added, so a later copy of an existing day does not
            // replace the stored one.
            mergeTrips(travelData.trip);
        }
        refreshTabs();

        String markdown = data.getMarkdown();
        // Markdown is preferred; if it is empty, the plain content is used. Either way, it is
        // treated as newline-separated JSON records.
        String content = extractMarkdown(
                TextUtils.isEmpty(markdown) ? data.getContent() : markdown);
        if (!TextUtils.isEmpty(content)) {
            showText(content);
        } else {
            binding.travelContent.setVisibility(View.GONE);
        }
    }

    public int getSelectedDayIndex() {
        // Example: with trips for days [1, 2, 3] and selectedTab = 2, tripIndex is 1 and the
        // result is 2. An out-of-range tab falls back to 0, the overview.
        if (selectedTab == 0) {
            return 0;
        }
        int tripIndex = selectedTab - 1;
        if (tripIndex < 0 || tripIndex >= trips.size()) {
            return 0;
        }
        return trips.get(tripIndex).dayIndex;
    }

    @NonNull
    public List<AiTrip> getTrips() {
        return trips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return binding.getRoot();
    }

    @Nullable
    public static String extractMarkdown(@Nullable String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        // Each line is parsed on its own. Only records whose "type" is "text" contribute their
        // "msg", appended back to back. A line without a "type" key throws inside getString and is
        // skipped like any non-JSON line.
        StringBuilder md = new StringBuilder();
        String[] lines = rawData.split("\n");
        for (String line : lines) {
            try {
                JSONObject json = new JSONObject(line);
                String type = json.getString("type");
                if ("text".equals(type)) {
                    md.append(json.optString("msg"));
                }
            } catch (JSONException e) {
                // 忽略无法解析的行
                TLog.d(TAG, "extractMarkdownFromRaw: skip non-JSON line: " + line);
            }
        }
        // Returns null rather than an empty string when no text records were found, and callers
        // treat that as "hide the text view".
        return md.length() == 0 ? null : md.toString();
    }

    @Nullable
    public static PoiInfo parsePoiInfo(@NonNull String link) {
        String query = link;
        // A bare query such as "poi_id=7&lat=39.9&lng=116.4" gets a leading "?" so that Uri.parse
        // exposes it as query parameters.
        if (!query.contains("?")) {
            query = "?" + query;
        }
        Uri uri = Uri.parse(query);
        String poiId = uri.getQueryParameter("poi_id");
        if (TextUtils.isEmpty(poiId)) {
            return null;
        }
        String latStr = uri.getQueryParameter("lat");
        String lngStr = uri.getQueryParameter("lng");
        PoiInfo poi = new PoiInfo();
        poi.setPoiId(poiId);
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
            try {
                double lat = Double.parseDouble(latStr);
                double lng = Double.parseDouble(lngStr);
                // Values beyond ±180 are taken as degrees scaled by 1E6. For example, 39908823
                // becomes 39.908823, while 39.9 is left as is.
                if (Math.abs(lat) > 180) {
                    lat = lat / 1E6;
                }
                if (Math.abs(lng) > 180) {
                    lng = lng / 1E6;
                }
                poi.setCoordinate(new GeoCoordinate(lng, lat));
            } catch (NumberFormatException e) {
                TLog.e(TAG, "getPoiInfoFromLink: parse failed, lat=" + latStr + " lng=" + lngStr);
            }
        }
        // A POI is returned only when a coordinate was set, so a missing or unparsable lat/lng
        // yields null even when poi_id is present.
        return poi.getCoordinate() != null ? poi : null;
    }

    @Override
    public void setOnCardActionListener(@NonNull CardActionListener listener) {
        this.cardActionListener = listener;
    }

    /**
     * Writes one debug entry with the message id, template id, the guide summary and trip list
     * sizes, and the POI count for each day.
     */
    public final void logBindData(@NonNull IMMessage data,
                               @NonNull IMMsgModifiedContent modifiedContent) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550 TravelPlanCard bindData \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        sb.append("\n║ msgId: ").append(data.getMsgId());
        sb.append("\n║ templateId: ").append(modifiedContent.getTemplateId());

        CraftAiTravelGuideData tdata = modifiedContent.getTravelGuideData();
        if (tdata != null) {
            sb.append("\n║ guideSummary: ").append(tdata.guideSummary == null ? "null" : "size=" + tdata.guideSummary.size());
            sb.append("\n║ trip: ").append(tdata.trip == null ? "null" : "size=" + tdata.trip.size());
            if (tdata.trip != null) {
                for (int i = 0; i < tdata.trip.size(); i++) {
                    AiTrip trip = tdata.trip.get(i);
                    sb.append("\n║   Day ").append(trip.dayIndex)
                            .append(" pois=").append(trip.pois == null ? "null" : trip.pois.size());
                }
            }
        } else {
            sb.append("\n║ travelGuideData: null");
        }
        sb.append("\n\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        TLog.d(TAG, sb.toString());
    }

    /**
     * O(n·m) scan that keeps the first trip seen for each dayIndex and appends new days at the
     * end, which keeps tab positions stable across repeated binds.
     */
    public final void mergeTrips(@NonNull List<AiTrip> incomingTrips) {
        for (AiTrip trip : incomingTrips) {
            boolean exists = false;
            for (AiTrip cached : trips) {
                if (cached.dayIndex == trip.dayIndex) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                trips.add(trip);
            }
        }
    }

    public final void selectTab(int position) {
        if (position == selectedTab) {
            return;
        }
        int previousSelected = selectedTab;
        selectedTab = position;
        tabAdapter.selectedTab = position;
        // Both the old and the new positions are rebound so that only those two tabs update their
        // selected state.
        tabAdapter.notifyItemChanged(previousSelected);
        tabAdapter.notifyItemChanged(position);
        int dayIndex = getSelectedDayIndex();
        // A dayIndex of 0 means the overview tab, or a tab that no longer maps to a trip, and
        // scrolls to the top. A result of -1 from TripScheduler leaves the scroll position
        // unchanged.
        if (dayIndex == 0) {
            binding.travelContent.scrollTo(0, 0);
        } else {
            int yPosition = TripScheduler.getDayAtOffset(binding.travelContent, dayIndex);
            TLog.d(TAG, "[onTabClicked] dayIndex=" + dayIndex + " yPosition=" + yPosition);
            if (yPosition != -1) {
                binding.travelContent.scrollTo(0, yPosition);
            }
        }
        if (cardActionListener != null && currentMessage != null) {
            // The listener gets a TravelPlanClickData whose trip list is a copy, so later merges
            // do not change an event already sent.
            cardActionListener.onAction("trip_tab_switch",
                    new TravelPlanClickData(currentMessage.getMsgId(),
                            getSelectedDayIndex(), getTrips()), null);
        }
    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        /**
         * Mirror of the card's selectedTab, read by onBindViewHolder to mark the chosen tab.
         */
        public int selectedTab = 0;
        public final List<String> dayTabs = new ArrayList<>();

        public TabAdapter() {}

        public void setData(List<String> tabs) {
            if (tabs == null) {
                tabs = new ArrayList<>();
            }
            List<String> newTabs = tabs;
            // The diff must be calculated before dayTabs is cleared, because the callback reads
            // the old list. Tabs count as the same only when their title strings are equal.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return dayTabs.size();
                }

                @Override
                public int getNewListSize() {
                    return newTabs.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return dayTabs.get(oldItemPosition).equals(newTabs.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return dayTabs.get(oldItemPosition).equals(newTabs.get(newItemPosition));
                }
            });
            dayTabs.clear();
            dayTabs.addAll(tabs);
            diffResult.dispatchUpdatesTo(this);
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ai_chat_trip_schedule_tab_view, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            // The guard skips binding when the position is beyond the current tab list.
            if (position < dayTabs.size()) {
                holder.binding.tvTitle.setText(dayTabs.get(position));
                holder.binding.getRoot().setSelected(position == selectedTab);
            }
        }

        @Override
        public int getItemCount() {
            return dayTabs.size();
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            public final AiChatTripScheduleTabViewBinding binding;

            public TabViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = AiChatTripScheduleTabViewBinding.bind(itemView);

                // Rounds the indicator with the dp_6 dimension once per holder, not on each bind.
                int cornerRadius = itemView.getResources().getDimensionPixelSize(R.dimen.dp_6);
                ViewUtils.setCornerRadius(binding.indicator, cornerRadius);

                itemView.setOnClickListener(this::onItemClicked);
            }

            private void onItemClicked(View v) {
                final int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the holder is being removed or
                // updated, and such clicks are ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectTab(position);
            }
        }
    }

    public final void showText(@NonNull String content) {
        linkedText = MarkdownUtils.toSpanned(content);
        // Enables TripScheduler on the view before rendering, which selectTab and scrollToDay need
        // for their day offsets.
        TripScheduler.setEnabled(binding.travelContent, true);
        MarkdownUtils.render(binding.travelContent, linkedText);
        binding.travelContent.setVisibility(View.VISIBLE);
    }

    public void resetState() {
        tabTitles.clear();
        trips.clear();
        selectedTab = 0;
        tabAdapter.selectedTab = 0;
        currentMessage = null;
        linkedText = null;
        // An empty list makes the DiffUtil pass dispatch removals for every existing tab.
        tabAdapter.setData(new ArrayList<>());
        binding.travelContent.setText(null);
    }

    public static class TravelPlanClickData {
        public final String msgId;
        public final int selectedDayIndex;
        public final List<AiTrip> travelDays;

        public TravelPlanClickData(String messageId, int dayIndex, List<AiTrip> trips) {
            this.msgId = messageId;
            this.selectedDayIndex = dayIndex;
            this.travelDays = new ArrayList<>(trips);
        }
    }

    public void scrollToDay(int dayIndex) {
        // Maps a day number to a tab position. For example, day 3 with trips for days [1, 3] gives
        // index 2. An unknown day, or one ≤ 0, falls back to the overview. Unlike selectTab, this
        // sends no listener event and redraws every tab.
        int index = 0;
        if (dayIndex > 0) {
            for (int i = 0; i < trips.size(); i++) {
                if (trips.get(i).dayIndex == dayIndex) {
                    index = i + 1;  // tab index = trips index + 1
                    break;
                }
            }
        }
        if (index == selectedTab) {
            return;
        }
        selectedTab = index;
        tabAdapter.selectedTab = index;
        tabAdapter.notifyDataSetChanged();
        if (index == 0) {
            binding.travelContent.scrollTo(0, 0);
        } else {
            int yPosition = TripScheduler.getDayAtOffset(binding.travelContent, dayIndex);
            if (yPosition != -1) {
                binding.travelContent.scrollTo(0, yPosition);
            }
        }
    }

    public final void refreshTabs() {
        // One overview tab plus one per trip. Because mergeTrips only ever adds, a size match
        // means nothing new arrived.
        int totalTabs = trips.size() + 1;
        if (tabTitles.size() == totalTabs) {
            return;
        }
        tabTitles.clear();
        tabTitles.add("总览");
        for (AiTrip trip : trips) {
            // For example, trips for days 1 and 2 give the titles "总览", "第1天" and "第2天".
            tabTitles.add("第" + trip.dayIndex + "天");
        }
        tabAdapter.setData(new ArrayList<>(tabTitles));
    }
}
