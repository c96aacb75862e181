/*
 * Shows a route plan reply as a summary line, a destination card and a depart button. When the
 * message carries no modified content, it shows only the raw text. bindData stores the message and
 * rebuilds every view state. The depart click reads that stored message and passes it to the
 * registered CardActionListener as route_plan_start.
 */
package app.aicard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.tsdm.ai.bean.commonData.CommonPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteInfo;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.wecarnavi.ai.databinding.AiReplyRoutePlanCardViewBinding;

import java.util.List;

/**
 * 路线规划卡片视图。
 * 负责展示路线规划卡片内容，并维护摘要、目的地以及“立即出发”按钮点击回调。
 */
public class RoutePlanCardView implements ChatCard {

    private final AiReplyRoutePlanCardViewBinding binding;
    private CardActionListener listener;
    /**
     * Last bound message, read at click time so the button reports the message currently shown.
     */
    private IMMessage message;

    public RoutePlanCardView(@NonNull final AiReplyRoutePlanCardViewBinding binding) {
        this.binding = binding;
    }

    @NonNull
    public static RoutePlanCardView create(@NonNull final ViewGroup parent) {
        // Inflated detached; the caller adds getRoot() to its parent.
        AiReplyRoutePlanCardViewBinding binding = AiReplyRoutePlanCardViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new RoutePlanCardView(binding);
    }

    @Override
    @NonNull
    public View getRoot() {
        return binding.getRoot();
    }

    @Override
    public void bindData(@NonNull final IMMessage message) {
        this.message = message;
        // Both views are reset on every bind so a reused card does not keep the previous state.
        // Each one is made visible again only when its content is written.
        binding.poiCard.setVisibility(View.GONE);
        binding.recommendTitle.setVisibility(View.GONE);

        IMMsgModifiedContent modified = message.getMsgModifiedContent();
        if (modified == null) {
            // With no modified content the card shows only the raw content. The summary is cleared
            // and the button is hidden for this bind.
            binding.summary.setText(null);
            binding.actionButton.setVisibility(View.GONE);
            binding.recommendTitle.setText(message.getContent());
            binding.recommendTitle.setVisibility(View.VISIBLE);
            return;
        }

        String summary = modified.getSummary();
        binding.summary.setText(TextUtils.isEmpty(summary) ? null : summary);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText("立即出发");
        // Reassigned on each bind; the lambda reads the listener and message fields when clicked,
        // not when set.
        binding.actionButton.setOnClickListener(v -> onDepartNowClick(v));

        List<CraftAiRouteInfo> routeInfoList = modified.getRouteInfoList();
        if (routeInfoList == null || routeInfoList.isEmpty()) {
            // No route: the summary and button stay, while the destination card and recommend
            // title remain hidden from the reset above.
            return;
        }
        CraftAiRouteInfo routeInfo = routeInfoList.get(0);
        CraftAiRouteInfo.RouteDetail routeDetail = routeInfo.getRoute();
        if (routeDetail == null || routeDetail.getPois() == null || routeDetail.getPois().isEmpty()) {
            return;
        }
        // The destination is the last POI of the first route; for POIs start, waypoint, end it is
        // end, at index size - 1 = 2.
        CommonPoiInfo destPoi = routeDetail.getPois().get(routeDetail.getPois().size() - 1);
        binding.poiName.setText(destPoi.getPoiName());
        binding.poiAddress.setText(destPoi.getAddress());
        binding.poiCard.setVisibility(View.VISIBLE);
        // The text is cleared but visibility stays GONE from the reset, so the title is not shown
        // beside the destination.
        binding.recommendTitle.setText("");
    }

    @Override
    public void setOnCardActionListener(@NonNull final CardActionListener listener) {
        this.listener = listener;
    }

    private void onDepartNowClick(final View v) {
        // Does nothing until a listener is set and a message has been bound.
        if (listener != null && message != null) {
            listener.onAction("route_plan_start", message, null);
        }
    }
}
