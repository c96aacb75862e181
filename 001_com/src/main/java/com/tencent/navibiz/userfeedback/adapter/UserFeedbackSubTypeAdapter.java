/*
 * Shows feedback sub-types as selectable keyword rows and reports a tap to a
 * FeedbackSubmitListener. refreshData replaces the list, and onBindViewHolder marks the row whose
 * id equals selectedId. A tap, when a callback is set, submits the sub-type with its position and
 * then records its id as the selection.
 */
package com.tencent.navibiz.userfeedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.userfeedback.bean.SubType;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackDetailViewHolder;
import com.tencent.navicommon.log.TLog;

import app.feedback2.FeedbackSubmitListener;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackSubTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<SubType> subTypes = new ArrayList<>();
    /**
     * Compared with each sub-type's id at bind time; being volatile, a write from another thread
     * is seen by the next bind.
     */
    public volatile String selectedId = "";
    public FeedbackSubmitListener callback;
    public Context context;

    public UserFeedbackSubTypeAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * The list is always cleared first. For null or empty input, a change notification is still
     * sent, so the visible rows are cleared.
     */
    public void refreshData(List<SubType> subTypes) {
        this.subTypes.clear();
        if (subTypes != null && subTypes.size() != 0) {
            this.subTypes.addAll(subTypes);
            this.notifyDataSetChanged();
        } else {
            TLog.e("UserFeedbackSubTypeAdapter", "refreshData: subTypes is null or empty");
            this.notifyDataSetChanged();
        }

    }

    public void setCallback(FeedbackSubmitListener callback) {
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_fb_detail_list_item, parent, false);
        return new UserFeedbackDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            UserFeedbackDetailViewHolder viewHolder = (UserFeedbackDetailViewHolder) holder;
            final SubType subType = this.subTypes.get(position);
            // Selection is set on every bind, both true and false, so a recycled row never keeps
            // another row's highlight.
            viewHolder.setKeywordSelected(TextUtils.equals(this.selectedId, subType.getId()));
            viewHolder.setKeywordText(subType.getName());
            viewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserFeedbackSubTypeAdapter.this.callback != null) {
                        UserFeedbackSubTypeAdapter.this.callback.submitSubType(subType, position);
                        // The id is recorded only after the callback has run, and only when a
                        // callback exists. Rows show the new selection when they are next bound.
                        UserFeedbackSubTypeAdapter.this.selectedId = subType.getId();
                    } else {
                        TLog.e("UserFeedbackSubTypeAdapter", "onClick: mCallback is null");
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.subTypes.size();
    }

    /**
     * Empty or null ids are ignored, so this cannot clear the selection; updateSelectedId assigns
     * any value without a check.
     */
    public void setSelectedId(String id) {
        if (!TextUtils.isEmpty(id)) {
            this.selectedId = id;
        }

    }

    public static FeedbackSubmitListener getCallback(UserFeedbackSubTypeAdapter adapter) {
        return adapter.callback;
    }

    public static String updateSelectedId(UserFeedbackSubTypeAdapter adapter, String id) {
        return adapter.selectedId = id;
    }
}
