/*
 * Hosts a web page inside a player dialog: a frame holding the web view, with a mask, an error
 * message and a loading spinner stacked above it in that order. The constructor calls buildViews,
 * which relies on the subclass hooks createLayoutParams (which must also create container),
 * initExtraViews and layoutPreview, then loads the url. Size and position come from refreshLayout.
 * It runs the overridable setDialogSize and updateAnchorPosition, then pushes dialogWidth,
 * dialogHeight, anchorX and anchorY into the container and, while the dialog is showing, into the
 * window. getPanelWidth and getPanelHeight let subclasses size against the player in the
 * orientation set by setOrientationMode.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.player.ui.H5VideoProductOperationController;
import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.player.ui.base.StatefulImageView;
import com.tencent.mtt.video.internal.player.ui.base.VideoDialogBase;

public class RecommendWebDialog extends VideoDialogBase {

    protected Context context;

    /**
     * Receives onVideoEnd when the back key is pressed.
     */
    protected H5VideoProductOperationController dialogCallback;

    protected IVideoWebViewProxy webViewProxy = null;
    protected View webView = null;
    protected String url = "";
    /**
     * Dialog size in pixels, -1 until setDialogSize fills it; applyLayoutSize, layoutPreview,
     * updateLayout and applyWindowParams all read it.
     */
    protected int dialogWidth = -1;
    protected int dialogHeight = -1;

    protected FrameLayout container;
    protected LinearLayout loadingLayout;
    protected StatefulImageView loadingSpinner;
    protected LinearLayout errorLayout;
    protected View maskView;

    protected int extraPadding;

    /**
     * Window offsets for top and centre-horizontal gravity, so anchorY is measured from the top
     * edge; updateAnchorPosition sets them.
     */
    protected int anchorY = -1;
    protected int anchorX = -1;
    protected int extraMarginX;
    protected int extraMarginY;
    protected int extraMarginZ;

    /**
     * 1 sizes the panel as portrait, 2 as landscape, and any other value uses the player's own
     * width and height; see getPanelWidth.
     */
    protected int orientationMode = 0;

    /**
     * Receives every click the dialog handles after the base class, including clicks on the error
     * hint with id 11.
     */
    protected View.OnClickListener clickListener = null;

    protected PlayerController playerUi = null;

    /**
     * buildViews runs inside this constructor, so any overridden hook it calls runs before the
     * subclass constructor body.
     */
    public RecommendWebDialog(PlayerController playerUi, H5VideoProductOperationController controller, Context context, IVideoWebViewProxy webViewProxy, int dialogSizeId, String url) {
        super(playerUi, context, dialogSizeId);
        this.context = context;
        this.webViewProxy = webViewProxy;
        this.url = url;
        this.dialogCallback = controller;
        this.playerUi = playerUi;
        buildViews();
    }

    private void buildViews() {
        // createLayoutParams must assign container here, because the next line uses it.
        FrameLayout.LayoutParams layoutParams = createLayoutParams();
        container.setLayoutParams(layoutParams);
        setScaleToScreen(false);
        FrameLayout.LayoutParams wlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setBackgroundColor(ResourceUtils.getColor("video_recomm_bg"));
        webView = webViewProxy.getView();
        // Clearing the web view background lets the container colour show through it.
        webView.setBackgroundColor(0);
        container.addView(webView, wlp);

        // The mask and the error layout are toggled together by setContentVisibility, so the mask
        // hides the web view behind the error message.
        maskView = new View(context);
        FrameLayout.LayoutParams maskLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setBackgroundColor(ResourceUtils.getColor("video_recomm_bg"));
        maskView.setVisibility(View.GONE);
        container.addView(maskView, maskLp);

        errorLayout = new LinearLayout(context);
        TextView textView1 = new TextView(context);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension("video_dp_12"));
        textView1.setTextColor(ResourceUtils.getColor("video_recomm_error"));
        TextView textView2 = new TextView(context);
        textView2.setTextColor(ResourceUtils.getColor("video_recomm_error_remen"));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension("video_dp_12"));
        // Only the middle part of the error text is clickable; its clicks reach onClick and so
        // clickListener.
        textView2.setOnClickListener(this);
        textView2.setId(11); // 错误提示中可点击的部分
        TextView textView3 = new TextView(context);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension("video_dp_12"));
        textView3.setTextColor(ResourceUtils.getColor("video_recomm_error"));
        LinearLayout.LayoutParams labelLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setText(ResourceUtils.getString("video_recomm_error_tips_prefix"));
        textView2.setText(ResourceUtils.getString("video_recomm_error_tips_middle"));
        textView3.setText(ResourceUtils.getString("video_recomm_error_tips_surfix"));
        errorLayout.addView(textView1, labelLayoutParams);
        errorLayout.addView(textView2, labelLayoutParams);
        errorLayout.addView(textView3, labelLayoutParams);
        errorLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams errorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorLp.gravity = Gravity.CENTER;
        container.addView(errorLayout, errorLp);

        loadingLayout = new LinearLayout(context);
        loadingSpinner = new StatefulImageView(context);
        TextView hint = new TextView(context);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension("video_dp_12"));

        LinearLayout.LayoutParams hintLayout =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLayout.leftMargin = ResourceUtils.getDimension("video_dp_8");
        LinearLayout.LayoutParams spinnerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayout.addView(loadingSpinner, spinnerLayout);
        if (loadingLayout != null && loadingSpinner != null) {
            FrameLayout.LayoutParams containerLayout = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerLayout.gravity = Gravity.CENTER;
            // The loading layout starts hidden; animateTo shows it and starts the spinner.
            loadingLayout.setVisibility(View.GONE);
            container.addView(loadingLayout, containerLayout);
        }

        // Subclass views are added after the built-in ones and so draw above them.
        initExtraViews();
        setContentView(container, layoutParams);
        // Applies window gravity and the current anchors before the preview layout and the page
        // load.
        computeLayoutParams(getLayoutParams());
        setTouchEnabled(false);
        setDismissOnTouchOutside(false);
        layoutPreview();
        Log.d("DialogCostTime", "loadUrl");
        // The page loads last, after every view is in place and sized.
        webViewProxy.loadUrl(url);
        LogUtils.d("VideoProductOperationDialog", "load recomm url " + url);
    }

    /**
     * Hook for subclasses: return the container's params and assign container; the base version
     * returns null.
     */
    protected FrameLayout.LayoutParams createLayoutParams() {
        return null;
    }

    /**
     * VISIBLE starts a 700 ms linear rotation of the spinner about its centre that restarts
     * without end; any other value stops it. The layout then takes the given visibility.
     */
    public void animateTo(int visibility) {
        if (visibility == View.VISIBLE) {
            RotateAnimation mRotateAnimation = new RotateAnimation(0,360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(700);
            mRotateAnimation.setRepeatMode(Animation.RESTART);
            mRotateAnimation.setRepeatCount(Animation.INFINITE);
            mRotateAnimation.setInterpolator(new LinearInterpolator());
            loadingSpinner.startAnimation(mRotateAnimation);
        } else {
            loadingSpinner.clearAnimation();
        }
        loadingLayout.setVisibility(visibility);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setContentVisibility(int visibility) {
        errorLayout.setVisibility(visibility);
        maskView.setVisibility(visibility);
    }

    protected void computeLayoutParams(WindowManager.LayoutParams dialogParams) {
        dialogParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        dialogParams.y = anchorY;
        dialogParams.x = anchorX;
    }

    /**
     * Lays out the web view at the current dialog size without waiting for the window; subclasses
     * may replace this step.
     */
    protected void layoutPreview() {
        webView.layout(0, 0, dialogWidth, dialogHeight);
    }

    /**
     * Only a change of mode triggers refreshLayout.
     */
    public void setOrientationMode(int mode) {
        if (orientationMode != mode) {
            orientationMode = mode;
            refreshLayout();
        }
    }

    protected void setDialogSize() {
        // For override
    }

    /**
     * The base places the window at x 0 and y 0 from the top centre.
     */
    protected void updateAnchorPosition() {
        // For override
        anchorX = 0;
        anchorY = 0;
    }

    /**
     * Edits the container's existing params in place without requesting a layout; updateLayout,
     * which refreshLayout calls next, applies the size.
     */
    protected void applyLayoutSize() {
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params != null) {
                params.width = dialogWidth;
                params.height = dialogHeight;
            }
        }
    }

    @Override
    protected void doDismiss() {
        LogUtils.d("VideoProductOperationDialog", "doDismiss");
        super.doDismiss();
    }

    protected void initExtraViews() {

    }

    public IVideoWebViewProxy getWebViewProxy() {
        return webViewProxy;
    }

    /**
     * Tells the page the player's state, as AdvController tells it about the dialog.
     */
    public void notifyPlayerState(int state) {
        // The state integer is passed unchanged to the page's onPlayerStateChanged function.
        if (webViewProxy != null) {
            webViewProxy.loadUrl("javascript:window.onPlayerStateChanged(" + state + ");");
        }
    }

    protected void destroyWebView() {
        if (webViewProxy != null) {
            webViewProxy.destroy();
        }
    }

    /**
     * 设置好dialog的大小和位置，并刷新dialog
     */
    public void refreshLayout() {
        // Order matters: the subclass anchor uses the dialogHeight just computed, and both must be
        // set before applyLayoutSize and updateLayout apply them.
        setDialogSize();
        updateAnchorPosition();
        applyLayoutSize();
        updateLayout();
    }


    /**
     * Mode 1 takes the shorter player side as the width and mode 2 the longer. For a 1920x1080
     * player this gives 1080 in mode 1, 1920 in mode 2 and the player width of 1920 otherwise.
     */
    protected int getPanelWidth() {
        int panelWidth = (orientationMode == 1 ? Math.min(
                playerUi.getPlayerWidth(), playerUi.getPlayerHeight()) : orientationMode == 2 ? Math
                .max(playerUi.getPlayerWidth(), playerUi.getPlayerHeight())
                : playerUi.getPlayerWidth());
        return panelWidth;
    }


    /**
     * Counterpart of getPanelWidth: for a 1920x1080 player, mode 1 gives 1920, mode 2 gives 1080
     * and other modes the player height of 1080.
     */
    protected int getPanelHeight() {
        return (orientationMode == 1 ? Math.max(playerUi.getPlayerWidth(), playerUi.getPlayerHeight()) : orientationMode == 2 ? Math
                .min(playerUi.getPlayerWidth(), playerUi.getPlayerHeight()) : playerUi.getPlayerHeight());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        LogUtils.d("VideoProductOperationDialog", "husky - onKey " + keyCode);
        // A back-key down tells the controller the video ended and consumes the event; the up
        // event and all other keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                dialogCallback.onVideoEnd();
                return true;
            }
        }
        return super.onKey(arg0, keyCode, event);
    }

    protected void updateLayout() {
        // While showing, the size and anchors go to the window; otherwise only the web view is
        // laid out again at the new size.
        if (isDialogShowing()) {
            applyWindowParams();
        } else if (webView != null) {
            webView.layout(0, 0, dialogWidth, dialogHeight);
        }
    }

    /**
     * Copies the size and anchors into the window params and applies them; nothing happens if the
     * base has no params.
     */
    public void applyWindowParams() {
        WindowManager.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            lp.y = anchorY;
            lp.x = anchorX;
            updateWindowLayout(lp);
        }
    }
}
