/*
 * Stacks three layers in one FrameLayout: a black mask, a container holding the proxied web page,
 * and a one-time drag hint. The page loads at construction but stays hidden until showWebView
 * slides it down from above. A fast downward fling on the hint or a large over-scroll reported
 * from the view underneath triggers this. An over-scroll past the page's bottom or a released BACK
 * key slides it back up. Show and hide share an animating flag with a 350 ms lock, and whether the
 * hint was shown is kept in VideoConfig.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.tbs.common.stat.TBSStatManager;

public class MoreLiveVideoView extends FrameLayout implements View.OnKeyListener {

    private static final String TAG = "MoreLiveVideoView";

    /**
     * Package-private because PageShowAnimatorListener calls the page script through it.
     */
    IVideoWebViewProxy webViewProxy;

    /**
     * lockAnimation sets this; while it is true, showWebView and hideWebView start no new
     * animation.
     */
    boolean animating;

    Handler handler;

    private String url;

    private FrameLayout contentContainer;
    private FrameLayout dragHintView;
    private View maskView;
    /**
     * False until ShowDragHintRunnable sets it. It gates both tryShowDragHint and opening the page
     * from an under-view over-scroll.
     */
    boolean dragHintEnabled = false;

    public MoreLiveVideoView(Context context, IVideoWebViewProxy webviewProxy, String url) {
        super(context);
        assert webviewProxy != null;
        assert url != null;

        LogUtils.d(TAG, "MoreLiveVideoView MoreLiveVideoView");

        this.webViewProxy = webviewProxy;
        this.url = url;
        this.handler = new Handler();

        initViews(context);
    }

    /**
     * Children added later draw on top, so this order puts the hint above the page and the page
     * above the mask.
     */
    private void initViews(Context context) {
        initMaskView(context);
        initWebView(context);
        initDragHint(context);
    }

    private void initMaskView(Context context) {
        maskView = new FrameLayout(context);
        maskView.setBackgroundColor(Color.BLACK);
        maskView.setAlpha(0f);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setMaskVisible(boolean visible) {
        maskView.setAlpha(visible ? .6f: .0f);
    }

    /**
     * The shown flag is set even when dragHintView is null. Once it is set, initDragHint builds no
     * hint in later views, and this method does nothing further.
     */
    final void tryShowDragHint() {
        if (dragHintEnabled && !VideoConfig.getInstance().isDragHintShown()) {
            if (dragHintView != null) {
                dragHintView.setVisibility(VISIBLE);
                setMaskVisible(true);
            }

            VideoConfig.getInstance().setDragHintShown(true);
        }
    }

    private void initWebView(Context context) {
        webViewProxy.loadUrl(url);
        webViewProxy.getView().setBackgroundColor(Color.TRANSPARENT);
        webViewProxy.getView().setVerticalScrollBarEnabled(false);
        webViewProxy.setVideoWebViewClient(new MoreLiveWebViewClient(this));

        contentContainer = new FrameLayout(context);
        contentContainer.addView(webViewProxy.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The URL is already loading while the container is GONE, so the page is not reloaded when
        // shown.
        contentContainer.setVisibility(GONE);
    }

    /**
     * Records whether the last ACTION_DOWN was BACK, so only the matching ACTION_UP closes the
     * page; any other key down resets it to -1.
     */
    private int lastKeyCode;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtils.d(TAG, "MoreLiveVideoView.destory()");

        // With the page hidden, keys are not handled here and pass on to other listeners.
        if (contentContainer.getVisibility() != VISIBLE) {
            return false;
        }

        boolean returnValue;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    lastKeyCode = KeyEvent.KEYCODE_BACK;
                    returnValue = true;
                } break;
                default: {
                    lastKeyCode = -1;
                    returnValue = super.dispatchKeyEvent(event);
                } break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // setPageVisible(true) runs hideWebView, so releasing BACK slides the page away. Any
            // ACTION_UP is reported handled while the page is visible.
            if (lastKeyCode == KeyEvent.KEYCODE_BACK) {
                setPageVisible(true);
            }
            returnValue = true;
        } else {
            returnValue = super.dispatchKeyEvent(event);
        }


        return returnValue;
    }

    private void hideWebView() {
        LogUtils.d(TAG, "MoreLiveVideoView.hideMoreLiveVideoWebView");

        if (!animating) {
            lockAnimation();

            // Slides the container from its resting place up by one view height, e.g. from 0 to
            // -1920 on a view 1920 pixels tall.
            ObjectAnimator pageHideAnimator = ObjectAnimator.ofFloat(contentContainer, "translationY", 0, -getHeight());
            pageHideAnimator.setDuration(150);
            pageHideAnimator.addListener(new HideAnimatorListener(this));
            pageHideAnimator.start();
        }
    }

    private void lockAnimation() {
        animating = true;
        // The lock outlasts the 150 ms animations by 200 ms, so a show or hide request during or
        // just after one is dropped, not queued.
        handler.postDelayed(new UnlockAnimationRunnable(this), 350);
    }

    public void destroy() {
        LogUtils.d(TAG, "MoreLiveVideoView.destory()");

        // The web view is detached from the container before the proxy is destroyed.
        contentContainer.removeView(webViewProxy.getView());
        webViewProxy.destroy();
    }

    public void onUnderWebViewOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        LogUtils.d(TAG, "MoreLiveVideoView.onOverScrollFromUnderWebView deltaX = " + deltaX + ", deltaY = " + deltaY + ", scrollX = " + scrollX + ", scrollY=" + scrollY + ", scrollRangeX = " + scrollRangeX + ", scrollRangeY = " + scrollRangeY + ", maxOverScrollX = " + maxOverScrollX + ", maxOverScrollY = " + maxOverScrollY + ", isTouchEvent = " + isTouchEvent);

        // A deltaY of -150 passes the limit and opens the page, but only after the hint has been
        // enabled; -80 does nothing.
        if (deltaY < -100) {
            if (dragHintEnabled) {
                showWebView();
            }
        }
    }

    final boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        LogUtils.d(TAG, "MoreLiveVideoView.onOverScroll deltaX = " + deltaX + ", deltaY = " + deltaY + ", scrollX = " + scrollX + ", scrollY=" + scrollY + ", scrollRangeX = " + scrollRangeX + ", scrollRangeY = " + scrollRangeY + ", maxOverScrollX = " + maxOverScrollX + ", maxOverScrollY = " + maxOverScrollY + ", isTouchEvent = " + isTouchEvent);

        // Hides only when already at the end of the vertical range and deltaY exceeds 100, e.g.
        // scrollY 800 of range 800 with deltaY 120. It returns true in every case.
        if (scrollY == scrollRangeY) {
            if (deltaY > 100) {
                hideWebView();
            }
        }

        return true;
    }

    /**
     * true hides with the slide-up animation. false hides at once without animation, clears the
     * mask and runs the page's videoPageHide script.
     */
    public void setPageVisible(boolean visible) {
        if (visible) {
            hideWebView();
        } else {
            contentContainer.setVisibility(GONE);
            setMaskVisible(false);

            webViewProxy.loadUrl("javascript:window.videoPageHide()");
        }
    }

    protected void showWebView() {
        LogUtils.d(TAG, "MoreLiveVideoView.showMoreLiveVideoWebView");

        // The hint is dismissed even when the animation lock turns the rest of this call into a
        // no-op.
        if (dragHintView != null) {
            dragHintView.setVisibility(GONE);
        }

        if (!animating) {
            lockAnimation();

            contentContainer.setVisibility(VISIBLE);
            setMaskVisible(true);

            // Starts one view height above and slides down to 0 over 150 ms;
            // PageShowAnimatorListener runs the page script when it ends.
            ObjectAnimator pageShowAnimator = ObjectAnimator.ofFloat(contentContainer, "translationY", -getHeight(), 0);
            pageShowAnimator.setDuration(150);
            pageShowAnimator.addListener(new PageShowAnimatorListener(this));
            pageShowAnimator.start();

            // Counted only when an animation actually starts, not for calls dropped by the lock.
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT189");
        }
    }

    private void initDragHint(final Context context) {
        // Once VideoConfig records the hint as shown, no hint view is built and dragHintView stays
        // null, which every other hint method checks.
        if (!VideoConfig.getInstance().isDragHintShown()) {
            ViewConfiguration config = ViewConfiguration.get(context);
            int minFlingVelocity = config.getScaledMinimumFlingVelocity();
            int maxFlingVelocity = config.getScaledMaximumFlingVelocity();

            // The threshold sits 80% of the way from the minimum to the maximum fling velocity.
            // With 50 and 8000 that is 50 + 6360 = 6410, which the cap below lowers to 6000.
            int flingHold = minFlingVelocity + (int)((maxFlingVelocity - minFlingVelocity) * 0.8);

            if (flingHold > 6000) {
                flingHold = 6000;
            }

            LogUtils.d(TAG, "TransparentDragView.onFling, minFlingVelocity = " + minFlingVelocity + ", maxFlingVelocity +  = " + maxFlingVelocity + ", flingHold = " + flingHold);

            GestureDetector gestureDetector = new GestureDetector(context, new FlingGestureListener(this, flingHold));

            dragHintView = new DragHintView(this, context, gestureDetector);

            LinearLayout tipsContainer = new LinearLayout(context);
            tipsContainer.setOrientation(LinearLayout.HORIZONTAL);
            tipsContainer.setGravity(Gravity.CENTER_VERTICAL);
            dragHintView.addView(tipsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            ImageView arrowIcon = new ImageView(context);
            arrowIcon.setImageDrawable(ResourceUtils.getDrawable("video_live_up_arrow"));
            tipsContainer.addView(arrowIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView tipsView = new TextView(context);
            tipsView.setText(ResourceUtils.getString("video_live_video_drag_to_switch"));
            tipsView.setTextColor(ResourceUtils.getColor("video_common_color_a5"));
            tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen("video_dp_16"));
            LinearLayout.LayoutParams tipsLayouotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipsLayouotParams.setMargins(ResourceUtils.getDimen("video_dp_4"), 0, 0, 0);
            tipsContainer.addView(tipsView, tipsLayouotParams);

            addView(dragHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // The hint stays hidden here; tryShowDragHint makes it visible later.
            dragHintView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Also clears the mask that tryShowDragHint turned on. The mask stays as is when no hint view
     * exists.
     */
    final void hideDragHint() {
        if (dragHintView != null) {
            dragHintView.setVisibility(GONE);
            setMaskVisible(false);
        }
    }
}
