/*
 * Abstract page indicator that tracks a page count, a current page and a selectable flag, and
 * reports changes to subclasses through onPageCountChanged, onPageSelected and
 * onSelectableChanged. When attached to an SRViewPager it listens for page changes and drives the
 * pager, so selections from either side pass through selectPage. notifyIndicatorSelected handles a
 * tap on the indicator itself and adds an onIndicatorClicked callback to the listener.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.agent.ui.common.sr.SRViewPager;

@Keep
public abstract class PageIndicator extends FrameLayout {

    private boolean mSelectable = true;
    private int mPageCount = 0;
    /**
     * -1 means no page has been selected through an attached pager yet.
     */
    private int mCurrentPage = -1;
    private OnPageSelectListener mListener;
    private SRViewPager mViewPager;


    public abstract void onPageCountChanged(int originCount, int currentCount);

    public abstract void onPageSelected(int position);

    public abstract void onSelectableChanged(boolean selectable);

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // 指示器本身的点击会触发 ViewPager 的 onPageSelected, 并回调到此处
            selectPage(position);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the listener from the old pager to the new one and syncs to the new pager's current
     * item; passing null only detaches. mCurrentPage is kept, so a new pager already on that page
     * number triggers no callbacks.
     */
    public void setViewPager(SRViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }

        mViewPager = viewPager;

        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
            selectPage(mViewPager.getCurrentItem());
        }
    }

    public void setOnPageSelectListener(OnPageSelectListener onPageSelectListener) {
        mListener = onPageSelectListener;
    }

    public OnPageSelectListener getPageSelectListener() {
        return mListener;
    }


    public void setSelectable(boolean selectable) {
        if (selectable != mSelectable) {
            mSelectable = selectable;
            onSelectableChanged(mSelectable);
        }
    }

    public boolean getSelectable() {
        return mSelectable;
    }

    /**
     * Reports to the subclass on every call, even when the count is unchanged.
     */
    public void setPageCount(int count) {
        int originCount = mPageCount;
        mPageCount = count;
        onPageCountChanged(originCount, mPageCount);
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * 设置当前tab为第position个.
     *
     * @param position 位置索引
     */
    public void selectPage(int position) {
        // mCurrentPage is set before setCurrentItem, so when the pager's page-change callback
        // re-enters selectPage with the same position it returns at once and listeners are told
        // only once. Without a pager there is no duplicate check and every call notifies.
        if (mViewPager != null) {
            if (mCurrentPage == position) {
                return;
            }
            mCurrentPage = position;
            mViewPager.setCurrentItem(position, true);
        }

        if (mListener != null) {
            mListener.onPageSelected(position);
        }

        onPageSelected(position);
    }

    /**
     * onIndicatorClicked is sent even when the page was already current and selectPage returned
     * early.
     */
    public void notifyIndicatorSelected(int position) {
        // 通知页签被点击
        selectPage(position);
        OnPageSelectListener listener = getPageSelectListener();
        if (listener != null) {
            listener.onIndicatorClicked(position);
        }
    }

    public interface OnPageSelectListener {

        void onPageSelected(int position);

        void onIndicatorClicked(int position);
    }
}
