/*
 * Shows one row per probe target, backed by three lists (message, success flag, full result) that
 * stay the same size and order as items. Results arrive one at a time through updateResult, which
 * writes all three lists at the result's index and redraws only that row. reset puts every row
 * back to its placeholder state and redraws the whole list. Clicking a row passes that row's
 * stored result to the registered listener.
 */
package com.tencent.taes.nettest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.taes.framework.R;

import java.util.ArrayList;
import java.util.List;

public class NetTestAdapter extends RecyclerView.Adapter<NetTestAdapter.NetTestViewHolder> {
    /**
     * Counts results reported as successful since construction or the last reset; a second
     * successful result for the same index is counted again.
     */
    public int successCount;
    public List<String> items;
    public List<String> messages;
    public List<Boolean> successFlags;
    public List<NetTestResult> results;

    public NetTestAdapter(List<String> items) {
        this.items = items;
        // Each row starts with an empty message, a false flag and the same shared placeholder
        // result whose info reads 待检测, so the lists match items in size before any result arrives.
        this.messages = new ArrayList<>(items.size());
        this.successFlags = new ArrayList<>(items.size());
        this.results = new ArrayList<>(items.size());
        NetTestResult netTestResult = new NetTestResult();
        netTestResult.setInfo("待检测");
        for (String item : items) {
            this.messages.add("");
            this.successFlags.add(false);
            this.results.add(netTestResult);
        }
    }

    public int getSuccessCount() {
        return successCount;
    }

    /**
     * 更新结果
     *
     * @param result 结果
     */
    public void updateResult(NetTestResult result) {
        // result.getIndex() must be within 0..items.size()-1, or set throws; for a three-item
        // list, index 2 updates the last row.
        this.results.set(result.getIndex(), result);
        this.successFlags.set(result.getIndex(), result.isSuccess());
        this.messages.set(result.getIndex(), result.getMsg());
        if (result.isSuccess()) {
            successCount += 1;
        }
        // Rebinding only this row makes onBindViewHolder read its new message and flag.
        notifyItemChanged(result.getIndex());
    }

    public interface OnResultClickListener {
        void onResultClick(NetTestResult result);
    }

    public OnResultClickListener listener;

    public void setOnResultClickListener(OnResultClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public NetTestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nettest, parent, false);
        return new NetTestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NetTestViewHolder holder, int position) {
        NetTestViewHolder.bindLeftText(holder, items.get(position));
        NetTestViewHolder.bindRightText(holder, messages.get(position));
        // The flag picks the right-hand text colour, so a row without a result shows the failure
        // colour.
        NetTestViewHolder.bindResultColor(holder, successFlags.get(position));
        // The click handler looks up the holder's adapter position when the click happens, not the
        // bind-time position, so it still finds the right result if rows have moved.
        holder.itemView.setOnClickListener((v) -> {
            onItemClicked(holder, v);
        });
    }

    private void onItemClicked(NetTestViewHolder holder, View v) {
        if (listener != null) {
            listener.onResultClick(results.get(holder.getAdapterPosition()));
        }
    }

    /**
     * 重置
     */
    public void reset() {
        this.successCount = 0;
        // The lists are cleared and refilled in place, not replaced, so any other holder of these
        // list references sees the reset contents.
        this.messages.clear();
        this.successFlags.clear();
        this.results.clear();
        NetTestResult netTestResult = new NetTestResult();
        netTestResult.setInfo("待检测");
        for (String item : items) {
            this.messages.add("");
            this.successFlags.add(false);
            this.results.add(netTestResult);
        }
        // Every row changed, so the whole list is redrawn instead of single items.
        notifyDataSetChanged();
    }

    public static class NetTestViewHolder extends RecyclerView.ViewHolder {
        public TextView textLeft;
        public TextView textRight;

        public NetTestViewHolder(@NonNull View itemView) {
            super(itemView);
            textLeft = itemView.findViewById(R.id.item_nettest_left);
            textRight = itemView.findViewById(R.id.item_nettest_right);
        }

        public static void bindLeftText(NetTestViewHolder holder, String text) {
            holder.setLeftText(text);
        }

        public static void bindRightText(NetTestViewHolder holder, String text) {
            holder.setRightText(text);
        }

        public static void bindResultColor(NetTestViewHolder holder, boolean success) {
            holder.setRightColor(success);
        }

        public final void setLeftText(String text) {
            textLeft.setText(text);
        }

        public final void setRightText(String text) {
            textRight.setText(text);
        }

        public final void setRightColor(boolean success) {
            textRight.setTextColor(ContextCompat.getColor(itemView.getContext(), success ? R.color.nettest_succss : R.color.nettest_fail));
        }
    }
}
