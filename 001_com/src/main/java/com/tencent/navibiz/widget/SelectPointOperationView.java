/*
 * An overlay holding a marker image whose centre is reported as a point in the parent's
 * coordinates. Its margins are set relative to the surrounding content. When DensityAdapter
 * reports screen mode 2, both layout updates set the start margin to the content's right edge. In
 * other modes, updateLayoutParams reserves a fixed bottom margin, and applyMarginOffset places the
 * given offset at the top or bottom depending on the view config. Layout-mode changes for any
 * reason other than MODE_ONLY re-run updateLayoutParams.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.partner.screenadapt.AdaptReason;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

import app.display.DisplayUtil;

import app.device3.DensityAdapter;
import app.device3.LayoutAware;

public class SelectPointOperationView extends FrameLayout implements LayoutAware {

    public ImageView markerView;

    public SelectPointOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_point_operation, this);
        findViews();
    }

    public final void findViews() {
        markerView = findViewById(R.id.iv_marker);
    }

    public void updateLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Margins are only changed when the parent supplies MarginLayoutParams; with other params
        // the view is left untouched.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            if (DensityAdapter.getCurrentScreenMode(getResources()) == 2) {
                mlp.setMarginStart(getContentLeftMargin());
                mlp.setMarginEnd(0);
                mlp.topMargin = 0;
                mlp.bottomMargin = 0;
            } else {
                mlp.setMarginStart(0);
                mlp.setMarginEnd(0);
                mlp.topMargin = 0;
                mlp.bottomMargin = DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_580);
            }
            setLayoutParams(mlp);
        }
    }

    public void applyMarginOffset(int offsetDp) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            if (DensityAdapter.getCurrentScreenMode(getResources()) == 2) {
                mlp.setMarginStart(getContentLeftMargin());
                mlp.setMarginEnd(0);
                mlp.topMargin = 0;
                mlp.bottomMargin = 0;
            } else {
                // A missing view config is treated like fragmentOnTop being false, so the offset
                // goes to the bottom margin. The offset is written to the margin unchanged.
                ViewConfigInfo configInfo = getViewConfigInfo();
                if (configInfo != null && configInfo.fragmentOnTop) {
                    mlp.setMarginStart(0);
                    mlp.setMarginEnd(0);
                    mlp.topMargin = offsetDp;
                    mlp.bottomMargin = 0;
                } else {
                    mlp.setMarginStart(0);
                    mlp.setMarginEnd(0);
                    mlp.topMargin = 0;
                    mlp.bottomMargin = offsetDp;
                }
            }
            setLayoutParams(mlp);
        }
    }

    private int getContentLeftMargin() {
        Context context = getContext();
        // Prefers the right edge of the current fragment's view when the context implements
        // MainNaviViewApi and that edge is positive. Otherwise, for example before that view is
        // laid out, it falls back to the skin card width plus the card margin.
        if (context instanceof MainNaviViewApi) {
            Fragment fragment = ((MainNaviViewApi) context).getCurrentFragment();
            if (fragment != null && fragment.getView() != null) {
                int right = fragment.getView().getRight();
                if (right > 0) {
                    return right;
                }
            }
        }
        return DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.skin_card_width_2)
                + DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.card_really_margin);
    }

    private ViewConfigInfo getViewConfigInfo() {
        return (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
    }

    public PointF getMarkerPoint() {
        // Adds this view's position in its parent, the marker's position in this view and half the
        // marker's size, using integer division. For example, left 100, marker left 40 and width
        // 30 give x = 100 + 40 + 15 = 155. Before the first layout these positions are 0.
        long x = getLeft() + markerView.getLeft() + markerView.getWidth() / 2;
        long y = getTop() + markerView.getTop() + markerView.getHeight() / 2;
        TLog.d("SelectPointOperationView", "getMarkerPoint x = "
                + x + ", y = " + y + ", getTop() = " + getTop() + ", mMarkImgView.getTop() = " + markerView.getTop()
                + ", mMarkImgView.getHeight() = " + markerView.getHeight() + ", getLeft() = " + getLeft()
                + ", mMarkImgView.getLeft() = " + markerView.getLeft() + ", mMarkImgView.getWidth() = " + markerView.getWidth());
        return new PointF(x, y);
    }

    @Override
    public void onLayoutModeChanged(@NonNull LayoutMode oldMode, @NonNull LayoutMode newMode, @NonNull AdaptReason reason) {
        // MODE_ONLY changes are ignored; any other reason recomputes the margins from the current
        // screen mode.
        if (reason == AdaptReason.MODE_ONLY) {
            return;
        }
        updateLayoutParams();
    }
}
