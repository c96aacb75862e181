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

/**
 * Lists the given strings as selectable keywords; a click reports the keyword and its position to
 * the listener through submitImage.
 */
public class UserFBIssueDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "UserFBIssueDetailAdapter";

    public Context mContext;

    public volatile String mSelectedItem = "";
    public List<String> mDetailList = new ArrayList<>();

    public FeedbackSubmitListener mSubmitListener;

    public UserFBIssueDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * The selection changes only when a listener is set, so clicks before setListener are ignored.
     * The rows are rebound by the page once it has taken the image, so the highlight follows the
     * clicked row.
     */
    private void handleItemClick(String item, int position, View view) {
        if (mSubmitListener != null) {
            mSubmitListener.submitImage(item, position);
            mSelectedItem = item;
        }
    }

    /**
     * The old items are cleared first, so a null or empty list leaves the adapter empty. That
     * early return still calls notifyDataSetChanged, so rows shown before are removed.
     */
    public void refreshData(List<String> detailList) {
        mDetailList.clear();
        if (detailList == null || detailList.size() == 0) {
            TLog.e(TAG, "refreshData: mDetailList is null or empty");
            notifyDataSetChanged();
            return;
        }

        mDetailList.addAll(detailList);
        notifyDataSetChanged();
    }

    public void setListener(FeedbackSubmitListener feedbackSubmitListener) {
        mSubmitListener = feedbackSubmitListener;
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * Null or empty input is ignored and the previous selection is kept, so this cannot clear the
     * selection.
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
        TLog.d(TAG, "onBindViewHolder issueDetail : position = " + position);
        UserFeedbackDetailViewHolder viewHolder = (UserFeedbackDetailViewHolder) holder;
        String item = mDetailList.get(position);
        // Selection is matched by string value, so duplicate entries are all highlighted together.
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
