/*
 * Drives the row of status filter tabs, with one tab per entry of TAB_STATUSES in that order. Each
 * holder shows the tab name and is selected when its index equals mCurrentIndex. A red badge
 * appears on the PROCESSING tab only while mShow is true. Taps report the index and status to the
 * registered listener, and selectTab and setShowBadge change state and then trigger rebinding.
 */
package com.tencent.navibiz.userfeedback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;

import com.tencent.navibiz.databinding.UserFeedbackListTapItemBinding;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;

public class UserFBListTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The order sets tab positions: ALL is index 0 and PROCESSING is index 2.
     */
    public static final FeedbackIssueStatus[] TAB_STATUSES = {
            FeedbackIssueStatus.ALL,
            FeedbackIssueStatus.TO_BE_IMPROVED ,
            FeedbackIssueStatus.PROCESSING,
            FeedbackIssueStatus.ACCEPTED,
            FeedbackIssueStatus.PROCESSED
    };

    public OnTabSelectedListener mListener;
    /**
     * Index of the highlighted tab. selectTab rebinds every row, while a tap only stores the new
     * index without rebinding.
     */
    public volatile int mCurrentIndex = 0;
    public boolean mShow = false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserFeedbackListTapItemBinding view =
                UserFeedbackListTapItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserFBListTabVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserFBListTabVH) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return TAB_STATUSES.length;
    }

    public void clearListener() {
        mListener = null;
    }

    public void setListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void selectTab(int index) {
        mCurrentIndex = index;
        notifyDataSetChanged();
    }

    public void setShowBadge(boolean show) {
        mShow = show;
        int index = -1;
        // Finds PROCESSING's position (2 in TAB_STATUSES) so that only that row rebinds; if the
        // status were absent, no row would be refreshed.
        for (int i = 0; i < TAB_STATUSES.length; i++) {
            if (TAB_STATUSES[i] == FeedbackIssueStatus.PROCESSING) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public class UserFBListTabVH extends RecyclerView.ViewHolder {

        public UserFeedbackListTapItemBinding binding;

        public UserFBListTabVH(@NonNull UserFeedbackListTapItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindData(int index) {
            // Only the first tab hides its spacer; every other tab shows it, so recycled holders
            // are set correctly.
            binding.tapBarSpace.setVisibility(index == 0 ? View.GONE : View.VISIBLE);

            String name = TAB_STATUSES[index].getTabName();
            // The badge is matched by tab name rather than by position, so it follows PROCESSING
            // wherever it sits in TAB_STATUSES.
            boolean showBadge = mShow && TextUtils.equals(name, FeedbackIssueStatus.PROCESSING.getTabName());
            binding.notifyRedDot.setVisibility(showBadge ? View.VISIBLE : View.GONE);
            binding.listTapText.setText(name);
            boolean isCurrent = mCurrentIndex == index;
            binding.listTapText.setSelected(isCurrent);
            binding.tapBar.setSelected(isCurrent);
            // The lambda captures this bind's index, and each bind replaces the click listener, so
            // a recycled holder reports its current position.
            binding.itemLayout.setOnClickListener(v -> onTabClicked(index, v));
            AccessibilityHelper.addAccessibility(binding.itemLayout, TAB_STATUSES[index].getTabName());
        }

        private void onTabClicked(int index, View v) {
            // The listener is told first and the index is stored afterwards; the highlight only
            // changes on the next rebind, for example through selectTab.
            if (mListener != null) {
                mListener.onTabSelected(index, TAB_STATUSES[index]);
            }
            mCurrentIndex = index;
        }
    }

    /**
     * Implemented by the adapter's owner. After clearListener, taps only update mCurrentIndex.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index, FeedbackIssueStatus status);
    }
}
