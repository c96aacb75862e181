/*
 * Hosts the highway guidance panel and switches it between two layout families. When
 * ScreenAdapter2.getLayoutModeType() returns 1, the compact first and second blocks are used.
 * Otherwise the full first and second blocks are used for more than one instruction entry, and a
 * single block for one entry or none. NaviGuidanceCallback events are routed to whichever family
 * the current mode selects. The entry list, the toll fee, and reset and visibility calls go to a
 * HighwayInfoPresenter built over this view, while updateLayout re-anchors two reminder
 * backgrounds and hooks to the blocks in use and the toggle callbacks show or hide them.
 */
package com.tencent.navibiz.navi.highway;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.pangu.scene.data.TollFeeInfo;

import java.util.ArrayList;

import app.navi.guide.TollFeeListener;
import app.navi.guide.NaviGuidanceCallback;

import app.device3.ScreenAdapter2;

import app.highway.HighwayInfoPresenter;

/**
 * <B>高速公路功能</B>
 */
public class HighwayView extends BaseView<ArrayList<HighwayInstructionInfo>> implements NaviGuidanceCallback {

    public HighwayFirstItemView firstItemView;
    public HighwaySingleOneItemView singleOneItemView;
    public HighwaySecondItemView secondItemView;
    public HighwaySmallFirstItemView smallFirstItemView;
    public HighwaySmallSecondItemView smallSecondItemView;
    /**
     * Current entry list. While it is null, updateLayout does nothing.
     */
    public ArrayList<HighwayInstructionInfo> highwayInfos;
    public TollFeeListener presenter = new HighwayInfoPresenter(this);
    public View sflViewGroup;
    public View firstReminderBg;
    public View firstReminderHook;
    public View secondReminderBg;
    public View secondReminderHook;
    public ConstraintLayout rootLayout;

    /**
     * Widths in pixels from dimension resources, set in initView and read again on each
     * non-compact updateLayout pass.
     */
    public int firstItemWidth;
    public int panelContainerWidth;
    /**
     * Width and entry count from the last resize. updateLayout compares against them so that item
     * widths are recomputed only when one of the two changes; both start at 0.
     */
    public int lastPanelContainerWidth;
    public int lastInstructionCount;

    public HighwayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.view_highway;
    }

    @Override
    public int getViewHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_208);
    }

    @Override
    public int getPriority() {
        return 1000;
    }

    @Override
    public boolean shouldAnimateTranslationOnShow() {
        return true;
    }

    @Override
    public boolean shouldAnimateTranslationOnHide() {
        return true;
    }

    public void reset() {
        // Clearing the list makes later updateLayout calls return at once until setHighwayInfos
        // supplies a new list.
        highwayInfos = null;
        presenter.onHide();
    }

    @Override
    public void initView() {
        firstItemView = findViewById(R.id.first_highway_view);
        singleOneItemView = findViewById(R.id.single_highway_view);
        secondItemView = findViewById(R.id.second_highway_view);
        smallFirstItemView = findViewById(R.id.first_highway_view_small);
        smallSecondItemView = findViewById(R.id.second_highway_view_small);
        firstReminderBg = findViewById(R.id.first_reminder_bg);
        firstReminderHook = findViewById(R.id.first_reminder_hook);
        secondReminderBg = findViewById(R.id.second_reminder_bg);
        secondReminderHook = findViewById(R.id.second_reminder_hook);

        firstItemWidth = getResources().getDimensionPixelOffset(R.dimen.navi_fragment_navi_highway_panel_first_item_width);
        panelContainerWidth = getResources().getDimensionPixelOffset(R.dimen.navi_fragment_navi_panel_container_width);
        this.rootLayout = findViewById(R.id.cl_root_highway);

        // Runs last so that rootLayout is already bound; if it ran earlier, the null guard would
        // skip it.
        setRootAccessibilityDescription();
    }

    public final void setRootAccessibilityDescription() {
        if (rootLayout != null) {
            rootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Makes the whole panel one accessibility node with a fixed spoken description.
            rootLayout.setContentDescription("查看全程服务区;查看服务区");
        }
    }

    public void updateLayout() {
        // There is nothing to lay out before the first setHighwayInfos or after reset.
        if (highwayInfos == null) {
            return;
        }
        // In compact mode only the small first block is made visible. The small second block
        // starts hidden and is shown later by onTitleText or by its own setTitle and
        // updateLaneIcons.
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            firstItemView.setVisibility(GONE);
            singleOneItemView.setVisibility(GONE);
            smallFirstItemView.setVisibility(VISIBLE);
            secondItemView.setVisibility(GONE);
            smallSecondItemView.setVisibility(GONE);

            // Each reminder view is pinned to the top-right corner of its block by constraining
            // its right and top edges to that block's edges; in compact mode the small blocks are
            // the targets.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstReminderBg.getLayoutParams();
            layoutParams.rightToRight = R.id.first_highway_view_small;
            layoutParams.topToTop = R.id.first_highway_view_small;
            firstReminderBg.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstReminderHook.getLayoutParams();
            firstLayoutParams.rightToRight = R.id.first_highway_view_small;
            firstLayoutParams.topToTop = R.id.first_highway_view_small;
            firstReminderHook.setLayoutParams(firstLayoutParams);

            ConstraintLayout.LayoutParams secondLayoutParams = (ConstraintLayout.LayoutParams) secondReminderBg.getLayoutParams();
            secondLayoutParams.rightToRight = R.id.second_highway_view_small;
            secondLayoutParams.topToTop = R.id.second_highway_view_small;
            secondReminderBg.setLayoutParams(secondLayoutParams);

            ConstraintLayout.LayoutParams firstHookParams = (ConstraintLayout.LayoutParams) secondReminderHook.getLayoutParams();
            firstHookParams.rightToRight = R.id.second_highway_view_small;
            firstHookParams.topToTop = R.id.second_highway_view_small;
            secondReminderHook.setLayoutParams(firstHookParams);

        } else {
            smallFirstItemView.setVisibility(GONE);
            smallSecondItemView.setVisibility(GONE);

            // Two or more entries use the full first and second blocks. One entry or none,
            // including an empty list, uses the single block.
            int size = highwayInfos.size();
            if (size > 1) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstReminderBg.getLayoutParams();
                layoutParams.rightToRight = R.id.first_highway_view;
                layoutParams.topToTop = R.id.first_highway_view;
                firstReminderBg.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstReminderHook.getLayoutParams();
                firstLayoutParams.rightToRight = R.id.first_highway_view;
                firstLayoutParams.topToTop = R.id.first_highway_view;
                firstReminderHook.setLayoutParams(firstLayoutParams);

                ConstraintLayout.LayoutParams secondLayoutParams = (ConstraintLayout.LayoutParams) secondReminderBg.getLayoutParams();
                secondLayoutParams.rightToRight = R.id.second_highway_view;
                secondLayoutParams.topToTop = R.id.second_highway_view;
                secondReminderBg.setLayoutParams(secondLayoutParams);

                ConstraintLayout.LayoutParams firstHookParams = (ConstraintLayout.LayoutParams) secondReminderHook.getLayoutParams();
                firstHookParams.rightToRight = R.id.second_highway_view;
                firstHookParams.topToTop = R.id.second_highway_view;
                secondReminderHook.setLayoutParams(firstHookParams);

                firstItemView.setVisibility(View.VISIBLE);
                secondItemView.setVisibility(View.VISIBLE);
                singleOneItemView.setVisibility(View.GONE);
            } else {
                // Only the first reminder is re-anchored, to the single block; the second reminder
                // keeps whatever anchor it already had.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstReminderBg.getLayoutParams();
                layoutParams.rightToRight = R.id.single_highway_view;
                layoutParams.topToTop = R.id.single_highway_view;
                firstReminderBg.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstReminderHook.getLayoutParams();
                firstLayoutParams.rightToRight = R.id.single_highway_view;
                firstLayoutParams.topToTop = R.id.single_highway_view;
                firstReminderHook.setLayoutParams(firstLayoutParams);

                firstItemView.setVisibility(View.GONE);
                secondItemView.setVisibility(View.GONE);
                singleOneItemView.setVisibility(View.VISIBLE);
            }

            // Read again on each pass so a changed dimension is picked up; the field copy is kept
            // for the comparison below.
            int panelContainerWidth = getResources()
                    .getDimensionPixelOffset(R.dimen.navi_fragment_navi_panel_container_width);

            this.panelContainerWidth = panelContainerWidth;

            // Resizing happens only when the width or the entry count has changed since the last
            // resize. For example, a first call with 3 entries and width W compares against 0 and
            // 0, resizes, and records W and 3. A second call with 3 entries and W skips this
            // block, while a call with 1 entry resizes again. Compact mode never records these
            // values.
            if (lastPanelContainerWidth != panelContainerWidth || lastInstructionCount != size) {

                if (highwayInfos != null) {
                    lastPanelContainerWidth = panelContainerWidth;
                    lastInstructionCount = size;
                    firstItemWidth = getResources().getDimensionPixelOffset(R.dimen.navi_fragment_navi_highway_panel_first_item_width);
                    // Start margin in pixels for the second block.
                    int startMarginResId = getResources().getDimensionPixelOffset(R.dimen.navi_fragment_navi_highway_panel_second_item_start_margin);
                    if (size <= 1) {
                        // One block fills the whole panel container width.
                        setViewWidth(singleOneItemView, panelContainerWidth);
                    } else {
                        // The margin is written into the same params object that setViewWidth
                        // below passes back to setLayoutParams, and that call is what makes the
                        // margin take effect.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) secondItemView.getLayoutParams();
                        layoutParams.leftMargin = startMarginResId;
                        // Both blocks get the first-item width, and the second block's title
                        // margin is recomputed after its size changes.
                        setViewWidth(firstItemView, firstItemWidth);
                        setViewWidth(secondItemView, firstItemWidth);
                        secondItemView.updateTitleMargin();
                    }
                }
            }
        }
    }

    @Override
    public void onLaneInfoUpdate(int state, ArrayList<Integer> itemIndexes, boolean isNight, int type) {
        // Lane data for the second position goes to the small second block in compact mode and to
        // the full second block otherwise. The lane state is set before the style.
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            smallSecondItemView.updateLaneIcons(state, itemIndexes);
            smallSecondItemView.applyTheme(isNight, type);
        } else {
            secondItemView.setIconsAndShow(state, itemIndexes);
            secondItemView.setStyle(isNight, type);
        }
    }

    public void setTollFee(TollFeeInfo info) {
        presenter.onTollFeeUpdated(info);
    }

    /** 设置高速信息列表 */
    public void setHighwayInfos(ArrayList<HighwayInstructionInfo> highwayInfos) {
        // The list is stored before updateLayout, which reads it. Entry counts are passed after
        // the layout pass, with null counting as 0, and then the presenter gets the same list,
        // null included.
        this.highwayInfos = highwayInfos;
        updateLayout();
        if (firstItemView != null) {
            firstItemView.setHighwayInstructionInfoCount(highwayInfos == null ? 0 : highwayInfos.size());
        }

        // The small first block reads this count in applyTheme to decide whether to load its
        // icons, so the count affects later onLaneRefresh calls.
        if (smallFirstItemView != null) {
            smallFirstItemView.setHighwayInstructionInfoCount(highwayInfos == null ? 0 : highwayInfos.size());
        }

        presenter.onHighwayInfoUpdated(highwayInfos);
    }

    /**
     * Requires the view to have layout params already. Writing the width and reassigning the
     * params triggers a new layout.
     */
    public final void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public void setSflViewGroup(View sflViewGroup) {
        this.sflViewGroup = sflViewGroup;
    }

    @Override
    public void onHighwayInstruction(HighwayInstructionInfo info) {
        // Instruction info touches only the full blocks, and both the first block and the single
        // block are updated, whichever of them is visible.
        if (ScreenAdapter2.getLayoutModeType() != 1) {
            firstItemView.setInstructionInfo(info);
            singleOneItemView.setInfo(info);
        }
    }

    @Override
    public void onGuideEnd() {
        if (ScreenAdapter2.getLayoutModeType() != 1) {
            firstItemView.refreshEnergyService();
            singleOneItemView.clearEnergy();
        }
    }

    @Override
    public void onLaneRefresh(int index, ArrayList<Integer> itemIndexes, boolean isNight, int type) {
        // Lane refresh for the first position. Compact mode sends the index and list to the small
        // first block and then its theme; otherwise both the full first block and the single block
        // are updated.
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            smallFirstItemView.updateLaneIcons(index, itemIndexes);
            smallFirstItemView.applyTheme(isNight, type);
        } else {
            firstItemView.setItemState(index, itemIndexes);
            firstItemView.applyTypeStyle(isNight, type);

            singleOneItemView.setIcons(index, itemIndexes);
            singleOneItemView.setStyle(isNight, type);
        }
    }

    @Override
    public void onGuideReset() {
        // Both second blocks are hidden in either layout mode; onTitleText shows them again.
        secondItemView.hide();
        smallSecondItemView.hide();
    }

    @Override
    public void onHintText(String hint) {
        // The hint goes to all three first-position blocks regardless of mode, so each keeps the
        // text while hidden.
        firstItemView.setTitle(hint);
        singleOneItemView.setTitle(hint);
        smallFirstItemView.setTitle(hint);
    }

    @Override
    public void resetHideFlag() {
        // Delegates to the presenter's onDestroy.
        presenter.onDestroy();
    }

    @Override
    public void onRemainDistance(float feeDistance) {
        // A positive fee distance marks the second block to show the fee, and 0 or a negative
        // value clears it. In compact mode the small first block gets the distance; otherwise the
        // full first block and the single block get it.
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            smallFirstItemView.updateTollFee(feeDistance);
            if (feeDistance > 0) {
                smallSecondItemView.setShowMoneyForHeight(true);
            } else {
                smallSecondItemView.setShowMoneyForHeight(false);
            }
        } else {
            firstItemView.setScrollOffset(feeDistance);
            singleOneItemView.setMoneyValue(feeDistance);

            if (feeDistance > 0) {
                secondItemView.setShowMoneyForHeight(true);
            } else {
                secondItemView.setShowMoneyForHeight(false);
            }
        }
    }

    @Override
    public boolean isAutoHideEnabled() {
        // The answer comes straight from the presenter's visibility state.
        return presenter.isVisible();
    }

    @Override
    public void setTranslationY(float transY) {
        // The translation is applied to the group set by setSflViewGroup, not to this view; until
        // that group is set, the call has no effect.
        if (this.sflViewGroup != null) {
            this.sflViewGroup.setTranslationY(transY);
        }
    }

    @Override
    public void onTitleText(String title) {
        if (ScreenAdapter2.getLayoutModeType() == 1) {
            smallSecondItemView.setTitle(title);
            smallSecondItemView.show();
        } else {
            secondItemView.setTitle(title);
            secondItemView.show();
        }
    }

    @Override
    public void manualHide() {
        // Delegates to the presenter's onShow; this view changes nothing itself.
        presenter.onShow();
    }

    @Override
    public void onToggleState(boolean isNormal, boolean isHide) {
        // The second reminder background and hook are visible only while isHide is true, and the
        // second block's title width limit follows the same flag. The null checks cover calls made
        // before initView.
        if (secondItemView != null) {
            secondItemView.setTitleMaxWidth(isHide);
        }
        if (secondReminderBg != null) {
            secondReminderBg.setVisibility(isHide ? VISIBLE : GONE);
        }
        if (secondReminderHook != null) {
            secondReminderHook.setVisibility(isHide ? VISIBLE : GONE);
        }
    }

    @Override
    public void onCameraToggle(boolean isNormal, boolean isAllHide) {
        // Works like onToggleState, but for the first block and first reminder, driven by
        // isAllHide.
        if (firstItemView != null) {
            firstItemView.setTitleMaxWidth(isAllHide);
        }

        if (firstReminderBg != null) {
            firstReminderBg.setVisibility(isAllHide ? VISIBLE : GONE);
        }

        if (firstReminderHook != null) {
            firstReminderHook.setVisibility(isAllHide ? VISIBLE : GONE);
        }
    }

}
