/*
 * Lays out ViewPager pages as a stack. The page to the left fades out and shrinks. The current
 * page is at full scale. The page to its right rests behind it, smaller, dimmed and shifted down.
 * Every visible page is also shifted by −width × position, which cancels the pager's side-by-side
 * scroll so the pages overlap. The scales and factors come from the defaults or from a validated
 * constructor set. When an SRViewPager was supplied and its scrolling is off, transformPage
 * returns before changing anything.
 */
package com.tencent.wecarnavi.agent.ui.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.wecarnavi.agent.ui.common.sr.SRViewPager;
import com.tencent.wecarnavi.agent.ui.entry.DataDisplayHelper;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class StackTransformer implements ViewPager.PageTransformer {

    private String TAG = getClass().getSimpleName();

    private static final float DEFAULT_CURRENT_PAGE_SCALE    = 1.000F;
    /**
     * With the defaults, the scale changes by (1 − 0.88) / 2 = 0.06 per unit of position, so the
     * page right of the current one rests at 0.94.
     */
    private static final float DEFAULT_NEXT_PAGE_SCALE       = 0.880F;
    private static final float DEFAULT_STACK_HEIGHT_FACTOR   = 0.7F;
    private static final float DEFAULT_STACK_ALPHA_FACTOR    = 0.2F;

    private float mCurrentPageScale; // 当前显示页原始缩放
    private float mNextPageScale;    // 后一页面原始缩放
    private float mStackHeightFactor;
    private float mStackAlphaFactor;

    /**
     * Extra vertical shift in pixels per unit of position; every constructor forces 80 when no
     * positive value is given.
     */
    private int mTranslationDistance = 0;
    private SRViewPager mViewPager;

    public StackTransformer() {
        mTranslationDistance = 80;
        initDefaultValues();
    }

    public StackTransformer(SRViewPager viewPager) {
        mTranslationDistance = 80;
        mViewPager = viewPager;
        initDefaultValues();
    }

    public StackTransformer(int translationDistance,
                            float currentPageScale,
                            float nextPageScale,
                            float stackHeightFactor,
                            float stackAlphaFactor) {

        // 初始化偏移距离
        if (translationDistance <= 0) { // 统一取值
            mTranslationDistance = 80;
        } else {
            mTranslationDistance = translationDistance;
        }

        // 验证参数合法性
        if (!validateValues(currentPageScale,
                nextPageScale,
                stackHeightFactor,
                stackAlphaFactor)) {

            // If any one factor fails validation, all four are replaced by the defaults; the
            // distance has already been set on its own.
            initDefaultValues();
        } else {
            mCurrentPageScale = currentPageScale;
            mNextPageScale = nextPageScale;
            mStackHeightFactor = stackHeightFactor;
            mStackAlphaFactor = stackAlphaFactor;
        }
    }

    private void initDefaultValues() {
        this.mCurrentPageScale = DEFAULT_CURRENT_PAGE_SCALE; // 当前显示页原始缩放
        this.mNextPageScale = DEFAULT_NEXT_PAGE_SCALE;    // 后一页面原始缩放
        this.mStackHeightFactor = DEFAULT_STACK_HEIGHT_FACTOR;
        this.mStackAlphaFactor = DEFAULT_STACK_ALPHA_FACTOR;
    }

    /**
     * 页面切换偏移特效
     * 1. 特效在ViewPager重绘的时候执行，而有可能在滑动过程中去直接设置当前选中项，此时没有滑动动画，根据设计不能直接切换至滑动后的
     * 页面，所以在滑动过程中不显示非当前页面，其余仍然按照原方案处理
     */
    @Override
    public void transformPage(View page, float position) {
        DataDisplayHelper.logCurrentTime( "Animation transformPage Start");
        final float height = page.getHeight();
        final float width = page.getWidth();

        // Returning here leaves each page with the transform it last had.
        if ((mViewPager != null && !mViewPager.isScrollEnable())) {
            return;
        }

        if (position <= -1.0F) {
            // 在最左之外，这时不用显示
            page.setAlpha(0f);
            // At exactly −1 the hidden page is also pushed down one full height.
            if (position == -1.0F) {

                page.setTranslationY(height);
            }
        } else if (position <= 0f){
            // 前一页面向当前页滑动

            page.setAlpha(1f + position);

            // Example with the defaults: position −0.5 gives 1 + 0.06 × −0.5 = 0.97.
            final float scale = mCurrentPageScale + ((mCurrentPageScale - mNextPageScale)/2f)*position;
            
            page.setPivotX(width/2f);
            page.setPivotY(height/2f);
            
            page.setScaleX(scale);
            page.setScaleY(scale);

            float bottomY = height * mCurrentPageScale;
            float centerY = height * scale;
            // The height lost to scaling, halved and divided by the height factor. Example: height
            // 400, scale 0.97 gives 12 / 2 / 0.7 ≈ 8.57, so at −0.5 the translationY is −8.57 + 40
            // ≈ 31.4.
            float offsetY = (bottomY - centerY)/2f/mStackHeightFactor;
            float translationY = -offsetY - position*mTranslationDistance;
            page.setTranslationY(translationY);

            // Cancels the pager's horizontal offset so the page stays over the current slot.
            page.setTranslationX(page.getWidth() * position * -1); // side by side

        } else if (position <= 1f){
            // 当前页
            page.setAlpha(1f - position*mStackAlphaFactor);

            // The scale falls from 1.0 at position 0 to 0.94 at position 1 with the defaults.
            final float scale = mCurrentPageScale + ((mCurrentPageScale - mNextPageScale)/2f)*(-position);
            
            page.setPivotX(width/2f);
            page.setPivotY(height/2f);
                        
            page.setScaleX(scale);
            page.setScaleY(scale);
                        
            float bottomY = height * mCurrentPageScale;
            float centerY = height * scale;
            float offsetY = (bottomY - centerY)/2f/mStackHeightFactor;
            float translationY = -offsetY;
            page.setTranslationY(translationY);
                        
            page.setTranslationX(page.getWidth() * position * -1); // side by side

        } else if (position < 1.3F) {
            // 向后一页面滑出屏幕

            page.setAlpha(1f - mStackAlphaFactor);

            final float scale = mCurrentPageScale - ((mCurrentPageScale - mNextPageScale)/2f);
            
            page.setPivotX(width/2f);
            page.setPivotY(height/2f);

            page.setScaleX(scale);
            page.setScaleY(scale);

            float bottomY = height * mCurrentPageScale;
            float centerY = height * scale;
            float offsetY = (bottomY - centerY)/2f/mStackHeightFactor;
            float translationY = -offsetY + (position-1f)*mTranslationDistance;
            page.setTranslationY(translationY);
                        
            page.setTranslationX(page.getWidth() * position * -1); // side by side

        } else {
            // 在最右之外，这时不用显示
            page.setAlpha(0f);
        }

        DataDisplayHelper.logCurrentTime( "Animation transformPage End");
    }

    /**
     * Accepts currentPageScale in (0, 1], nextPageScale in (0, currentPageScale], and both factors
     * in [0, 1]. The first value that fails is logged and stops the checks.
     */
    private boolean validateValues(float currentPageScale, float nextPageScale, float stackHeightFactor, float stackAlphaFactor) {
        if ((currentPageScale <= 0F) || (currentPageScale > 1F)) {
            LogUtils2.e("Agent", "validateValues Fail, currentPageScale must be (0, 1]. currentPageScale=" + currentPageScale);
            return false;
        }
        if ((nextPageScale <= 0F) || nextPageScale > currentPageScale) {
            LogUtils2.e("Agent", "validateValues Fail, nextPageScale must be (0, currentPageScale). nextPageScale=" + nextPageScale);
            return false;
        }
        if ((stackHeightFactor < 0F) || stackHeightFactor > 1F) {
            LogUtils2.e("Agent", "validateValues Fail, stackHeightFactor must be (0, 1). stackHeightFactor=" + stackHeightFactor);
            return false;
        }
        if ((stackAlphaFactor < 0F) || stackAlphaFactor > 1F) {
            LogUtils2.e("Agent", "validateValues Fail, stackAlphaFactor must be (0, 1). stackAlphaFactor=" + stackAlphaFactor);
            return false;
        }
        return true;
    }
}
