/*
 * A pull-to-refresh indicator for PullRefreshLayout, implementing IRefreshView. It hands the
 * layout an arrow icon and a status text through getRefreshView. While the user pulls, the arrow
 * turns in step with the progress and the text prompts them to keep pulling or to release.
 * onRefresh starts an endless spin, and onComplete stops it and shows a result or a no-network
 * tip. useSuccessText picks refresh wording or load-more wording, and fragmentType only changes
 * the loading text.
 */
package com.tencent.naviusercenter.travel.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.widget.pulllayout.IRefreshView;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;

/**
 * 下拉刷新View
 *
 */
public class UsercenterRefreshView extends LinearLayout implements IRefreshView {
    /**
     * Inflated with a null parent and never added to this LinearLayout, so this view's own
     * children stay empty; the pull layout receives this view through getRefreshView.
     */
    public final View refreshView;

    public final UserCenterConstant.FragmentType fragmentType;

    public final ImageView arrowIcon;

    public final TextView contentText;

    /**
     * Non-null only while the spin runs, so it also serves as the "is spinning" flag for start and
     * stop.
     */
    public ObjectAnimator rotateAnimator;

    /**
     * True selects refresh wording such as 下拉刷新 and 加载成功; false selects load-more wording such as
     * 上拉加载 and 加载完毕.
     */
    public final boolean useSuccessText;

    public UsercenterRefreshView(Context context, boolean useSuccessText, UserCenterConstant.FragmentType fragmentType) {
        super(context, null);
        this.useSuccessText = useSuccessText;
        this.fragmentType = fragmentType;
        refreshView = LayoutInflater.from(context).inflate(R.layout.view_road_trip_list_refresh, null, false);
        arrowIcon = refreshView.findViewById(R.id.iv_arrow);
        contentText = refreshView.findViewById(R.id.tv_content);
    }

    public final void startRotateAnimation() {
        // Repeated onRefresh calls reuse the running animator instead of stacking a second one on
        // the same icon.
        if (rotateAnimator != null) {
            return;
        }

        // The spin always starts from 0°, so any angle left by onPull is reset when refreshing
        // begins.
        rotateAnimator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        // Repeats until stopRotateAnimation cancels it; a cycle is 1000 ms per 360°.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();

    }

    public final void stopRotateAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Clearing the field lets the next startRotateAnimation build a fresh animator.
            rotateAnimator = null;
        }
    }

    @Override
    public View getRefreshView() {
        return refreshView;
    }

    @Override
    public void setPageNum(int currentPage) {

    }

    @Override
    public int getStartRefreshDistance() {
        return 0;
    }

    @Override
    public void onStart(PullRefreshLayout pullRefreshLayout) {
        contentText.setText(R.string.road_trip_update_loading);
    }

    @Override
    public void onPull(PullRefreshLayout pullRefreshLayout, float progress) {
        // Rotation scales linearly with progress: 0.5 gives 180°, 1.0 gives a full 360°, and
        // pulling past 1 keeps turning the arrow.
        arrowIcon.setRotation(progress * 360);
        // Below 1 the user has not pulled far enough and sees the pull prompt; at 1 or more the
        // text asks them to release.
        if (progress < 1) {
            if (useSuccessText) {
                contentText.setText("下拉刷新");
            } else {
                contentText.setText("上拉加载");
            }
        } else {
            if (useSuccessText) {
                contentText.setText("松开重新加载");
            } else {
                contentText.setText("松开加载更多");
            }
        }
    }

    @Override
    public void onComplete(PullRefreshLayout pullRefreshLayout, boolean isSuccess) {
        stopRotateAnimation();
        // When the network is down, the no-network tip is shown even if isSuccess is true.
        if (!isSuccess || !ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            contentText.setText(R.string.setting_no_network_tips);
        } else {
            if (useSuccessText) {
                contentText.setText("加载成功");
            } else {
                contentText.setText("加载完毕");
            }
        }
    }

    @Override
    public void onRefresh(PullRefreshLayout pullRefreshLayout) {
        // Only TRAVEL_GUIDE_DETAIL uses the string resource; every other type gets the inline
        // loading text.
        if (fragmentType == UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL) {
            contentText.setText(R.string.road_trip_update_loading);
        } else {
            contentText.setText("加载中，请稍后");
        }
        startRotateAnimation();
    }
}
