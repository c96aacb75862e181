/*
 * A type-2 recommend web dialog that fills the whole panel but dispatches touches to its children
 * only inside a centered band. applyLayoutSize works out that band from the panel's aspect ratio
 * and passes it to TouchAreaLayout, which createLayoutParams installs as the container. The bounds
 * reach the layout only if the container is already a TouchAreaLayout when applyLayoutSize runs.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.player.ui.H5VideoProductOperationController;
import com.tencent.mtt.video.internal.player.ui.PlayerController;

public class ProductOperationDialog extends RecommendWebDialog {
    public ProductOperationDialog(PlayerController controller, H5VideoProductOperationController node, Context context,
                                IVideoWebViewProxy container, String url) {
        super(controller, node, context, container,
                2, url);
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        // The arguments map extraMarginX, extraMarginY, extraMarginZ and extraPadding to left,
        // top, right and bottom. They hold whatever the margins are at this point until
        // applyLayoutSize calls setBounds.
        container = new TouchAreaLayout(context, extraMarginX, extraMarginY, extraMarginZ, extraPadding);
        return lp;
    }

    @Override
    protected void layoutPreview() {
        refreshLayout();
    }

    @Override
    protected void setDialogSize() {
        // The dialog takes the full panel size, and the touchable band is cut out of it in
        // applyLayoutSize.
        dialogWidth = getPanelWidth();
        dialogHeight = getPanelHeight();
    }

    @Override
    protected void initExtraViews() {

    }

    private class TouchAreaLayout extends FrameLayout {
        private int mLeft;
        private int mTop;
        private int mRight;
        private int mBottom;
        private boolean mGestureInArea;

        public TouchAreaLayout(Context context, int left, int top, int right, int bottom) {
            super(context);
            mLeft = left;
            mTop = top;
            mRight = right;
            mBottom = bottom;
        }

        /**
         * Raw screen coordinates are shifted by the container's on-screen position so they match
         * the bounds. Edges are exclusive, so a touch exactly on a bound counts as outside.
         */
        private boolean isTouchInArea(float x, float y) {
            boolean result = false;

            if(container != null){
                int offset[] = new int[2];
                container.getLocationOnScreen(offset);
                x -= offset[0];
                y -= offset[1];
            }

            if(mLeft < x && mTop < y && mRight > x && mBottom > y) {
                result = true;
            }

            return result;
        }

        public void setBounds(int left, int top, int right, int bottom){
            mLeft = left;
            mTop = top;
            mRight = right;
            mBottom = bottom;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            boolean used = false;
            LogUtils.d("VideoProductOperationDialog", "husky - Touch On: " + event.getRawX() + " - " + event.getRawY());
            int action = event.getActionMasked();
            // The decision made at ACTION_DOWN holds for the whole gesture, so a drag that starts
            // inside keeps reaching the children after it leaves the band. A gesture that starts
            // outside is still dispatched for each event that lands inside. The flag resets on up
            // or cancel, and events that are not dispatched return false.
            if(action == MotionEvent.ACTION_DOWN) {
                mGestureInArea = isTouchInArea(event.getRawX(), event.getRawY());
            }
            if(mGestureInArea || isTouchInArea(event.getRawX(), event.getRawY())) {
                LogUtils.d("VideoProductOperationDialog", "husky - In Area");
                used = super.dispatchTouchEvent(event);
            } else {
                LogUtils.d("VideoProductOperationDialog", "husky - Out of Area");
            }
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mGestureInArea = false;
            }
            return used;
        }
    }

    @Override
    protected void applyLayoutSize() {
        super.applyLayoutSize();
        int justifiedPadding = 0;
        // adjust margin
        if(dialogWidth < dialogHeight) {
            extraMarginX = 0;
            extraMarginZ = dialogWidth;
            int dialogRealHeight = (int) (dialogWidth / 640.0 * 576.0);
            justifiedPadding = (int) (dialogRealHeight * 1.56);
            extraMarginY = (dialogHeight - justifiedPadding) / 2;
            extraPadding = extraMarginY + justifiedPadding;
        } else {
            // Landscape or square case: the band spans the full height, its width is 1.2 times
            // height×700/640, and it is centered horizontally. For example, 1280×720 gives 787, a
            // band of 944, a left of 168 and a right of 1112.
            extraMarginY = 0;
            extraPadding = dialogHeight;
            int dialogRealWidth = (int) (dialogHeight / 640.0 * 700.0);
            justifiedPadding = (int) (dialogRealWidth * 1.2);
            extraMarginX = (dialogWidth - justifiedPadding) / 2;
            extraMarginZ = extraMarginX + justifiedPadding;
        }
        if(container instanceof TouchAreaLayout){
            ((TouchAreaLayout)container).setBounds(extraMarginX, extraMarginY, extraMarginZ, extraPadding);
        }
    }

}
