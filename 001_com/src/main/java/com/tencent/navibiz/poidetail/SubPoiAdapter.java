/*
 * Binds a parent POI's sub-POIs into rows that show a display name and at most one coloured label,
 * and reports row taps through OnSubPoiClickListener. setPoiData replaces the list, strips the
 * "仅行人" entry from each sub-POI's navigation text tags and refreshes. getItemViewType then decides
 * whether a row may use its first navigation tag, and onBindViewHolder picks the final label. Each
 * row's label colour is stored on its container view so the touch listener can restore it when
 * press feedback ends.
 */
package com.tencent.navibiz.poidetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.LabelUtils;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class SubPoiAdapter extends RecyclerView.Adapter<SubPoiAdapter.SubPoiViewHolder> {
    public Context context;
    /**
     * Adapter-owned list refilled by setPoiData; a null input leaves it empty rather than null.
     */
    public ArrayList<SubPoiInfo> subPoiInfos = new ArrayList<>();
    public PoiInfo poiInfo;
    public OnSubPoiClickListener listener;

    public void setListener(OnSubPoiClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubPoiClickListener {
        void onSubPoiClick(SubPoiInfo subPoiInfo);
    }

    public SubPoiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull SubPoiViewHolder holder, int position) {
        SubPoiInfo subPoiInfo = subPoiInfos.get(position);
        // The show name replaces the POI name only when it is non-empty.
        String name = subPoiInfo.getPoiName();
        if (!TextUtils.isEmpty(subPoiInfo.getPoiShowName())) {
            name = subPoiInfo.getPoiShowName();
        }
        holder.titleText.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubPoiClick(subPoiInfos.get(position));
                }
            }
        });
        // Label candidates are checked in order and each later match overwrites the earlier one,
        // so precedence runs charge tag, then gate restriction, then park navigation tag, then the
        // first navigation text tag. For example, a sub-POI with both a park tag and a gate
        // restriction shows the restriction text.
        String tag = null;
        // Type 1 guarantees a non-null, non-empty naviTextTag, so get(0) always has an element
        // here.
        if (1 == getItemViewType(position)) {
            holder.labelText.setText(subPoiInfo.getRichInfo().naviTextTag.get(0));
            holder.labelText.setVisibility(View.VISIBLE);
            tag = subPoiInfo.getRichInfo().naviTextTag.get(0);
        }
        if (!TextUtils.isEmpty(subPoiInfo.getParkNavigationTag())) {
            tag = subPoiInfo.getParkNavigationTag();
            holder.labelText.setText(tag);
            holder.labelText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(subPoiInfo.gate) && !TextUtils.isEmpty(LabelUtils.getRestrictionText(subPoiInfo.gate))) {
            tag = LabelUtils.getRestrictionText(subPoiInfo.gate);
            holder.labelText.setText(tag);
            holder.labelText.setVisibility(View.VISIBLE);
        }
        // Charge tags count only when NewEnergyManager reports support for sub charge-station
        // POIs.
        if (NewEnergyManager.getInstance().supportSubChargeStationPoi() && subPoiInfo.getChargeTag() != null && subPoiInfo.getChargeTag().size() > 0) {
            holder.labelText.setText(subPoiInfo.getChargeTag().get(0));
            tag = subPoiInfo.getChargeTag().get(0);
            holder.labelText.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so hiding here clears a label left visible by a previous bind when
        // this sub-POI has none.
        if (TextUtils.isEmpty(tag)) {
            holder.labelText.setVisibility(View.GONE);
        }
        // The colour chosen for the tag is kept as the container's view tag, and the touch
        // listener reads it back with v.getTag().
        int rgbColor = LabelUtils.setTagTextColor(tag, holder.labelText);
        LinearLayout poiDetailSubPoiLl = holder.containerLayout;
        poiDetailSubPoiLl.setTag(rgbColor);

        poiDetailSubPoiLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentRgbColor = (int) v.getTag();
                if (holder == null) {
                    return false;
                }
                // Press feedback: the title takes the pressed skin colour while the finger is down
                // and the normal one on release or cancel.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (null != holder.titleText) {
                        holder.titleText.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi_pressed));
                    }
                    // 如果有标签，设置透明度和文字颜色
                    if (holder.labelText != null) {
                        // The pressed state dims the label. ACTION_UP and ACTION_CANCEL restore
                        // full alpha and the normal colours.
                        holder.labelText.setAlpha(0.84f);
                        holder.labelText.setTextColor(currentRgbColor);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (null != holder.titleText) {
                        holder.titleText.setTextColor(ResourceUtils2.getColor(R.color.skin_btn_sub_poi));
                    }
                    if (holder.labelText != null) {
                        holder.labelText.setAlpha(1f);
                        holder.labelText.setTextColor(currentRgbColor);
                    }
                }
                // Returning false leaves the touch unconsumed, so normal touch dispatch continues.
                return false;
            }
        });
    }

    @NonNull
    @Override
    public SubPoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.poi_detail_sub_poi_item, parent, false);
        return new SubPoiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return subPoiInfos.size();
    }


    @Override
    public int getItemViewType(int position) {
        // 仅 271020、271016 类型的 POI 下，带导航文字标签的子点返回类型 1
        if (poiInfo != null && (271020 == poiInfo.getRoutePoiType()
                || 271016 == poiInfo.getRoutePoiType())) {
            SubPoiInfo subPoiInfo = subPoiInfos.get(position);
            RichInfo richInfo = subPoiInfo.getRichInfo();
            if (richInfo != null) {
                if (richInfo.naviTextTag != null && !richInfo.naviTextTag.isEmpty()) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public class SubPoiViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView labelText;
        public LinearLayout containerLayout;

        public SubPoiViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            labelText = itemView.findViewById(R.id.tv_label);
            containerLayout = itemView.findViewById(R.id.poi_detail_sub_poi_ll);
        }
    }

    /**
     * The parent POI is set first, since getItemViewType reads its route POI type when rows rebind
     * after the notify below.
     */
    public void setPoiData(PoiInfo poiInfo, List<SubPoiInfo> infos) {
        this.poiInfo = poiInfo;
        subPoiInfos.clear();
        if (infos != null) {
            subPoiInfos.addAll(infos);
        }
        // Must run before notifyDataSetChanged: a sub-POI whose only navigation tag is "仅行人" ends
        // up with an empty list, so getItemViewType gives it type 0 and no navigation label.
        removeWalkOnlyTags();
        notifyDataSetChanged();
    }

    // 删除“仅行人”标签
    public final void removeWalkOnlyTags() {
        if (subPoiInfos != null && subPoiInfos.size() > 0) {
            for (SubPoiInfo subPoiInfo : subPoiInfos) {
                RichInfo richInfo = subPoiInfo.getRichInfo();
                if (richInfo != null && richInfo.naviTextTag != null) {
                    // List.remove(Object) drops only the first matching entry, so a duplicated tag
                    // would keep one copy.
                    richInfo.naviTextTag.remove("仅行人");
                }
            }
        }
    }
}
