/*
 * Renders the first highway service block in the compact layout: a title, a row of up to five
 * icons, and a distance number with its unit. The owning panel pushes raw values in through
 * updateTollFee and updateLaneIcons, and these are handed to a FeeDistancePresenterImpl built with
 * this view as its argument. Output is drawn in the TextPanelListener callbacks onIndexRange and
 * onTextPair. initView must run before any method that touches the views, because the view fields
 * are assigned only there. instructionCount is set by the owning panel and decides in applyTheme
 * whether the block icons get loaded.
 */
package com.tencent.navibiz.navi.highway;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import skin.theme.SkinViewAttrUtils;

import java.util.List;

import app.skin3.ResourceUtils2;

import app.navi.guide.ValueListener;
import app.navi.guide.TextPanelListener;

import app.highway.FeeDistancePresenterImpl;

/**
 * <B>高速公路功能，第一个服务块</B>
 */
public class HighwaySmallFirstItemView extends BaseView<HighwayInstructionInfo> implements TextPanelListener {

    public ConstraintLayout rootLayout;
    public TextView titleTv;
    public LinearLayout itemContainer;
    public TextView distanceTv;
    public TextView distanceUnitTv;

    /**
     * Loaded lazily by applyTheme and kept afterwards, so each drawable is fetched at most once
     * per view instance.
     */
    public Drawable serviceAreaIcon;
    public Drawable tollStationIcon;
    public ValueListener presenter = new FeeDistancePresenterImpl(this);
    /**
     * Set by updateTollFee: true only for a strictly positive fee distance, so 0 and negative
     * values give false.
     */
    public boolean showMoney;
    /**
     * Number of highway instruction entries, written by setHighwayInstructionInfoCount; it stays 0
     * until that is called.
     */
    public int instructionCount;

    public HighwaySmallFirstItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.cl_root_highway_item);
        titleTv = findViewById(R.id.tv_title);
        itemContainer = findViewById(R.id.ll_item_container);
        distanceTv = findViewById(R.id.tv_distance);
        distanceUnitTv = findViewById(R.id.tv_distance_unit);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.view_highway_item_first_small;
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
        // Clearing first stops icons from piling up across refreshes. The container is made
        // visible even for an empty list, which leaves it shown but blank.
        itemContainer.removeAllViews();
        itemContainer.setVisibility(View.VISIBLE);

        // Caps the row at five icons, so with 7 indexes only indexes 0 to 4 are drawn. Each entry
        // is used directly as a drawable resource id, and each icon is added as a square of
        // itemSize pixels.
        for (int i = 0; i < Math.min(itemIndexes.size(), 5); i++) {
            ImageView iconView = getImageView();
            int res = itemIndexes.get(i);
            SkinViewAttrUtils.setImageResource(getContext(), iconView, res);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemContainer.addView(iconView, itemSize, itemSize);
        }
    }

    public void updateTollFee(float feeDistance) {
        // Only a positive distance counts as a fee. The distance views are shown before the value
        // goes to the presenter, whatever its sign.
        if (feeDistance > 0) {
            showMoney = true;
        } else {
            showMoney = false;
        }
        showDistanceViews();
        presenter.onFloatValue(feeDistance);
    }

    public void updateLaneIcons(int mode, List<Integer> items) {
        presenter.onIntValue(mode);
        presenter.onListValue(items);
    }

    public void setTitle(String title) {
        // Null or empty titles go straight to setText. Otherwise the text is trimmed, and unless
        // it is exactly the bare toll station or service area word, every occurrence of those two
        // words is removed: "  X服务区 " becomes "X", while "服务区" alone stays as it is.
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            if (!"收费站".equals(title) && !"服务区".equals(title)) {
                title = title.replace("收费站", "").replace("服务区", "");
            }
        }
        this.titleTv.setText(title);
    }

    public void applyTheme(boolean isNight, int tollMode) {
        // Icons are fetched only while the panel has at most one instruction entry: tollMode 2
        // loads the toll station drawable, tollMode 1 loads the service area drawable, and other
        // modes load none.
        if (this.instructionCount <= 1) {
            if (tollMode == 2) {
                if (this.tollStationIcon == null) {
                    this.tollStationIcon = ResourceUtils2.getDrawable(R.drawable.high_way_toll_station);
                }
            } else if (tollMode == 1) {
                if (this.serviceAreaIcon == null) {
                    this.serviceAreaIcon = ResourceUtils2.getDrawable(R.drawable.high_way_service_area);
                }
            }
        }
        // Mode 2 gets the toll station background; every other mode, including 1 and 0, gets the
        // service background.
        if (tollMode == 2) {
            this.rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_highway_toll_station));
        } else {
            this.rootLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_highway_service));
        }
        // All three text views take the same skin color, which is read again on each call.
        this.titleTv.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        this.distanceTv.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
        this.distanceUnitTv.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
    }

    public final void showDistanceViews() {
        this.distanceTv.setVisibility(View.VISIBLE);
        this.distanceUnitTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextPair(String number, String unit) {
        // Makes the distance views visible before filling them, so the pair appears even if no
        // updateTollFee came first.
        showDistanceViews();
        distanceTv.setText(number);
        distanceUnitTv.setText(unit);
    }

    @Override
    public void onRichText(SpannableStringBuilder text) {
        // do nothing
    }

    public void setHighwayInstructionInfoCount(int count) {
        this.instructionCount = count;
    }

    public void setTitleTvStartMarginByIsAddedReminder(boolean isAddedReminder) {
        // Guards calls made before initView has bound titleTv.
        if (titleTv == null) {
            return;
        }
        // The cast requires the title's parent to supply margin layout params. With a reminder
        // added the start margin is dp_64; otherwise it is dp_23.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleTv.getLayoutParams();
        if (isAddedReminder) {
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_64));
        } else {
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_23));
        }
        // Reassigning the params requests a new layout; changing the margin on the object alone
        // would not trigger one.
        titleTv.setLayoutParams(layoutParams);
    }
}
