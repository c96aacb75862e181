/*
 * Renders the single first highway item card: a title, up to five facility icons, distance and
 * unit text, a money line and an energy card bound from the current instruction. Values go in
 * through a FeeDistancePresenterImpl that is given this view as its TextPanelListener. The
 * callbacks then write the distance pair, the rich money text and the icon row into the views.
 * setMoneyValue, setIcons, setInfo and clearEnergy are the entry points. Each one relies on
 * initView having looked up the views.
 */
package com.tencent.navibiz.navi.highway;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

import servicearea.ChargeCardView;

import skin.theme.SkinViewAttrUtils;

public class HighwaySingleOneItemView extends BaseView<HighwayInstructionInfo> implements TextPanelListener {
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public LinearLayout iconContainer;
    public TextView distanceView;
    public TextView distanceUnitView;
    public TextView moneyView;
    public ValueListener presenter;

    public ChargeCardView energyView;
    /**
     * The instruction last passed to setInfo; it is stored as given.
     */
    public HighwayInstructionInfo currentInfo;

    public HighwaySingleOneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new FeeDistancePresenterImpl(this);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root_highway_item);
        titleView = findViewById(R.id.tv_title);
        iconContainer = findViewById(R.id.ll_item_container);
        moneyView = findViewById(R.id.tv_money);
        distanceView = findViewById(R.id.tv_distance);
        distanceUnitView = findViewById(R.id.tv_distance_unit);
        energyView = new ChargeCardView(findViewById(R.id.highway_energy_service_view));
    }

    @Override
    public int getLayout() {
        return R.layout.view_highway_item_first_1;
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

    /**
     * True only for a money value greater than zero; zero and negative values set it to false.
     */
    public boolean hasMoney;

    /**
     * The distance views are made visible before the value reaches the presenter, so they stay
     * shown whatever the presenter sends back.
     */
    public void setMoneyValue(float value) {
        if (value > 0) {
            hasMoney = true;
        } else {
            hasMoney = false;
        }
        showDistance();

        presenter.onFloatValue(value);
    }

    public void setIcons(int n, List<Integer> list) {
        presenter.onIntValue(n);
        presenter.onListValue(list);
    }

    /**
     * The energy card is bound with false as its second argument. The null check skips binding if
     * initView has not created the card.
     */
    public void setInfo(HighwayInstructionInfo info) {
        this.currentInfo = info;
        if (energyView != null) {
            energyView.bind(info, false);
        }
    }

    /**
     * Follows the same title rule as the secondary item: a bare "收费站" or "服务区" stays, and
     * otherwise both words are stripped, so "X收费站" becomes "X". Unlike the secondary item, this
     * method does not call show().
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
    }

    /**
     * Type 2 selects the toll-station background, and any other value selects the service
     * background. isDay is not read here.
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
        distanceUnitView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
    }

    public final void showDistance() {
        distanceView.setVisibility(View.VISIBLE);
        distanceUnitView.setVisibility(View.VISIBLE);
    }

    /**
     * Money is fully collapsed on reset; this card has no option to keep its space.
     */
    @Override
    public void onPanelReset() {
        moneyView.setVisibility(View.GONE);
    }

    @Override
    public boolean isAnimationEnabledForShow() {
        return false;
    }

    @Override
    public boolean isAnimationEnabledForHide() {
        return false;
    }

    public void clearEnergy() {
        if (energyView != null) {
            energyView.hideAll();
        }
    }

    @Override
    public void onTextPair(String leftText, String rightText) {
        showDistance();
        distanceView.setText(leftText);
        distanceUnitView.setText(rightText);
    }

    @Override
    public void onRichText(SpannableStringBuilder spannableStringBuilder) {
        moneyView.setText(spannableStringBuilder);
        moneyView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any previous icons and then adds up to five w-by-w images; h is not used. For
     * example, seven ids show the first five.
     */
    @Override
    public void onIndexRange(List<Integer> arr, int w, int h) {
        iconContainer.removeAllViews();
        iconContainer.setVisibility(View.VISIBLE);
        // 最多显示5个图标，宽高都取w
        for (int i = 0; i < Math.min(arr.size(), 5); i++) {
            ImageView imageView = getImageView();
            SkinViewAttrUtils.setImageResource(this.getContext(), imageView, arr.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iconContainer.addView(imageView, w, w);
        }
    }
}
