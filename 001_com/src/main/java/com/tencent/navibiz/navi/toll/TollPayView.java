/*
 * Shows highway toll payment icons as a row of images in a card that animates its height and alpha
 * when shown or hidden. Highway data goes into updateInfo and on to the presenter, which calls
 * back showIcons, hideIcons or clearIcons. showIcons keeps a copy of the resource ids in
 * drawableIds and queues renderToll through ThreadPool.runUITask. renderToll resets the sizes and
 * narrows the icons when there are more than six outside layout mode 1; drawIcons then adds one
 * ImageView per id, with Space views between them. onWidthChanged recomputes spacing and
 * re-renders the stored ids.
 */
package com.tencent.navibiz.navi.toll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ThreadPool;

import app.anim.AnimationConfig.Interpolators;
import app.device3.ScreenAdapter2;
import qualatix.TollPayTypeContract;
import qualatix.TollPayTypePresenter;
import qualatix.TollPayTypeView;
import skin.theme.SkinViewAttrUtils;

import java.util.ArrayList;
import java.util.List;

public class TollPayView extends BaseView<HighwayInstructionInfo> implements TollPayTypeView {
    /**
     * Created in the constructor with this view as its callback target; isAutoHideEnabled,
     * updateInfo and pausePresenter all delegate to it.
     */
    public TollPayTypeContract presenter;

    public ViewGroup rootLayout;

    /**
     * Pixel sizes for icons and gaps, recomputed by initDimens, updateLayoutSize and renderToll,
     * and read by drawIcons when it adds views.
     */
    public int itemWidth;
    public int itemHeight;
    public int spaceWidth;
    public int edgePadding;

    public int totalWidth;

    /**
     * Last non-empty id list given to showIcons, kept so onWidthChanged can redraw it; until then
     * it is empty, so a width change renders nothing.
     */
    public List<Integer> drawableIds = new ArrayList<>();

    public TollPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEmptyTouchListener(this);
        presenter = new TollPayTypePresenter(this);
        // Must be looked up before initDimens, because updateLayoutSize writes rootLayout's layout
        // width; getRoot looks up the same id again on each call.
        rootLayout = (ViewGroup) findViewById(R.id.pll_toll_pay_type_info_root);
        initDimens();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.view_navi_toll_pay;
    }

    @Override
    public int getPriority() {
        return 9000;
    }

    @Override
    public int getCalculateHeight() {
        return getViewHeight();
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_84);
    }

    @Override
    public boolean shouldAnimateHeightOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateAlphaOnShow() {
        return true;
    }

    @Override
    public PathInterpolator getViewAnimInterpolatorForShow() {
        return Interpolators.fastOutSlowIn();
    }

    @Override
    public int getViewAlphaAnimDurationForShow() {
        return 200;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return presenter.canShow();
    }

    @Override
    public void onHeightAnimUpdate(ValueAnimator animator) {
        // The cast requires a float-valued animator, and the height is truncated to whole pixels,
        // so 83.7 becomes 83.
        float value = (float) animator.getAnimatedValue();
        ViewGroup.LayoutParams params = getRoot().getLayoutParams();
        params.height = (int) value;
        getRoot().setLayoutParams(params);
    }

    @Override
    public boolean shouldAnimateHeightOnHide() {
        return true;
    }

    @Override
    public boolean shouldAnimateAlphaOnHide() {
        return true;
    }

    @Override
    public int getViewAlphaAnimDurationForHide() {
        return 100;
    }

    @Override
    public void onHidden() {
        super.onHidden();
    }

    @Override
    public ViewGroup getRoot() {
        return (ViewGroup) findViewById(R.id.pll_toll_pay_type_info_root);
    }

    @Override
    public void manualHide() {
        presenter.show();
    }

    @Override
    public void clearManualHide() {
        presenter.hide();
    }

    public void updateInfo(HighwayInstructionInfo highwayInstructionInfo) {
        presenter.updateInfo(highwayInstructionInfo);
    }

    @Override
    public void showIcons(List<Integer> drawables) {
        // Null or empty input returns early, leaving the icons already drawn and drawableIds as
        // they were.
        if (drawables == null || drawables.isEmpty()) {
            return;
        }
        drawableIds.clear();
        drawableIds.addAll(drawables);
        postRender(drawables);
    }

    @Override
    public void clearIcons() {
        show();
    }

    @Override
    public void hideIcons() {
        // Removes the icons as well as hiding the card.
        clearRoot();
        hide();
    }

    public void pausePresenter() {
        presenter.clear();
    }

    public void setSmallLayout() {
        // Width fills the parent and height is the dp_84 dimension; the root is cast to
        // LinearLayout to centre the icons, so the root must be one.
        ViewGroup.LayoutParams layoutParams = getRoot().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_84);
        ((LinearLayout) getRoot()).setGravity(Gravity.CENTER);
        getRoot().setLayoutParams(layoutParams);
    }

    public void setLargeLayout() {
        ViewGroup.LayoutParams layoutParams = getRoot().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_72);
        ((LinearLayout) getRoot()).setGravity(Gravity.CENTER);
        getRoot().setLayoutParams(layoutParams);
    }

    public final void updateLayoutSize(int width) {
        // Spacing follows the given width: above dp_400 the gap is dp_18, otherwise dp_8.
        if (width > getResources().getDimensionPixelOffset(R.dimen.dp_400)) {
            spaceWidth = getResources().getDimensionPixelOffset(R.dimen.dp_18);
        } else {
            spaceWidth = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        }
        // Layout mode 1 overrides width, spacing and icon size whatever width was passed in.
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            totalWidth = getResources().getDimensionPixelOffset(R.dimen.dp_580);
            spaceWidth = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_36);
            itemHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        }
        // The root's width is set to totalWidth rather than to the width argument, by changing its
        // params object in place.
        rootLayout.getLayoutParams().width = totalWidth;
    }

    @Override
    public boolean isVisible() {
        // With no live navi view reference, the card is reported as visible.
        if (naviViewRef != null && naviViewRef.get() != null) {
            return naviViewRef.get().isCardVisible();
        }
        return true;
    }

    /**
     * Starts from the default sizes of 54 by 72 dp icons, the guide card width and 12 dp edge
     * padding, then applies the width rules.
     */
    public final void initDimens() {
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_54);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.dp_72);
        totalWidth = getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
        edgePadding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        updateLayoutSize(totalWidth);
    }

    public void onWidthChanged(int width) {
        updateLayoutSize(width);
        postRender(drawableIds);
    }

    private void renderToll(List<Integer> drawableResourceIds) {
        clearRoot();
        // Every render resets the sizes first, so a narrower item width from an earlier long list
        // does not carry over.
        initDimens();
        if (drawableResourceIds == null || drawableResourceIds.isEmpty()) {
            return;
        }
        int length = drawableResourceIds.size();
        // Outside layout mode 1, up to six icons keep the dp_54 width and more icons share the
        // width evenly. Example: totalWidth 400 px, spaceWidth 8 px, edgePadding 6 px and 8 icons
        // give (400 - 7*8 - 12) / 8 = 41 px after integer division.
        if (ScreenAdapter2.getLayoutModeType() != 1) {
            if (length <= 6) {
                itemWidth = getResources().getDimensionPixelOffset(R.dimen.dp_54);
            } else {
                edgePadding = getResources().getDimensionPixelOffset(R.dimen.dp_6);
                itemWidth = (totalWidth - (length - 1) * spaceWidth - edgePadding * 2) / length;
            }
        }
        drawIcons(drawableResourceIds, length);

    }

    private ImageView getImageView() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    public final void drawIcons(List<Integer> drawableResourceIds, int length) {
        int index = 0;
        // A Space of spaceWidth follows each icon except at the last index, so n icons get n - 1
        // gaps; null ids are logged and skipped but still advance index.
        for (int i = 0; i < length; i++) {
            Integer stateId = drawableResourceIds.get(i);
            if (stateId != null) {
                ImageView image = getImageView();
                SkinViewAttrUtils.setImageResource(getContext(), image, stateId);
                getRoot().addView(image, itemWidth, itemHeight);
                if (index < length - 1) {
                    getRoot().addView(new Space(getContext()), spaceWidth, 0);
                }
            } else {
                TLog.e("TollPayView", "drawable is null");
            }
            index++;
        }
    }

    public final void clearRoot() {
        getRoot().removeAllViews();
    }

    public final void postRender(List<Integer> drawableResourceIds) {
        // The list is captured by reference and only read when the queued task runs.
        ThreadPool.runUITask(() -> renderToll(drawableResourceIds));
    }
}
