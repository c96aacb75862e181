/*
 * Shows one RecyclerView row per favorite label, with its icon, its name and the number of POIs in
 * the matching group. labelList and poiGroups are parallel lists, so index i in each refers to the
 * same group. setLabelList and setPoiGroups store the data without notifying the adapter, so rows
 * change only after the caller notifies. A row click passes the label name and the POI list at the
 * row's current position to ItemClickListener.
 */
package com.tencent.navibiz.favorite;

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

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * 组列表的适配器, 显示组列表
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupViewHolder> {

    private static final String TAG = "GroupListAdapter";

    /**
     * Owned by the adapter: setLabelList copies the given labels into it instead of keeping the
     * caller's list.
     */
    public List<FavLabelData> labelList;
    // 每个元素代表一个组下的 POI 列表
    public ArrayList<ArrayList<FavoritePoi>> poiGroups;
    public Context context;
    public ItemClickListener itemClickListener;

    public GroupListAdapter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.new_favorite_group_item, viewGroup, false);
        return new GroupViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupViewHolder holder, int position) {

        // The row count comes from labelList, so positions are checked against it before reading.
        if (labelList == null || position < 0 || position >= labelList.size()) {
            return;
        }

        // The item is fetched by the bound position, which the guard above has checked.
        final FavLabelData labelData = labelList.get(position);
        if (labelData == null) {
            return;
        }

        holder.bindLabel(context, labelData);

        // listing count
        if (poiGroups != null && position < poiGroups.size()) {
            holder.bindCount(context, poiGroups.get(position).size());
        } else {
            holder.bindCount(context, 0);
        }

        // 点击了整个 Container
        holder.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row bound earlier reports its current
                // place in the list.
                int clickPosition = holder.getAdapterPosition();
                TLog.d(TAG, "Content Container Click:position=" + clickPosition);

                // Both lists are checked, because the group list can be shorter than the label
                // list or null.
                if (clickPosition < 0
                        || labelList == null
                        || poiGroups == null
                        || clickPosition >= labelList.size()
                        || clickPosition >= poiGroups.size()) {
                    return;
                }

                // The label name comes from the data captured at bind time, while the POI list is
                // looked up by the position at click time.
                itemClickListener.onGroupClick(labelData.name, poiGroups.get(clickPosition));
            }
        });
    }

    @Override
    public int getItemCount() {

        // Groups without a matching label are never shown, because the row count follows labelList
        // alone.
        return labelList == null ? 0 : labelList.size();
    }


    public void setLabelList(final List<FavLabelData> labels) {

        // Null or empty input is ignored, so the previous labels stay in place.
        if (labels == null || labels.isEmpty()) {
            return;
        }

        if (labelList == null) {
            labelList = new ArrayList<>();
        } else {
            labelList.clear();
        }
        labelList.addAll(labels);
    }


    public void setPoiGroups(final ArrayList<ArrayList<FavoritePoi>> groups) {

        // The caller's list is kept by reference, so later changes to it affect the counts shown
        // and the clicks reported.
        poiGroups = groups;
    }


    public void setItemClickListener(ItemClickListener listener) {

        this.itemClickListener = listener;
    }


    public interface ItemClickListener {

        /**
         * 分组点击事件
         *
         * @param label 标签内容
         * @param poiList 标签下的 POI 点集合
         */
        void onGroupClick(String label, ArrayList<FavoritePoi> poiList);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public ImageView icon;
        public TextView titleView;
        public TextView countView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.favorite_group_layout);
            icon = itemView.findViewById(R.id.iv_group_icon);
            titleView = itemView.findViewById(R.id.tv_group_title);
            countView = itemView.findViewById(R.id.tv_group_count);

        }


        public ConstraintLayout getLayout() {
            return layout;
        }


        public void bindLabel(Context context, final FavLabelData labelData) {

            // The bundled default icon is used only when both the light and the dark URL are
            // empty.
            if (TextUtils.isEmpty(labelData.iconUrl) && TextUtils.isEmpty(labelData.iconDarkUrl)) {
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favlabel_default_icon));

            } else {
                int iconSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_56);

                // The icon groups "quweibiaoqing" and "moren" get the dp_36 size; every other
                // group gets dp_56, so a label in group "moren" loads as a dp_36 square.
                if ("quweibiaoqing".equals(labelData.iconGroupId) || "moren".equals(labelData.iconGroupId)) {
                    iconSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_36);
                } else {
                    iconSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_56);
                }
                // A skin mode of 2 loads iconUrl; any other mode loads iconDarkUrl.
                boolean isDayMode = SettingManager.NaviSettings.getSkinMode() == 2;

                RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                        .load(isDayMode ? labelData.iconUrl : labelData.iconDarkUrl)
                        .centerCrop();
                // override asks Glide for a square bitmap of iconSize, center-cropped into the
                // ImageView.
                requestBuilder = (RequestBuilder) requestBuilder.override(iconSize, iconSize);
                requestBuilder.into(icon);
            }
            titleView.setText(labelData.name);
        }


        public void bindCount(Context context, int count) {

            // With no context, the count text is left as it was.
            if (context == null) {
                return;
            }
            countView.setText(context.getResources().getString(R.string.new_favlabel_list_item_poi_count_text, count));
        }
    }
}
