/*
 * Tracks the pager's scroll position through its own page-change callbacks and uses it to tell
 * whether the pager rests on its first or last page. The constructor registers the adapter on the
 * pager, so the tracked values follow every later scroll.
 */
package nio.overscroll.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import nio.widget.NioViewPager;

/** A pager stands at its start on the first page and at its end on the last, when not between pages. */
public class NioCustomViewPagerOverScrollDecorAdapter implements INioOverScrollDecoratorAdapter, ViewPager.OnPageChangeListener {

    protected final NioViewPager mViewPager;
    protected int mLastPagerPosition;
    /**
     * Fraction of the way from mLastPagerPosition to the next page; 0 only when the pager is
     * settled on a page.
     */
    protected float mLastPagerScrollOffset;

    public NioCustomViewPagerOverScrollDecorAdapter(NioViewPager viewPager) {
        this.mViewPager = viewPager;
        mLastPagerPosition = viewPager.getCurrentItem();
        mLastPagerScrollOffset = 0f;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public View getView() {
        return mViewPager;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // Dragging from page 0 toward page 1 reports position 0 with an offset such as 0.3, so the
        // pager is not at its start until the offset returns to 0.
        return mLastPagerPosition == 0 && mLastPagerScrollOffset == 0f;
    }

    @Override
    public boolean isInAbsoluteEnd() {
        // A pager with no adapter counts as being at its end. With a count of 5, the end is
        // reached only at position 4 with offset 0.
        return mViewPager.getAdapter() == null
                || (mLastPagerPosition == mViewPager.getAdapter().getCount() - 1 && mLastPagerScrollOffset == 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mLastPagerPosition = position;
        mLastPagerScrollOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
