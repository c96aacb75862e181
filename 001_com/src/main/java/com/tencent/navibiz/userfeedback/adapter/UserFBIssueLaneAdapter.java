/*
 * Shows a list of strings as selectable keyword rows in a RecyclerView and reports taps through
 * FeedbackSubmitListener.submitIssue. refreshData replaces the backing list. onCreateViewHolder
 * inflates the same row layout for every item, and onBindViewHolder sets each row's text and marks
 * it selected when it equals mSelectedItem. Taps have no effect until setListener has supplied a
 * listener.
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
import com.tencent.navibiz.userfeedback.bean.UserFeedbackDetailViewHolder;
import com.tencent.navicommon.log.TLog;

import app.feedback2.FeedbackSubmitListener;

import java.util.ArrayList;
import java.util.List;

public class UserFBIssueLaneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "UserFBIssueLaneAdapter";

    public Context mContext;

    /**
     * Selection is kept by text, not by position, so two equal strings in the list are both shown
     * as selected.
     */
    public volatile String mSelectedItem = "";
    public List<String> mLaneTipsList = new ArrayList<>();

    public FeedbackSubmitListener mSubmitListener;

    public UserFBIssueLaneAdapter(Context context) {
        mContext = context;
    }

    /**
     * submitIssue is called before the selection is stored, and no notify call follows, so the
     * highlight moves only when rows are next bound.
     */
    private void handleItemClick(String item, int position, View view) {
        if (mSubmitListener != null) {
            mSubmitListener.submitIssue(item, position);
            mSelectedItem = item;
        }
    }

    /**
     * Clearing happens before the empty check, so null or empty input empties the data, and the
     * view is notified either way.
     */
    public void refreshData(List<String> laneList) {
        mLaneTipsList.clear();
        if (laneList == null || laneList.size() == 0) {
            TLog.e(TAG, "refreshData: mLaneTipsList is null or empty");
            notifyDataSetChanged();
            return;
        }

        mLaneTipsList.addAll(laneList);
        notifyDataSetChanged();
    }

    public void setListener(FeedbackSubmitListener feedbackSubmitListener) {
        mSubmitListener = feedbackSubmitListener;
    }

    @Override
    public int getItemCount() {
        return mLaneTipsList.size();
    }

    /**
     * Null or empty input is ignored, so this setter can change the selection but never clear it.
     */
    public void setSelectedItem(String selectedItem) {
        if ((!TextUtils.isEmpty(selectedItem))) {
            mSelectedItem = selectedItem;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        TLog.d(TAG, "onBindViewHolder issueLocTime : position = " + position);
        // The cast holds because onCreateViewHolder only ever creates
        // UserFeedbackDetailViewHolder.
        UserFeedbackDetailViewHolder viewHolder = (UserFeedbackDetailViewHolder) holder;
        // The click lambda below captures this item and the bind-time position, so a tap reports
        // the values this row was bound with.
        String item = mLaneTipsList.get(position);
        viewHolder.setKeywordSelected(TextUtils.equals(mSelectedItem, item));
        viewHolder.setKeywordText(item);
        // Set click listener to handle keyword item click event.
        viewHolder.setOnClickListener(view -> handleItemClick(item, position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).inflate(R.layout.user_fb_detail_list_item, parent, false);
        return new UserFeedbackDetailViewHolder(view);
    }
}
