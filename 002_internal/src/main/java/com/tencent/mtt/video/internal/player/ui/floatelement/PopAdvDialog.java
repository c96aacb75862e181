/*
 * Shows an advertising view from an IPopAdvProvider inside a dialog whose content frame already
 * holds a close button. bindAdvProvider copies the provider's touch, cancel, key and dim settings
 * onto the dialog, then picks landscape or portrait layout params from the VideoManager screen
 * size. It positions the window, inserts the provider view beneath the close button and shows the
 * dialog. refreshLayout repeats the size choice for the bound params while the dialog is up.
 * Back-key presses are consumed rather than closing it.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.ui.IPopAdvProvider;
import com.tencent.mtt.video.browser.export.player.ui.PopAdvDlgParams;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.PlayerHost;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.player.ui.base.VideoDialogBase;

public class PopAdvDialog extends VideoDialogBase {
    private Context context;

    /**
     * Params of the bound provider; they stay null until bindAdvProvider succeeds, and until then
     * refreshLayout does nothing.
     */
    private PopAdvDlgParams dlgParams;
    FrameLayout contentFrame = null;

    /**
     * Id passed to createCloseButton and matched in onClick to dismiss the dialog.
     */
    private int closeViewId = 1;

    public PopAdvDialog(PlayerHost host, Context context) {
        super(host, context);
        this.context = context == null ? host.getContext() : context;
        contentFrame = new FrameLayout(this.context);
        contentFrame.addView(createCloseButton(this.context, this, closeViewId));
        contentFrame.setBackgroundColor(ResourceUtils.getColor("video_recomm_bg"));
    }

    /**
     * Landscape means the VideoManager height is less than its width, so 1920x1080 picks
     * mDialogParamsLand. If the current orientation has no entry, defaultLayoutParams is used
     * instead.
     */
    private FrameLayout.LayoutParams chooseLayoutParams(PopAdvDlgParams params) {
        boolean isHori = VideoManager.getInstance().getHeight() < VideoManager.getInstance().getWidth();
        FrameLayout.LayoutParams contentLayoutParams = isHori ? params.mDialogParamsLand : params.mDialogParamsPortrait;
        if (contentLayoutParams == null) {
            contentLayoutParams = defaultLayoutParams();
        }

        return contentLayoutParams;
    }

    private void setLayoutParams(FrameLayout.LayoutParams params) {
        setContentView(contentFrame, params);

        computeLayoutParams(params);
    }

    /**
     * With TOP gravity, y is the distance from the top edge, so the offset from computeYOffset
     * centres the content vertically.
     */
    private void computeLayoutParams(FrameLayout.LayoutParams contentLayoutParams) {
        int offset = computeYOffset(contentLayoutParams);
        WindowManager.LayoutParams dialogParams = getLayoutParams();
        dialogParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        dialogParams.y = offset;
    }

    /**
     * Half the height left over after the content, e.g. a screen height of 1080 and content of 600
     * give 240.
     */
    private int computeYOffset(FrameLayout.LayoutParams contentLayoutParams) {
        return (VideoManager.getInstance().getHeight() - contentLayoutParams.height) / 2;
    }

    /**
     * Derives a size with a 0.56 ratio from the player area minus the controller's top and bottom
     * margins. For example, maxWidth 500 gives height round(500 / 0.56) = 893. If maxHeight is
     * 1000 that height is kept with width 500; otherwise the height is capped at maxHeight and
     * width becomes round(maxHeight * 0.56).
     */
    private FrameLayout.LayoutParams defaultLayoutParams() {
        int SD_MODE_MARGIN_TOP = ((PlayerController) host).getTopMargin();
        int SD_MODE_MARGIN_BOTTOM = ((PlayerController) host).getBottomMargin();

        int bottomInnerPadding = ResourceUtils.getDimension("video_dp_20");

        int maxWidth = host.getPlayerHeight() - SD_MODE_MARGIN_BOTTOM - SD_MODE_MARGIN_TOP - ResourceUtils.getDimension("video_dp_6") * 2;

        int maxHeight = host.getPlayerWidth() - bottomInnerPadding * 2;

        int height, width;
        height = Math.round((float) maxWidth / 0.56f);
        if (height < maxHeight) {
            width = maxWidth;
        } else {
            height = maxHeight;
            width = Math.round((float) height * 0.56f);
        }

        // On large screens both values are scaled by 600 over the shortest display side in dp. A
        // 1600 px short side at 320 dpi is 800 dp, giving a factor of 0.75. The dp value comes
        // from integer division before it is stored as a float.
        if (DeviceUtils.isLargeScreen(context)) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int min = Math.min(windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());

            float density = (min * 160) / DeviceUtils.getDensityDpi(context);
            density = 600.0f / density;
            height *= density;
            width *= density;
        }
        return new FrameLayout.LayoutParams(height, width);
    }

    public void refreshLayout() {
        // Nothing happens before a provider is bound or while the dialog is hidden.
        if (dlgParams != null && isDialogShowing()) {
            WindowManager.LayoutParams dialogParams = getLayoutParams();

            FrameLayout.LayoutParams contentLayoutParams = chooseLayoutParams(dlgParams);

            // Window size and content size come from the same params, so the frame fills the
            // window at the new orientation.
            dialogParams.width = contentLayoutParams.width;
            dialogParams.height = contentLayoutParams.height;
            dialogParams.y = computeYOffset(contentLayoutParams);

            contentFrame.setLayoutParams(contentLayoutParams);
            updateWindowLayout(dialogParams);
        }
    }

    public void bindAdvProvider(IPopAdvProvider ipop) {
        // A null provider, or a provider returning null params, leaves the dialog unbound and
        // unshown.
        if (ipop == null) {
            return;
        }

        PopAdvDlgParams params = ipop.getPopAdvDlgParams();

        if (params != null) {
            dlgParams = params;

            setTouchEnabled(params.mConsumeTouchEventOutSide);
            setDismissOnTouchOutside(params.mCanceledOnTouchOutside);
            setDialogCancelable(params.mCancelable);
            setKeyEnabled(params.mConsumeKeyEnent);
            setDimAmount2(params.mDialogDimAmount);

            FrameLayout.LayoutParams contentLayoutParams = chooseLayoutParams(params);

            // Sets the content view at the chosen size, then the window's top-centre gravity and
            // vertical offset.
            setLayoutParams(contentLayoutParams);

            // Without content params from the provider the ad view fills the frame, and the
            // default is stored back into the provider's params object.
            if (params.mContentLayoutParams == null) {
                params.mContentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // Inserting at index 0 puts the ad view beneath the close button added in the
            // constructor, because later children draw on top.
            contentFrame.addView(ipop.getPopAdvView(), 0, params.mContentLayoutParams);

            show2();
        }
    }

    @Override
    protected void doDismiss() {
        LogUtils.d("VideoProductOperationDialog", "doDismiss");
        super.doDismiss();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == closeViewId) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        // Back-key down events are consumed, so back does not close this dialog; the matching up
        // event and all other keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKey(arg0, keyCode, event);
    }


}
