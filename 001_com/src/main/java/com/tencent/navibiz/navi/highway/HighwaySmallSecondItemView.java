/*
 * Renders the second highway service block in the compact layout: a title, up to two icons, and a
 * distance with a tip line. The owning panel pushes lane data and titles in. Lane data goes to a
 * FeeDistancePresenterImpl built with this view as its argument, and results are drawn in the
 * TextPanelListener callbacks onIndexRange and onTextPair. Unlike the first block, updateLaneIcons
 * and setTitle also call show(), so new content makes the block appear. applyTheme restyles the
 * block from tollMode alone.
 */
package com.tencent.navibiz.navi.highway;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;

import skin.theme.SkinViewAttrUtils;

import java.util.List;

import app.skin3.ResourceUtils2;

import app.navi.guide.ValueListener;
import app.navi.guide.TextPanelListener;

import app.highway.FeeDistancePresenterImpl;

/**
 * <B>高速公路功能，第二个服务块</B>
 */
public class HighwaySmallSecondItemView extends BaseView<HighwayInstructionInfo> implements TextPanelListener {

    public ConstraintLayout rootLayout;
    public FrameLayout shadeLayout;
    public TextView titleTv;
    public LinearLayout itemContainer;
    public TextView distanceTv;
    public TextView distanceTipTv;

    public ValueListener presenter = new FeeDistancePresenterImpl(this);
    /**
     * Written only through setShowMoneyForHeight; the owning panel passes true when the remaining
     * fee distance is positive.
     */
    public boolean showMoney;

    public HighwaySmallSecondItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root_highway_item_second);
        shadeLayout = findViewById(R.id.fl_left_shade);
        titleTv = findViewById(R.id.tv_title);
        itemContainer = findViewById(R.id.ll_item_container);
        distanceTv = findViewById(R.id.tv_distance);
        distanceTipTv = findViewById(R.id.tv_distance_tip);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.view_highway_item_second_small;
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    @Override
    public int getViewHeight() {
        return 1;
    }

    @Override
    public void onPanelReset() {
        // do nothing
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void onIndexRange(List<Integer> itemIndexes, int itemSize, int marginSize) {
        // The row is rebuilt from scratch on each call. An empty list still leaves the container
        // visible but blank.
        itemContainer.removeAllViews();
        itemContainer.setVisibility(View.VISIBLE);

        // Shows at most two icons, so of 4 indexes only 0 and 1 appear. Each icon is a square of
        // itemSize pixels whose drawable resource id is the list entry.
        for (int i = 0; i < Math.min(itemIndexes.size(), 2); i++) {
            ImageView iconView = getImageView();
            int res = itemIndexes.get(i);
            SkinViewAttrUtils.setImageResource(getContext(), iconView, res);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemContainer.addView(iconView, itemSize, itemSize);
        }
    }

    public void updateLaneIcons(int mode, List<Integer> items) {
        // The presenter gets the mode before the list. show() then makes the block visible even
        // after the panel's guide reset has hidden it.
        presenter.onIntValue(mode);
        presenter.onListValue(items);
        show();
    }

    public void setTitle(String title) {
        // Uses the same title rule as the first block: trim, then strip the toll station and
        // service area words unless the title is exactly one of them; null or empty passes through
        // unchanged. The block is shown after every title change.
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            if (!"收费站".equals(title) && !"服务区".equals(title)) {
                title = title.replace("收费站", "").replace("服务区", "");
            }
        }

        this.titleTv.setText(title);
        this.show();
    }

    public void applyTheme(boolean isNight, int tollMode) {

        // Styling is applied in day and night mode alike, as in the first block; the skin
        // resources give the colors of the current mode. isNight is not read here.
        if (tollMode == 2) {
            // tollMode 2 picks the toll station background; any other value picks the service
            // background.
            this.rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_highway_toll_station));
        } else {
            this.rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_highway_service));
        }
        this.titleTv.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        this.distanceTv.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        this.distanceTipTv.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
    }

    @Override
    public void onTextPair(String number, String unit) {
        // Both views are forced visible here, since nothing else in this block sets their
        // visibility.
        distanceTv.setText(number);
        distanceTipTv.setText(unit);
        distanceTv.setVisibility(View.VISIBLE);
        distanceTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRichText(SpannableStringBuilder text) {
        // do nothing
    }

    /**
     * Stores the flag given by the owning panel; this method changes no view.
     */
    public void setShowMoneyForHeight(boolean showMoney) {
        this.showMoney = showMoney;
    }
}
