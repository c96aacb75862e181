/*
 * Shows a list of strings as fixed-size square cells and highlights the one that equals
 * selectedItem. setData replaces both the list and the selection. A click records the new
 * selection, notifies the IndoorItemListener and rebinds every row. findSelectedPosition lets the
 * owner look up where the selected entry sits.
 */
package com.tencent.navibiz.indoor;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import app.util.TextMatchUtils;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class IndoorPanelAdapter extends RecyclerView.Adapter<IndoorPanelAdapter.IndoorHolder> {

    Context context;
    List<String> items = new ArrayList<>();
    /**
     * An empty or blank value means nothing is selected; binding and findSelectedPosition both
     * treat it that way.
     */
    String selectedItem = "";
    IndoorItemListener clickListener;

    public static class IndoorHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public IndoorHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_indoor_num);
        }
    }

    public IndoorPanelAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public IndoorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indoor_info, parent, false);
        return new IndoorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndoorHolder holder, int position) {
        String currentItem = items.get(position);

        holder.textView.setText(currentItem);

        // Cells are forced to a square of dp_78 pixels, and the params are written back only when
        // the width or height differs, so rebinding a cell that already has this size leaves it
        // alone.
        int px = holder.textView.getResources().getDimensionPixelSize(R.dimen.dp_78);
        ViewGroup.LayoutParams lp = holder.textView.getLayoutParams();
        if (lp != null && (lp.width != px || lp.height != px)) {
            lp.width = px;
            lp.height = px;
            holder.textView.setLayoutParams(lp);
        }

        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to keep
        // it from being scaled a second time.
        float textSize = holder.textView.getResources().getDimension(R.dimen.dp_32);
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // A row is highlighted only when selectedItem is non-blank and equals its text, so if a
        // label appears twice, both copies are highlighted.
        if (!TextMatchUtils.isBlankText(selectedItem) && selectedItem.equals(currentItem)) {
                holder.textView.setSelected(true);
                holder.textView.setTextColor(ResourceUtils2.getColor(
                        R.color.text_main_highlight));
        } else {
            holder.textView.setSelected(false);
            holder.textView.setTextColor(ResourceUtils2.getColor(
                    R.color.text_main_major));
        }

        holder.textView.setBackground(ResourceUtils2.getDrawable(
                R.drawable.bg_indoor_panel_selector));
        holder.textView.setOnClickListener(v -> onItemClick(currentItem, v));
    }

    private void onItemClick(String item, View v) {
        // Without a listener the click is ignored, and the selection stays as it was.
        if (null == clickListener) {
            return;
        }
        selectedItem = item;
        clickListener.onItemSelected(item);
        // Every row is rebound so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first item equal to selectedItem, or -1 when items is null, the
     * selection is blank or no item matches; for example, items ["B1","1F","2F"] with "1F"
     * selected gives 1.
     */
    public int findSelectedPosition() {
        int ret = -1;
        if (items == null) {
            return ret;
        }
        for (int i = 0; i < items.size(); ++i) {
            if (TextMatchUtils.isBlankText(selectedItem)) {
                continue;
            }
            if (selectedItem.equals(items.get(i))) {
                return i;
            }
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<String> items, String selected) {
        this.selectedItem = selected;
        // The list passed in is stored itself, and null is accepted because getItemCount then
        // returns 0.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setClickListener(IndoorItemListener listener) {
        clickListener = listener;
    }

    public interface IndoorItemListener {
        void onItemSelected(String mac);
    }
}
