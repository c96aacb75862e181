/*
 * Shows POI search results as a list of an optional summary text followed by at most five numbered
 * POIs. The list is built on each bind and handed to UIElementAdapter. The card inflates itself in
 * its constructor and looks up a GroupChatDataProvider from the parent view tree, which it uses to
 * prefetch details for the listed POI IDs. Item taps come back through the adapter and are
 * forwarded to the CardActionListener as poi_click with the tapped PoiInfo.
 */
package app.aicard;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiReplySearchPoiCardViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatDataProvider;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewTreeUtils;
import com.tencent.wecarnavi.ai.ui.chat.GroupChatDataProvider;
import com.tencent.wecarnavi.ai.ui.chat.item.agent.element.UIElementAdapter;

import poi.model.ResultItem;
import poi.model.SinglePoi;
import poi.model.StringKey;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiCardView implements ChatCard {

    @NonNull
    private final UIElementAdapter.OnElementClickListener itemClickListener = new UIElementAdapter.OnElementClickListener() {
        @Override
        public void onPoiElementClick(int position, PoiInfo poiInfo) {
            if (listener != null) {
                listener.onAction("poi_click", poiInfo, null);
            }
        }
    };

    private final AiReplySearchPoiCardViewBinding binding;
    private final UIElementAdapter adapter;
    private CardActionListener listener;
    /**
     * May be null when no owner of that type is found; prefetch is then skipped.
     */
    private final GroupChatDataProvider poiPresenter;

    public SearchPoiCardView(@NonNull final ViewGroup parent) {
        binding = AiReplySearchPoiCardViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        adapter = new UIElementAdapter(null);
        binding.listView.setAdapter(adapter);
        // Item animations are off, so replacing the whole list on each bind does not animate.
        binding.listView.setItemAnimator(null);
        binding.listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the first gets a dp_12 top gap, spacing the rows without
                // adding a gap above the list.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.top = view.getResources().getDimensionPixelOffset(R.dimen.dp_12);
                }
            }
        });
        poiPresenter = ChatViewTreeUtils.findOwner(parent, GroupChatDataProvider.class);
    }

    @Override
    public void bindData(@NonNull final IMMessage message) {
        IMMsgModifiedContent content = message.getMsgModifiedContent();
        if (content == null) {
            // No modified content: the list is emptied so a previous bind's POIs are not shown.
            clearPois();
            return;
        }

        List<ResultItem> list = new ArrayList<>();
        AiRecommendPoiSummary summary = content.getAiRecommendPoiSummary();
        if (summary != null && !TextUtils.isEmpty(summary.summary)) {
            // The summary, when present, becomes the first list row ahead of the POIs.
            list.add(new StringKey(summary.summary));
        }

        AiPoiInfo aiPoiInfo = content.getAiPoiInfo();
        List<com.tencent.tsdm.ai.bean.commonData.PoiInfo> poiList = aiPoiInfo != null ? aiPoiInfo.poiList : null;
        if (poiList != null && !poiList.isEmpty()) {
            List<String> poiIds = new ArrayList<>();
            for (int i = 0; i < poiList.size(); i++) {
                poiIds.add(poiList.get(i).getPoiId());
                list.add(new SinglePoi(poiList.get(i), i + 1));
                // Breaking after adding index 4 caps the list at five POIs numbered 1 to 5; with
                // eight POIs only the first five are shown and prefetched.
                if (i >= 4) {
                    break;
                }
            }
            // Prefetch POI details
            ChatDataProvider dataProvider = poiPresenter;
            if (dataProvider != null) {
                dataProvider.prefetchPoiInfo(poiIds);
            }
        }
        // The click listener is reattached before the new items are set.
        adapter.setOnElementClickListener(itemClickListener);
        adapter.setItems(list);
    }

    public void clearPois() {
        adapter.setItems(null);
    }

    @Override
    @NonNull
    public View getRoot() {
        return binding.getRoot();
    }

    @Override
    public void setOnCardActionListener(@NonNull final CardActionListener listener) {
        this.listener = listener;
    }
}
