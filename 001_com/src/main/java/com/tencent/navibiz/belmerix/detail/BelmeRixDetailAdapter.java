/*
 * Supplies a RecyclerView with one text row per string held in an internal list. Callers fill the
 * list through replaceItems, then each row is inflated from the label layout and bound to the
 * string at its position.
 */
package com.tencent.navibiz.belmerix.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BelmeRixDetailAdapter extends RecyclerView.Adapter<BelmeRixDetailAdapter.BelmeRixDetailViewHolder> {

    public Context context;
    /**
     * Owned list that replaceItems copies into, so later changes to the caller's list are not seen
     * here.
     */
    public List<String> items = new ArrayList<>();

    public BelmeRixDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method afterwards for
     * rows to refresh. A null argument just empties the list.
     */
    public void replaceItems(List<String> items) {
        clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void clear() {
        this.items.clear();
    }

    /**
     * Out-of-range indexes, such as -1 or getItemCount(), yield an empty label instead of
     * throwing.
     */
    public String getItem(int index) {
        if (index < 0 || index >= getItemCount()) {
            return "";
        }
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BelmeRixDetailViewHolder holder, int position) {
        String label = getItem(position);
        holder.getLabelView().setText(label);
    }

    @NonNull
    @NotNull
    @Override
    public BelmeRixDetailViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_explain_scene_detail_label, parent, false);
        return new BelmeRixDetailViewHolder(view);
    }

    public static class BelmeRixDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;

        public TextView getLabelView() {
            return labelView;
        }

        public BelmeRixDetailViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_explain_scene_label);
        }
    }
}
