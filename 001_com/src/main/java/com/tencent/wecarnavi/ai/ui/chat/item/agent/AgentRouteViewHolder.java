/*
 * Shows a planned-route chat card: a list of route options with duration, distance, traffic-light
 * count and up to two tags, plus a start-navigation button. bindData loads the message's routes
 * into RouteListItemAdapter. For a visible message it also gives the message's live content to
 * RouteTitleObserver, which selects the route whose id it receives. Tapping a row selects it and
 * reports its route id to the chat click listener, and the button asks the listener to retry. Both
 * listener calls happen only while the message is visible.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatAgentRouteViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatRouteItemViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatClickListener;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import app.display.DisplayUtil;

import chat.RouteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 规划路线
 */
public class AgentRouteViewHolder extends ChatViewHolder<RouteMessage> {

    public final RouteListItemAdapter adapter;
    public RouteMessage route;

    /**
     * Receives the message's live content once bindData sets its source; each emitted value is
     * used as a route id and passed to adapter.selectRoute.
     */
    public final AutoObserver<String> titleObserver = new RouteTitleObserver(this);
    public AiChatAgentRouteViewBinding binding;

    public AgentRouteViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = AiChatAgentRouteViewBinding.bind(itemView);
        adapter = new RouteListItemAdapter();
        binding.rvRouteList.setAdapter(adapter);
        // No item animator, so the full-list refreshes done on every selection change redraw rows
        // without change animations.
        binding.rvRouteList.setItemAnimator(null);
        binding.rvRouteList.addItemDecoration(new RouteItemDecoration());
        binding.btnStartNavi.setOnClickListener(this::onStartNavClick);
        binding.btnStartNavi.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Exposes the button to accessibility services with a fixed content description.
        binding.btnStartNavi.setContentDescription("开始导航;需要;可以");
    }

    private void onStartNavClick(View view) {
        // Taps that AppUtils.isSingleClick rejects under this class's key return before any
        // listener call.
        if (!AppUtils.isSingleClick("AgentRouteViewHolder")) {
            return;
        }
        ChatClickListener listener = getContentBinding();
        if (listener == null) {
            return;
        }
        // The button forwards to onRetry only for a visible message; for a hidden one the tap does
        // nothing.
        if (route.isVisible()) {
            listener.onRetry();
        }
    }

    @Override
    public void bindData(RouteMessage data) {
        this.route = data;
        // The route list is replaced even for a hidden message; only the summary text and the
        // title observer's source are skipped below.
        adapter.setData(this.route.getRouteVisitors());
        if (route != null && !route.isVisible()) {
            return;
        }
        binding.tvAgentRouteSummary.setText(data.getContent());
        titleObserver.setSource(data.getContentLive());
    }

    public class RouteListItemAdapter extends RecyclerView.Adapter<RouteListItemAdapter.ViewHolder> {

        public final List<RouteVisitor> routes = new ArrayList<>();
        /**
         * Index into routes of the highlighted row. It starts at 0, so the first route is drawn
         * selected until another is chosen, and setData does not reset it.
         */
        public int selectedPosition;
        /**
         * Maps a route id to the row position it was last bound at. It is filled only in
         * onBindViewHolder and setData does not clear it, so selectRoute can only find routes
         * whose rows have been bound.
         */
        public HashMap<String, Integer> routeIndex = new HashMap<>();

        /**
         * 设置路线数据并刷新UI
         *
         * @param data 新的路线数据列表，如果为null则设置为空列表
         */
        public void setData(List<RouteVisitor> data) {
            // A null list clears the rows instead of failing.
            List<RouteVisitor> newList = (data != null) ? data : new ArrayList<>();
            routes.clear();
            routes.addAll(newList);
            notifyDataSetChanged();
        }

        private void scrollToPosition(int position) {
            binding.rvRouteList.smoothScrollToPosition(position);
        }

        public void selectRoute(String id) {
            // Unknown ids and positions outside the current list are ignored, leaving the
            // selection unchanged.
            Integer index = routeIndex.get(id);
            if (index == null) {
                return;
            }
            if (index < 0 || index >= routes.size()) {
                return;
            }
            selectedPosition = index;
            notifyDataSetChanged();

            // 滚动到选中位置
            final int pos = selectedPosition;
            // Posting defers the smooth scroll to a later pass of the view's message queue, after
            // the refresh requested above.
            binding.rvRouteList.post(() -> scrollToPosition(pos));

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.ai_chat_route_item_view, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Values under 1000 are shown in metres as given; larger values are rounded half up to
         * whole kilometres. For example, 850 gives 850米, 1499 gives 1公里 and 1500 gives 2公里.
         */
        public final String formatDistance(long distance) {
            if (distance < 1000) {
                return distance + "米";
            }
            long k = Math.round(distance / 1000.0);
            return k + "公里";
        }

        /**
         * Builds duration text from seconds, with numbers at 28dip and unit words at 22dip. Hours
         * appear only above 3600 seconds, leftover seconds under a minute are dropped, and zero
         * minutes are omitted. For example, 5400 gives 1小时30分钟, 3600 gives 60分钟, 7200 gives 2小时,
         * and anything under 60 gives an empty string.
         */
        public final CharSequence formatDuration(int duration) {
            // 总时间，s
            int total = duration;

            SpannableStringBuilder sb = new SpannableStringBuilder();
            if (total > 60 * 60) {
                int hours = total / (60 * 60);
                String hoursStr = String.valueOf(hours);
                int start = sb.length();
                sb.append(hoursStr);
                sb.setSpan(new AbsoluteSizeSpan(28, true), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = sb.length();
                sb.append("小时");
                sb.setSpan(new AbsoluteSizeSpan(22, true), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                total = total % (60 * 60);
            }
            int mins = total / 60;
            if (mins > 0) {
                String minsStr = String.valueOf(mins);
                int start = sb.length();
                sb.append(minsStr);
                sb.setSpan(new AbsoluteSizeSpan(28, true), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = sb.length();
                sb.append("分钟");
                sb.setSpan(new AbsoluteSizeSpan(22, true), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return sb;
        }

        @Override
        public int getItemCount() {
            return routes.size();
        }

        /**
         * 拼接路线标签，显示前两个标签，用空格分隔
         *
         * @param tags 路线标签列表
         * @return 拼接后的标签字符串，如无有效标签则返回空字符串
         */
        public String joinTags(ArrayList<String> tags) {
            if (tags == null || tags.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            // At most the first two tags are used, joined by one space; for tags A, B, C the
            // result is "A B".
            int end = Math.min(tags.size(), 2);
            for (int i = 0; i < end; ++i) {
                if (i == 1) {
                    sb.append(" ");
                }
                sb.append(tags.get(i));
            }
            return sb.toString();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RouteVisitor route = routes.get(position);
            // Rows without a route or a route id are not bound and not indexed, so selectRoute
            // cannot reach them.
            if (route == null || TextUtils.isEmpty(route.getRouteId())) {
                return;
            }
            routeIndex.put(route.getRouteId(), position);
            holder.binding.tvDuration.setText(formatDuration(route.getFirstEtaSeconds()));
            holder.binding.tvDistance.setText(formatDistance(route.getLength()));
            holder.binding.tvTrafficLightCount.setText(String.valueOf(route.getLightCount()));
            holder.binding.tvLabel.setText(joinTags(route.getTagList()));
            // The label is hidden when no tags produced text, so an empty label takes no space.
            holder.binding.tvLabel.setVisibility(TextUtils.isEmpty(holder.binding.tvLabel.getText()) ? View.GONE : View.VISIBLE);

            // Selection is compared by position, so the highlight follows the index, not the route
            // id.
            boolean selected = (position == selectedPosition);
            holder.binding.getRoot().setSelected(selected);
            // The listener captures the holder instead of the position, so onItemClick reads the
            // holder's current adapter position when the tap happens.
            holder.binding.getRoot().setOnClickListener((v) -> {
                onItemClick(holder, v);
            });
        }

        private void onItemClick(@NonNull ViewHolder holder, View view) {
            // NO_POSITION and positions beyond the current list are ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= routes.size()) {
                return;
            }
            selectedPosition = adapterPosition;
            ChatClickListener binding = getContentBinding();
            // Here route is the outer holder's message. The row's route id is reported only while
            // that message is visible, but the selection moves either way.
            if (binding != null && route.isVisible()) {
                binding.onKeywordClick(routes.get(selectedPosition).getRouteId());
            }
            // A full refresh makes both the old and the new selected rows redraw.
            notifyDataSetChanged();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public final AiChatRouteItemViewBinding binding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = AiChatRouteItemViewBinding.bind(itemView);
            }
        }

    }

    public class RouteItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * 12dp converted to pixels once per decoration, using the outer holder's context.
         */
        public final int spacing = DisplayUtil.dipToPxRounded(itemView.getContext(), 12.0F);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the last item gets right-side spacing, leaving a gap after the final route
            // card; other items get no offset.
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.right = spacing;
            }
        }
    }
}
