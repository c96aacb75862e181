/*
 * Shows a route as a list: a start row, one row per guidance segment after the first, and a
 * closing destination row. getItemCount adds one row to the segment count. bindData picks each
 * row's kind from its position, then sets the title, a turn icon and the first clause of the
 * segment text. updateSegments swaps the list and redraws every row.
 */
package com.tencent.navibiz.route.routedetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.mapbase.common.GuidanceSegment;

import java.util.List;
import java.util.Locale;

import app.skin3.ResourceUtils2;

/**
 * @desc 路线介绍适配器
 */
public class RouteDetailAdapter extends RecyclerView.Adapter<RouteDetailAdapter.ViewHolder> {
    /**
     * Shared by getItemCount and bindData. When it is null the list is empty and bindData does
     * nothing.
     */
    public List<GuidanceSegment> segments;
    public String destinationName;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView explainView;
        public View dividerView;

        public ViewHolder(@NonNull View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_item_route_detail_icon);
            titleView = view.findViewById(R.id.tv_item_route_detail_title);
            explainView = view.findViewById(R.id.route_detail_item_explain);
            dividerView = view.findViewById(R.id.divider);
        }

        // 绑定数据
        public void bindData(int position) {
            // Index checks happen here, so the lookups below rely on position being inside the
            // list.
            if (segments == null || position < 0 || position > getItemCount()) {
                return;
            }
            boolean isStartPoint = false;
            boolean isEndPoint = false;
            GuidanceSegment segment = null;
            // With an empty list the count is 1, so position 0 fails this test and falls to the
            // destination branch below, which needs no segment.
            if (position == 0 && !segments.isEmpty()) {
                // 起点
                isStartPoint = true;
                segment = segments.get(0);
            } else if (position == getItemCount() - 1) {
                // 终点
                isEndPoint = true;
            } else {
                // Row N shows segment N; with 3 segments the rows are start (segment 0), 1, 2 and
                // destination (row 3).
                segment = segments.get(position);
            }
            if (isStartPoint) {
                // 起点图标和文字
                titleView.setText("我的位置");
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_start));
            } else if (isEndPoint){
                // 终点图标和文字
                titleView.setText(destinationName == null ? "" : destinationName);
                iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_destination));
            } else {
                CharSequence roadName = segment.getMainRoadName();
                titleView.setText(TextUtils.isEmpty(roadName) ? itemView.getContext().getText(R.string.map_road_no_name) : roadName);
                // The icon comes from the previous segment's intersection, while the title and
                // text come from this row's segment.
                GuidanceSegment segmentIcon = segments.get(position - 1);
                int intersection = segmentIcon.getIntersection();
                // The drawable is looked up by name, e.g. intersection 2 gives
                // "ic_navi_aarow_map_ic_route_guide_turn_2". The fixed locale keeps the digits
                // independent of the device locale.
                iconView.setImageDrawable(ResourceUtils2.getDrawable(ResourceUtils.getResId(itemView.getContext(),
                        String.format(Locale.CHINESE, "ic_navi_aarow_map_ic_route_guide_turn_%d", intersection), "drawable")));
            }
            if (isEndPoint) {
                dividerView.setVisibility(View.INVISIBLE);
                explainView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                // The destination row is already excluded, so segment is set here; its text must
                // be non-null for getFirstClause.
                String text = getFirstClause(segment.getText());
                if (!TextUtils.isEmpty(text)){
                    explainView.setText(text);
                    explainView.setVisibility(View.VISIBLE);
                }else{
                    explainView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Returns the text before the first ASCII or full-width comma: "a，b" gives "a". "," splits
         * to an empty array, so the length check returns "".
         */
        public final String getFirstClause(String text){
            String[] texts = text.split("[,，]");
            return texts.length > 0 ? texts[0] : "";
        }
    }

    public RouteDetailAdapter(List<GuidanceSegment> segments, String destinationName) {
        this.segments = segments;
        this.destinationName = destinationName;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The +1 is the destination row, which has no segment of its own.
        return segments == null ? 0 : segments.size() + 1;
    }

    public void updateSegments(List<GuidanceSegment> segments) {
        this.segments = segments;
        // Every row is rebound, because the start and destination rows depend on the list size.
        notifyDataSetChanged();
    }
}
