/*
 * Binds one keyword chip in the feedback detail list. The constructor looks up the keyword text
 * view and its surrounding layout once, and the setters then change the text, selected state and
 * click handling on those cached views.
 */
package com.tencent.navibiz.userfeedback.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

/**
 * userfeedback 详情 的 viewHolder
 */
public class UserFeedbackDetailViewHolder extends RecyclerView.ViewHolder {
    public UserFeedbackDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        keywordText = itemView.findViewById(R.id.user_fb_keyword_tv);
        keywordLayout = itemView.findViewById(R.id.user_fb_keyword_cl);
    }

    /**
     * 设置关键字是否被选中
     */
    public void setKeywordSelected(boolean selected) {
        // Sets the selected flag on both views so the text and its container always share one
        // selected state; unlike setKeywordText, this does not check for missing views.
        keywordText.setSelected(selected);
        keywordLayout.setSelected(selected);
    }

    /**
     * 设置关键字的文本内容
     */
    public void setKeywordText(String keyword) {
        // A null or empty keyword returns early and leaves the previous text in place, so a
        // recycled holder can still show an earlier item's keyword.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (null == keywordText) {
            return;
        }
        keywordText.setText(keyword);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        // The listener goes on the whole layout rather than the text view, so a tap anywhere on
        // the chip triggers it.
        keywordLayout.setOnClickListener(onClickListener);
    }

    public TextView keywordText;
    public ConstraintLayout keywordLayout;
}
