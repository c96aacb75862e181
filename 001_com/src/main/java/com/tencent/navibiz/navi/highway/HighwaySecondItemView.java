/*
 * Renders the secondary highway item card: a title, at most two facility icons, a distance pair
 * that can go to either of two view pairs, and an optional money line. It is built with itself as
 * the listener of a FeeDistancePresenterImpl. setIconsAndShow forwards a count and an icon list to
 * that presenter. The TextPanelListener callbacks (onTextPair, onRichText, onIndexRange,
 * onPanelReset) write the results into the views. initView must have run before any setter or
 * callback, because each one dereferences the looked-up views.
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

import app.navi.guide.TextPanelListener;
import app.navi.guide.ValueListener;

import app.highway.FeeDistancePresenterImpl;

import java.util.List;

import app.skin3.ResourceUtils2;

import skin.theme.SkinViewAttrUtils;

public class HighwaySecondItemView extends BaseView<HighwayInstructionInfo> implements TextPanelListener {
    public ConstraintLayout rootLayout;
    public FrameLayout shadeLayout;
    public TextView titleView;
    public LinearLayout iconContainer;
    public TextView distanceView;
    public TextView distanceTipView;
    public TextView moneyView;

    public TextView distance2View;
    public TextView distanceTip2View;

    /**
     * When true, a reset hides the money line but keeps its space, so the card height stays the
     * same.
     */
    public boolean showMoneyForHeight;
    /**
     * Chooses which distance view pair onTextPair fills; the other pair is hidden.
     */
    public boolean dualMode;
    public ValueListener presenter;

    public HighwaySecondItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter receives this view as its TextPanelListener.
        presenter = new FeeDistancePresenterImpl(this);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root_highway_item_second);
        shadeLayout = findViewById(R.id.fl_left_shade);
        titleView = findViewById(R.id.tv_title);
        iconContainer = findViewById(R.id.ll_item_container);
        distanceView = findViewById(R.id.tv_distance);
        distanceTipView = findViewById(R.id.tv_distance_tip);
        moneyView = findViewById(R.id.tv_money);
        distance2View = findViewById(R.id.tv_distance2);
        distanceTip2View = findViewById(R.id.tv_distance_tip2);
    }

    @Override
    public int getLayout() {
        return R.layout.view_highway_item_second;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 1;
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    public void onIndexRange(List<Integer> arr, int w, int h) {
        iconContainer.removeAllViews();
        iconContainer.setVisibility(View.VISIBLE);
        // 最多显示2个图标，宽高都取w
        for (int i = 0; i < Math.min(arr.size(), 2); i++) {
            ImageView imageView = getImageView();
            SkinViewAttrUtils.setImageResource(this.getContext(), imageView, arr.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconContainer.addView(imageView, w, w);
        }
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    public void setShadeBg(int id) {
        shadeLayout.setBackground(ResourceUtils2.getDrawable(id));
    }

    public void setShowMoneyForHeight(boolean showMoneyForHeight) {
        this.showMoneyForHeight = showMoneyForHeight;
    }

    /**
     * Pushes the count before the list, then makes the view visible.
     */
    public void setIconsAndShow(int n, List<Integer> list) {
        presenter.onIntValue(n);
        presenter.onListValue(list);
        this.show();
    }

    /**
     * Null or empty titles go to the view unchanged. Otherwise the title is trimmed. If it is
     * exactly "收费站" or "服务区" it is kept as is, so the label does not become empty. Otherwise every
     * occurrence of both words is removed, for example "X服务区" becomes "X".
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            if ("收费站".equals(title) || "服务区".equals(title)) {
                // no op
            } else {
                title = title.replace("收费站", "").replace("服务区", "");
            }
        }
        titleView.setText(title);
        this.show();
    }

    /**
     * Type 2 takes the toll-station background, and any other type takes the service background.
     * All six text views get the same skin colour.
     */
    public void setStyle(boolean isDay, int type) {
        if (type == 2) {
            rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_highway_toll_station));
        } else {
            rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_highway_service));
        }
        titleView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        moneyView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        distanceView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        distanceTipView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        distance2View.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        distanceTip2View.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
    }

    public void setTitleMaxWidth(boolean showFee) {
        if (titleView == null) {
            return;
        }
        // The title gets a narrower limit (dp_122) when a fee is shown, leaving room for the money
        // text, and dp_132 otherwise.
        if (showFee) {
            titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dp_122));
        } else {
            titleView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dp_132));
        }
    }

    public void updateTitleMargin() {
        int marginStart = getResources().getDimensionPixelOffset(R.dimen.navi_fragment_navi_highway_second_title_left_margin);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)titleView.getLayoutParams();
        lp.leftMargin = marginStart;
    }

    @Override
    public void onPanelReset() {
        // INVISIBLE keeps the money line's space, while GONE collapses it.
        if (showMoneyForHeight) {
            moneyView.setVisibility(View.INVISIBLE);
        } else {
            moneyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextPair(String leftText, String rightText) {
        // Only one distance pair is visible at a time; the pair that is not chosen is set to GONE.
        if (this.dualMode) {
            distance2View.setText(leftText);
            distanceTip2View.setText(rightText);
            distance2View.setVisibility(View.VISIBLE);
            distanceTip2View.setVisibility(View.VISIBLE);

            distanceTipView.setVisibility(View.GONE);
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setText(leftText);
            distanceTipView.setText(rightText);
            distanceView.setVisibility(View.VISIBLE);
            distanceTipView.setVisibility(View.VISIBLE);

            distance2View.setVisibility(View.GONE);
            distanceTip2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRichText(SpannableStringBuilder spannableStringBuilder) {
        moneyView.setText(spannableStringBuilder);
        moneyView.setVisibility(View.VISIBLE);
    }
}
