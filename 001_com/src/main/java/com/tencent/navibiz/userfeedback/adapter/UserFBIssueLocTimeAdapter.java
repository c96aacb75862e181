/*
 * Lists strings as tappable keyword rows and sends the tapped one through
 * FeedbackSubmitListener.submitComment. refreshData swaps in a new list and redraws every row.
 * onBindViewHolder writes each row's text and highlight, and a tap records that row's text as the
 * selection. Taps do nothing until setListener has supplied a listener.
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

public class UserFBIssueLocTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "UserFBIssueLocTimeAdapter";

    public Context mContext;

    /**
     * Written by a tap or by setSelectedItem and read at bind time; a row is highlighted when its
     * text equals this value, so duplicate strings highlight together.
     */
    public volatile String mSelectedItem = "";
    public List<String> mTimeTipsList = new ArrayList<>();

    public FeedbackSubmitListener mSubmitListener;

    public UserFBIssueLocTimeAdapter(Context context) {
        mContext = context;
    }

    /**
     * The listener is called first and the selection is stored after it; nothing here calls
     * notifyDataSetChanged, so the old and new highlights update only on the next bind.
     */
    private void handleItemClick(String item, int position, View view) {
        if (mSubmitListener != null) {
            mSubmitListener.submitComment(item, position);
            mSelectedItem = item;
        }
    }

    /**
     * The list is emptied before validation, so null or empty input leaves no items and
     * notifyDataSetChanged is still called so the view drops the rows shown before.
     */
    public void refreshData(List<String> timeList) {
        mTimeTipsList.clear();
        if (timeList == null || timeList.size() == 0) {
            TLog.e(TAG, "refreshData: mTimeTipsList is null or empty");
            notifyDataSetChanged();
            return;
        }

        TLog.d(TAG, "refreshData: issueLocTime mTimeTipsList size = " + timeList.size());
        mTimeTipsList.addAll(timeList);
        notifyDataSetChanged();
    }

    public void setListener(FeedbackSubmitListener feedbackSubmitListener) {
        mSubmitListener = feedbackSubmitListener;
    }

    @Override
    public int getItemCount() {
        return mTimeTipsList.size();
    }

    /**
     * A null or empty value leaves the current selection as it is.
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
        UserFeedbackDetailViewHolder viewHolder = (UserFeedbackDetailViewHolder) holder;
        // The click lambda below captures both item and position, so a tap reports the values from
        // this bind; for example, the third row reports position 2.
        String item = mTimeTipsList.get(position);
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
