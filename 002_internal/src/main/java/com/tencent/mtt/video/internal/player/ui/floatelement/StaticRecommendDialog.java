/*
 * A recommendation dialog with dialog size id 1 that animates in and out, accepts touches, closes
 * on an outside touch and destroys its web view on dismiss. It takes a share of the player panel
 * as its size. Its bottom sits just above the bottom control margin, or, in portrait with a known
 * button top, just above that button. Sizing and placement run through the base refreshLayout,
 * first from layoutPreview during construction.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.player.ui.H5VideoProductOperationController;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

public class StaticRecommendDialog extends RecommendWebDialog {
    public StaticRecommendDialog(PlayerController playerController, H5VideoProductOperationController controller, Context context, IVideoWebViewProxy webViewProxy, String url) {
        super(playerController, controller, context, webViewProxy, 1, url);

        setAnimations(createEnterAnimation(), createExitAnimation());
        setTouchEnabled(true);

        setDismissOnTouchOutside(true);
    }

    private Animation createEnterAnimation() {
        Animation enterAnimation = ResourceUtils.loadAnimation("video_static_recommend_enter_anim");
        enterAnimation.setRepeatCount(0);

        return enterAnimation;
    }

    private Animation createExitAnimation() {
        Animation exitAnimation = ResourceUtils.loadAnimation("video_static_recommend_exit_anim");
        exitAnimation.setRepeatCount(0);
        return exitAnimation;
    }

    /**
     * Runs from the base constructor while dialogWidth and dialogHeight are still -1, which equals
     * MATCH_PARENT, so the container first gets match-parent params; refreshLayout later
     * overwrites them in place.
     */
    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                dialogWidth, dialogHeight);
        container = new FrameLayout(context);

        return layoutParams;
    }

    @Override
    protected void layoutPreview() {
        // Makes the container transparent, replacing the base background colour.
        container.setBackgroundColor(0);
        refreshLayout();
    }

    /**
     * In landscape the width is 38% of the panel at a 5:4 ratio, e.g. 1920x1080 gives 729 by 583.
     * The height is then capped to the panel height minus both margins and two small gaps, and the
     * width is rebuilt as height times 1.25. In portrait the width is 68%, so a panel 1080 wide
     * gives 734 by 587.
     */
    @Override
    protected void setDialogSize() {
        int SD_MODE_MARGIN_TOP = playerUi.getTopMargin();
        int SD_MODE_MARGIN_BOTTOM = playerUi.getBottomMargin();

        final int panelWidth = getPanelWidth();
        final int panelHeight = getPanelHeight();

        LogUtils.d("Bubble", String.format("StaticRecommendDialog.setDialogSize panelWidth = %s, panelHeight = %s, topMargin = %s, bottomMargin = %s", panelWidth, panelHeight, SD_MODE_MARGIN_TOP, SD_MODE_MARGIN_BOTTOM));

        if (panelWidth > panelHeight) {
            dialogWidth = (int) (panelWidth * 0.38f);
            dialogHeight = (int) (dialogWidth / 1.250f);

            if (dialogHeight > panelHeight - SD_MODE_MARGIN_BOTTOM - SD_MODE_MARGIN_TOP - ResourceUtils.getDimension("video_dp_6") * 2) {
                dialogHeight = panelHeight - SD_MODE_MARGIN_BOTTOM - SD_MODE_MARGIN_TOP - ResourceUtils.getDimension("video_dp_6") * 2;
                dialogWidth = (int) (dialogHeight * 1.25f);
            }

        } else {
            dialogWidth = (int) (panelWidth * 0.68f);
            dialogHeight = (int) (dialogWidth / 1.25f);
        }
    }

    @Override
    protected void updateAnchorPosition() {
        // A button top of 0 means no known position, and the dialog falls back to the bottom
        // margin.
        int wmodeTop = playerUi.getStaticButtonTop();
        playerUi.getStaticButtonBottom();
        int btmMrg = playerUi.getBottomMargin();

        final int panelWidth = getPanelWidth();
        final int panelHeight = getPanelHeight();

        if (panelWidth > panelHeight) {
            // anchorY is a top offset, so this leaves the dialog's bottom edge a small gap above
            // the bottom margin. For example, panel height 1080, margin 100 and dialog height 583
            // give 397 minus that gap.
            anchorY = panelHeight - btmMrg - dialogHeight - ResourceUtils.getDimension("video_dp_1");
        } else {
            if (wmodeTop == 0) {
                anchorY = panelHeight - btmMrg - dialogHeight - ResourceUtils.getDimension("video_dp_1");
            } else {
                anchorY = wmodeTop - dialogHeight - ResourceUtils.getDimension("video_dp_1");
            }
        }

        LogUtils.d("Bubble", String.format("StaticRecommendDialog.setAnchorPosition panelWidth = %s, panelHeight = %s, bottomMargin = %s, mAnchorTopY = %s, staticBtnTop = %s", panelWidth, panelHeight, btmMrg, anchorY, wmodeTop));
    }

    @Override
    protected void doDismiss() {
        // The web view is released after the base dismissal runs.
        super.doDismiss();
        destroyWebView();
    }
}
