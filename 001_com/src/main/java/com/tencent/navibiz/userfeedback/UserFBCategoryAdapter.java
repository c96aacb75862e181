/*
 * Backs a RecyclerView list that mixes category headers with clickable issue-type rows, both built
 * from one flat IssueConfig list. getItemViewType returns 1 for entries whose isCategory() is true
 * and 0 otherwise, and onCreateViewHolder inflates the matching layout. onBindViewHolder hands
 * each entry and its position to the holder's bindData. Issue-type rows pass clicks to every
 * registered listener and set their icon only when a resource provider is present. refreshData
 * replaces the content with a full rebind, and release drops every reference, so it must be the
 * last call on the adapter.
 */
package com.tencent.navibiz.userfeedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.IssueConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.reshub.IXRes;

import app.accessibility.AccessibilityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类排列的反馈问题列表
 */

public class UserFBCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<IssueConfig> issueConfigs = new ArrayList<>();
    public ArrayList<OnUserFBItemClickListener<IssueConfig>> itemClickListeners = new ArrayList<>();
    /**
     * Optional; when null, issue-type rows keep the icon view's existing background.
     */
    public IXRes resProvider;


    public UserFBCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 点击item回调接口
     */
    public interface OnUserFBItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * 添加事件
     */
    public void addOnUserFBItemClickListener(OnUserFBItemClickListener<IssueConfig> onItemClickListener) {
        // Null and already-registered listeners are rejected, so each listener is called at most
        // once per click.
        if (onItemClickListener != null && !itemClickListeners.contains(onItemClickListener)) {
            itemClickListeners.add(onItemClickListener);
        } else {
            TLog.e("UserFBCategoryAdapter", "addOnUserFBItemClickListener: listener is null or already exist");
        }
    }

    /**
     * 移除事件
     */
    public void removeOnUserFBItemClickListener(OnUserFBItemClickListener<IssueConfig> onItemClickListener) {
        if (onItemClickListener != null && itemClickListeners.contains(onItemClickListener)) {
            itemClickListeners.remove(onItemClickListener);
        } else {
            TLog.e("UserFBCategoryAdapter", "removeOnUserFBItemClickListener: listener is null or not exist");
        }
    }

    /**
     * 设置视图的无障碍语言描述
     */
    public final void setAccessibilityDescription(View view, String description) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        view.setContentDescription(description);
    }

    @Override
    public int getItemCount() {
        return issueConfigs.size();
    }

    @Override
    public int getItemViewType(int position) {
        IssueConfig issueConfig = issueConfigs.get(position);
        if (issueConfig.isCategory()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * A position at or past the end returns false instead of throwing.
     */
    public boolean isCategoryAt(int position) {
        if (issueConfigs != null && position >= issueConfigs.size()) {
            return false;
        }
        return issueConfigs.get(position).isCategory();
    }

    public void release() {
        context = null;
        inflater = null;
        issueConfigs.clear();
        issueConfigs = null;
        itemClickListeners = null;
        resProvider = null;
    }


    /**
     * Common base so onBindViewHolder can cast any holder and call bindData without knowing its
     * view type.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * 绑定数据，由子类重写
         */
        public void bindData(IssueConfig data, int position) {
        }
    }

    /**
     * 小问题分类
     */
    public class IssueTypeViewHolder extends BaseViewHolder {

        public ImageView typeIcon;
        public TextView typeTitle;
        public View typeContainer;

        public IssueTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.user_fb_issue_type_iv);
            typeTitle = itemView.findViewById(R.id.tv_user_fb_issue_type_title);
            typeContainer = itemView.findViewById(R.id.user_fb_issue_type_cl);
        }

        @Override
        public void bindData(IssueConfig data, int position) {
            if (data == null) {
                TLog.e("UserFBCategoryAdapter", "bindData: data is null");
                return;
            }
            // A null icon only logs and leaves the previous background, which matters because
            // holders are recycled across rows.
            if (resProvider != null) {
                Drawable drawable = FeedbackUtils.getIssueTypeCategoryDrawable(data.getIssueType(), resProvider);
                if (drawable != null) {
                    typeIcon.setBackground(drawable);
                } else {
                    TLog.e("UserFBCategoryAdapter", "bindData: icRes is null , type is : " + data.getIssueType());
                }
            }
            String title = data.getIssueTitle();
            typeTitle.setText(title);
            setAccessibilityDescription(typeContainer, title);
            // The listener captures data and the bind-time position and reads itemClickListeners
            // at click time, so listeners added after binding still receive clicks.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (OnUserFBItemClickListener<IssueConfig> onItemClickListener : itemClickListeners) {
                        onItemClickListener.onItemClick(data, position);
                    }
                }
            });
            AccessibilityHelper.addAccessibility(typeContainer, data.getIssueTitle());
        }

        /**
         * A null listener is refused with a log, leaving any earlier click listener on the
         * container in place.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            if (listener == null) {
                TLog.e("UserFBCategoryAdapter", "setOnClickListener: listener is null");
                return;
            }
            typeContainer.setOnClickListener(listener);
        }
    }

    /**
     * 分类
     */
    public class CategoryViewHolder extends BaseViewHolder {
        public TextView titleView;
        public View spaceView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_category_title);
            spaceView = itemView.findViewById(R.id.space_category);
        }

        @Override
        public void bindData(IssueConfig data, int position) {
            super.bindData(data, position);
            if (data == null) {
                TLog.e("UserFBCategoryAdapter", "bindData: data is null");
                return;
            }
            // Hides the spacer for the first row and shows it for every other row.
            if (position == 0) {
                spaceView.setVisibility(View.GONE);
            } else {
                spaceView.setVisibility(View.VISIBLE);
            }
            titleView.setText(data.getIssueTitle());
        }
    }

    /**
     * 刷新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshData(List<IssueConfig> allIssueConfigs) {
        // A null or empty list is ignored and the current rows stay on screen, so this cannot be
        // used to clear the adapter.
        if (allIssueConfigs == null || allIssueConfigs.isEmpty()) {
            TLog.e("UserFBCategoryAdapter", "refreshData: issueConfigs is null or empty");
            return;
        }
        // Copying into the adapter's own list means later changes to the caller's list do not
        // reach the adapter until the next refresh.
        issueConfigs.clear();
        issueConfigs.addAll(allIssueConfigs);
        notifyDataSetChanged();
    }

    public void setResProvider(IXRes resProvider) {
        this.resProvider = resProvider;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bindData(issueConfigs.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The two cases match the values getItemViewType returns; any other type falls to the
        // default and returns null.
        switch (viewType) {
            case 0:
                return new IssueTypeViewHolder(inflater.inflate(R.layout.user_fb_issue_type_item, parent, false));
            case 1:
                return new CategoryViewHolder(inflater.inflate(R.layout.user_fb_issue_category_item, parent, false));
            default:
                break;
        }
        return null;
    }

}
