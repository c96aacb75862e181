/*
 * RecyclerView adapter that shows a list of drawable resource ids as icon rows. setIcons swaps the
 * list and refreshes every row. getIcon returns 0 for any position outside the list, and binding
 * skips 0, so a null or short list never throws during bind.
 */
package com.tencent.navibiz.navi.highspeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import java.util.ArrayList;

public class HideSpeedInfoBoardIconAdapter extends RecyclerView.Adapter<HideSpeedInfoBoardIconAdapter.IconViewHolder> {
    public ArrayList<Integer> icons;

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.tv_high_speed_info_board_icon);
        }
    }

    public Integer getIcon(int position) {
        // Example: with a null list, getItemCount is 0, so position 0 returns 0.
        if (position < 0 || position >= getItemCount()) {
            return 0;
        }
        return icons.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        int iconResId = getIcon(position);
        // Zero means no icon, and the row's image view is left unchanged.
        if (iconResId == 0) {
            return;
        }

        holder.iconView.setImageResource(iconResId);
    }

    @Override
    @NonNull
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_high_speed_info_board_icon, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    public void setIcons(ArrayList<Integer> icons) {
        // The list is kept by reference, so later changes to it only show after another setIcons
        // or notify call.
        this.icons = icons;
        notifyDataSetChanged();
    }
}
