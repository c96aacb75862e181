/*
 * Shows a horizontal set of text chips in a RecyclerView and keeps at most one chip selected, with
 * NO_POSITION meaning none. Clicking a chip toggles it and notifies the listener, while selectItem
 * selects by text without notifying it. A second, pending position lets the caller save the
 * current selection with savePendingSelection and later restore it with applyPendingSelection.
 * Only the rows whose state changed are refreshed, and each bind restyles its chip from the
 * selected position.
 */
package com.tencent.navibiz.search.cityactivity;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class CityActivityTagAdapter extends RecyclerView.Adapter<CityActivityTagAdapter.TagViewHolder> {
    public interface OnTagSelectedListener {
        void onTagSelected(@NonNull CityActivityTagAdapter adapter);
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView chipView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtils.setCornerRadius(itemView, itemView.getResources().getDimensionPixelSize(R.dimen.dp_28));
            chipView = itemView.findViewById(R.id.tv_filter_chip);
        }
    }

    /**
     * The displayed tag texts; positions index this list.
     */
    public final List<String> items = new ArrayList<>();
    /**
     * Index of the selected chip, or NO_POSITION; only setData resets it to none.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Saved selection that applyPendingSelection restores; selectItem also updates it.
     */
    public int pendingPosition = RecyclerView.NO_POSITION;
    public OnTagSelectedListener listener;

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_activity_filter_chip, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        String item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.chipView.setText(item);
        styleChip(holder.chipView, selected);
        // The listener reads the holder's position at click time, so it stays correct after rows
        // move.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selectedPosition = RecyclerView.NO_POSITION;
        pendingPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Nullable
    public String getSelectedItem() {
        return selectedPosition == RecyclerView.NO_POSITION ? null : items.get(selectedPosition);
    }

    public void savePendingSelection() {
        pendingPosition = selectedPosition;
    }

    /**
     * Refreshes only the old and the restored rows; restoring NO_POSITION clears the selection.
     */
    public void applyPendingSelection() {
        int oldPos = selectedPosition;
        int newPos = pendingPosition;
        if (oldPos == newPos) return;
        selectedPosition = newPos;
        if (oldPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPos);
        }
        if (newPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(newPos);
        }
    }

    public void setListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text or text not in the list is ignored. A match is also saved as the pending
     * selection, even when it is already selected. The listener is not called.
     */
    public void selectItem(String item) {
        if (TextUtils.isEmpty(item)) return;
        int oldPos = selectedPosition;
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            if (item.equals(items.get(i))) {
                pos = i;
                break;
            }
        }
        if (pos < 0) return;
        pendingPosition = pos;
        if (pos == oldPos) return;
        selectedPosition = pos;
        notifyItemChanged(pos);
        if (oldPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPos);
        }
    }

    // Clicking the selected chip again clears the selection
    private void onItemClick(@NonNull TagViewHolder holder, View v) {
        int pos = holder.getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) return;
        int oldPos = selectedPosition;
        selectedPosition = oldPos == pos ? RecyclerView.NO_POSITION : pos;
        if (oldPos != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPos);
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition);
        }
        if (listener != null) {
            listener.onTagSelected(this);
        }
    }

    public final void styleChip(TextView chipView, boolean selected) {
        GradientDrawable chipBg = new GradientDrawable();
        chipBg.setColor(ResourceUtils2.getColor(selected ? R.color.btn_highlight_normal_start : android.R.color.black));
        // The alpha is on the 0–255 scale, so a selected chip's tint is about 12% opaque and an
        // unselected chip's about 4%.
        chipBg.setAlpha(selected ? 31 : 10);
        chipView.setBackground(chipBg);
        chipView.setTextColor(ResourceUtils2.getColor(selected ? R.color.text_highlight_color : R.color.text_main_major));
    }
}
