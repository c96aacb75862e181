/*
 * Backs a grid of route-preference tiles: setItems copies a list of RouteFavorItem into the
 * adapter, and onBindViewHolder turns each item's integer type into a label, an optional icon, a
 * minimum height and a highlight state. The tile width is computed once in the constructor and
 * kept in a static field that every view holder reads when it is created, so an adapter must be
 * constructed before its holders. A tap does not change selection here; it only passes the item's
 * type to the PreferenceSelectListener, and highlighting follows item.isSelected() the next time
 * items are set.
 */
package com.tencent.navibiz.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.preference.PreferenceAdapter;
import com.tencent.navicommon.log.TLog;

import skin.theme.SkinViewAttrUtils;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import app.dratalin.RouteFavorItem;

public class RouteFavorAdapter extends RecyclerView.Adapter<RouteFavorAdapter.RouteFavorViewHolder> {

    /**
     * Static, so it is shared by every instance: each constructor overwrites it and every holder
     * created afterwards caps its width with it, whichever adapter created the holder.
     */
    public static int itemWidth;

    public static int getItemWidth() {
        return itemWidth;
    }

    public final List<RouteFavorItem> items = new ArrayList<>();
    public PreferenceAdapter.PreferenceSelectListener selectListener;
    public final Context context;

    /**
     * For example, with width 1000 and dp_12 resolving to 24 px, itemWidth = (1000 - 72) / 4 = 232
     * px, truncated by the int cast.
     */
    public RouteFavorAdapter(Context context, int width) {
        this.context = context;
        // four items per row with three gaps between them
        itemWidth = (int) ((width - ResourceUtils2.getDimenPx(R.dimen.dp_12) * 3) / 4);
        TLog.d("RouteFavorAdapter", "width=" + width);
    }

    @NonNull
    @Override
    public RouteFavorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.route_favor_item, parent,
                false);
        return new RouteFavorViewHolder(convertView);
    }

    /**
     * Only the item's type reaches the listener; the selected flag of the item is left untouched,
     * so the caller must supply updated items through setItems for the highlight to move.
     */
    private void notifySelect(RouteFavorItem item, View view) {
        if (selectListener != null) {
            selectListener.onSelect(item.getType());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RouteFavorViewHolder holder, int position) {
        items.size();
        RouteFavorItem item = items.get(position);

        // The icon is hidden first because holders are recycled, and only the type 0 case makes it
        // visible again.
        holder.getIcon().setVisibility(View.GONE);
        // Type 0 and the powers of two 1 to 32 each set a fixed label; a type matching no case
        // sets no text.
        switch (item.getType()) {
            case 0:
                SkinViewAttrUtils.setImageResource(context, holder.getIcon(),
                        R.drawable.ic_common_fabulous);
                holder.getText().setText("智能推荐");
                holder.getIcon().setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.getText().setText("躲避拥堵");
                break;
            case 2:
                holder.getText().setText("不走高速");
                break;
            case 4:
                holder.getText().setText("避开收费");
                break;
            case 8:
                holder.getText().setText("高速优先");
                break;
            case 16:
                holder.getText().setText("大路优先");
                break;
            case 32:
                holder.getText().setText("时间短");
                break;
        }
        // The type 0 tile, the only one with an icon, gets the larger minimum height (dp_172
        // against dp_80).
        if (item.getType() == 0) {
            holder.getRoot().setMinHeight((int) ResourceUtils2.getDimenPx(R.dimen.dp_172));
        } else {
            holder.getRoot().setMinHeight((int) ResourceUtils2.getDimenPx(R.dimen.dp_80));
        }
        holder.setHighlighted(item.isSelected());
        holder.setOnClickListener(view -> notifySelect(item, view));

        // Runs last because it reads back the label just set and uses it as the tile's
        // accessibility description.
        updateDescription(holder);
    }

    public final void updateDescription(RouteFavorViewHolder holder) {
        String description = holder.getText().getText().toString();
        holder.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.getRoot().setContentDescription(description);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The given elements are copied into the adapter's own list; null leaves it empty, and either
     * way every row is rebound.
     */
    public void setItems(List<RouteFavorItem> dataList) {
        items.clear();
        if (dataList != null) {
            items.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setSelectListener(PreferenceAdapter.PreferenceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public static class RouteFavorViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView text;
        public final ConstraintLayout root;

        public RouteFavorViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.route_pref_iv);
            text = itemView.findViewById(R.id.route_pref_tv);
            root = itemView.findViewById(R.id.route_favor_cl);
            // Depends on the static itemWidth, so a holder built before any adapter constructor
            // ran would get a max width of 0.
            root.setMaxWidth(getItemWidth());
        }

        /**
         * Besides the text colour, the selected state is set on all three views so that
         * state-based drawables and colours switch together.
         */
        public void setHighlighted(boolean highlighted) {
            if (highlighted) {
                text.setTextColor(ResourceUtils2.getColor(
                        R.color.text_main_highlight));
            } else {
                text.setTextColor(ResourceUtils2.getColor(
                        R.color.text_main_major));
            }
            text.setSelected(highlighted);
            icon.setSelected(highlighted);
            root.setSelected(highlighted);
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            root.setOnClickListener(clickListener);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getText() {
            return text;
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }
}
