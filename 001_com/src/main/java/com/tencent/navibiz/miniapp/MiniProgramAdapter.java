/*
 * RecyclerView adapter that shows up to three mini app entries in the detail-page layout. Each row
 * is a MiniProgramEntryView bound to its MiniAppInfo and the shared sourceId, and every row but
 * the last shown one gets a divider.
 */
package com.tencent.navibiz.miniapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;

import java.util.ArrayList;

public class MiniProgramAdapter extends RecyclerView.Adapter<MiniProgramAdapter.ViewHolder> {
    public ArrayList<MiniAppInfo> miniApps;
    public String sourceId;

    /**
     * The list is stored by reference, so changes to it appear only after the adapter is notified.
     */
    public MiniProgramAdapter(String sourceId, ArrayList<MiniAppInfo> miniApps) {
        this.sourceId = sourceId;
        this.miniApps = miniApps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Style argument 1 makes the entry inflate the detail-page layout; the row fills the width
        // and wraps its height.
        MiniProgramEntryView entryView = new MiniProgramEntryView(parent.getContext(), null, 1);
        entryView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(entryView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MiniAppInfo appInfo = miniApps.get(position);
        // sourceId goes to every row because an entry click can build its launch path from it.
        holder.entryView.bind(appInfo, sourceId);
        // The divider is hidden only on the last shown item; with more than three apps the
        // third shown item has none.
        holder.entryView.setDividerVisible(position < getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0; the count is capped at 3, so five apps show three and two apps
        // show two.
        return (miniApps == null || miniApps.isEmpty()) ? 0 : miniApps.size() > 3 ? 3 : miniApps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MiniProgramEntryView entryView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates MiniProgramEntryView
            // rows.
            entryView = (MiniProgramEntryView) itemView;
        }
    }
}
