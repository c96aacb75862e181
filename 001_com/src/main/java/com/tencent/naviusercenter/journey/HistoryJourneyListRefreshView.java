/*
 * Header view for a PullRefreshLayout that shows a status text and a spinning arrow while the user
 * pulls, while the refresh runs, and when it finishes. The layout drives it through the
 * IRefreshView callbacks: onPull picks a text by how far the pull has gone, and onRefresh and
 * onComplete set the texts for the running and finished states. Which texts appear depends on
 * isSyncMode, fixed in the constructor, and on hasLogin, set through setHasLogin. startRotation
 * and stopRotation share rotateAnimator, which is non-null only while the arrow spins.
 */
package com.tencent.naviusercenter.journey;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navicommon.R;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.widget.pulllayout.IRefreshView;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;

public class HistoryJourneyListRefreshView extends LinearLayout implements IRefreshView {
    public TextView contentText;
    public ImageView arrowView;
    /**
     * Inflated without a parent, so it is not a child of this LinearLayout and is handed out
     * through getRefreshView.
     */
    public View refreshView;
    public ObjectAnimator rotateAnimator;
    public boolean hasLogin;
    public boolean isSyncMode;
    @Override
    public int getStartRefreshDistance() {
        return 0;
    }

    @Override
    public void setPageNum(int pageNum) {

    }

    @Override
    public void onStart(PullRefreshLayout pullRefreshLayout) {

    }

    @Override
    public void onPull(PullRefreshLayout pullRefreshLayout, float pullPrecent) {
        // A value of 0 stops the arrow. Below 1, a logged-in user gets the spinning arrow and the
        // pull text, while without login the arrow is not started. At 1 or more the release text
        // is shown.
        if (pullPrecent == 0f) {
            stopRotation();
        } else if (pullPrecent < 1) {
            if (hasLogin) {
                startRotation();
                contentText.setText("下拉同步行程");
            } else {
                contentText.setText("未登录无法同步行程");
            }
        } else {
            if (isSyncMode) {
                if (hasLogin) {
                    contentText.setText("松开同步行程");
                } else {
                    contentText.setText("未登录无法同步行程");
                }
            } else {
             contentText.setText("松开加载下一页");
            }
        }
    }

    @Override
    public void onRefresh(PullRefreshLayout pullRefreshLayout) {
        if (isSyncMode) {
            if (hasLogin) {
                contentText.setText("行程同步中，请稍后");
            } else {
                contentText.setText("未登录无法同步行程");
            }
        } else {
            contentText.setText("加载中，请稍后");
        }
    }

    @Override
    public void onComplete(PullRefreshLayout pullRefreshLayout, boolean success) {
        if (isSyncMode) {
            // Network is checked before login, so without network the no-network text wins even
            // for a logged-in user. The arrow is stopped only on the logged-in path with network.
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                contentText.setText(R.string.setting_no_network_tips);
            } else if (hasLogin) {
                stopRotation();
                contentText.setText("同步成功");
            } else {
                contentText.setText("未登录无法同步行程");
            }
        } else {
            contentText.setText("松开加载下一页");
        }
    }
    public final void startRotation() {
        // A call while the arrow already spins is ignored, so repeated onPull calls do not stack
        // animators.
        if (rotateAnimator != null) {
            return;
        }
        // One full turn every 1000 ms, repeated until stopRotation cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();
    }

    public final void stopRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Cleared so that the next startRotation builds a new animator.
            rotateAnimator  = null;
        }
    }

    public HistoryJourneyListRefreshView(Context context, boolean isSyncMode) {
        super(context, null);
        this.isSyncMode = isSyncMode;
        // The layout and view ids come from the navicommon resources imported above.
        refreshView = LayoutInflater.from(context).inflate(R.layout.layout_header_refresh_view, null, false);
        contentText = refreshView.findViewById(R.id.tv_content);
        arrowView = refreshView.findViewById(R.id.iv_arrow);
    }

    @Override
    public View getRefreshView() {
        return refreshView;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }
}
