/*
 * Sizes and sets up a horizontal, centred lane strip for the floating window, reading its sizes
 * from dimension resources when constructed. The layout id, the root lookup and the root setup are
 * supplied through overrides of BaseView typed on LaneInfo.
 */
package com.tencent.navibiz.floatingwindow;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public class FloatingLaneLineInfoView extends BaseView<LaneInfo> {

    public int viewHeight;
    public int viewWidth;
    public int iconSize;
    public int itemMargin;
    /**
     * Starts at 6 and is changed only through setMaxLaneLineCount.
     */
    public int maxLaneCount = 6;
    public int laneWidth;
    public ArrayList<String> laneTexts = new ArrayList<>();
    public ArrayList<String> laneIcons = new ArrayList<>();
    public boolean hasLaneData = false;

    // 符号映射表
    public static final HashMap<Character, String> symbolNames =
            new HashMap<Character, String>(20) {{
                put('!', "text");
            }};

    public FloatingLaneLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 使用dimen资源初始化尺寸
        Resources resources = getResources();
        // laneWidth starts from one dimension resource and is replaced only when
        // setMaxLaneLineCount is called with 6.
        this.laneWidth = resources.getDimensionPixelOffset(R.dimen.card_480);
        this.viewHeight = resources.getDimensionPixelOffset(R.dimen.dp_88);
        this.viewWidth = resources.getDimensionPixelOffset(R.dimen.dp_88);
        this.iconSize = resources.getDimensionPixelOffset(R.dimen.dp_60);
        this.itemMargin = resources.getDimensionPixelOffset(R.dimen.dp_20);
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * 创建并配置图标视图
     */
    private ImageView getImageView() {
        // Each call builds a new ImageView. FIT_CENTER scales the drawable to fit its bounds while
        // keeping its aspect ratio.
        ImageView iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return iconView;
    }

    @Override
    public void initView() {
        // The root must be a LinearLayout, or the cast throws ClassCastException. It must also
        // already have layout params, or the width assignment throws NullPointerException.
        LinearLayout root = (LinearLayout) getRoot();
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER); // 居中
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // 设置宽高
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        root.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayout() {
        return R.layout.view_floating_navi_lane_line_info;
    }

    @Override
    public ViewGroup getRoot() {
        // Looked up by id on every call, so it returns null until the layout has been inflated
        // into this view.
        return findViewById(R.id.pll_floating_lane_info_root);
    }

    public void setMaxLaneLineCount(int maxLaneCount) {
        this.maxLaneCount = maxLaneCount;
        // Any other count keeps the current laneWidth, so switching away from 6 does not restore
        // the earlier width.
        if (maxLaneCount == 6) {
            laneWidth = getResources().getDimensionPixelOffset(R.dimen.dp_480);
        }
    }
}
