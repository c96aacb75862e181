/*
 * Builds bounce over-scroll decorators by pairing a horizontal or vertical decorator with an
 * adapter that tells whether a view is at its start or end. The orientation-taking factories pick
 * the direction from an int and throw for any other value. The nested scroll view and view pager
 * overloads fix the direction themselves.
 */
package nio.overscroll;

import android.view.View;

import nio.overscroll.adapters.NioCustomRecyclerViewOverScrollDecorAdapter;
import nio.overscroll.adapters.NioCustomViewPagerOverScrollDecorAdapter;
import nio.overscroll.adapters.NioNestedScrollViewOverScrollDecorAdapter;
import nio.overscroll.adapters.NioStaticOverScrollDecorAdapter;
import nio.widget.NioNestedScrollView;
import nio.widget.NioRecyclerView;
import nio.widget.NioViewPager;

public class NioOverScrollDecoratorHelper {
    /**
     * These are the only values the orientation switches accept; for example, passing 2 falls to
     * the default branch and throws IllegalArgumentException("orientation").
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    public static INioOverScrollDecor setUpOverScroll(NioRecyclerView view, int orientation) {
        INioOverScrollDecor decor;
        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                decor = new NioHorizontalOverScrollBounceEffectDecorator(new NioCustomRecyclerViewOverScrollDecorAdapter(view));
                break;

            case ORIENTATION_VERTICAL:
                decor = new NioVerticalOverScrollBounceEffectDecorator(new NioCustomRecyclerViewOverScrollDecorAdapter(view));
                break;

            default:
                throw new IllegalArgumentException("orientation");
        }
        return decor;
    }

    /**
     * Uses the same orientation switch as the recycler-view factory, but accepts any plain View
     * and wraps it in NioStaticOverScrollDecorAdapter.
     */
    public static INioOverScrollDecor setUpStaticOverScroll(View view, int orientation) {
        INioOverScrollDecor decor;
        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                decor = new NioHorizontalOverScrollBounceEffectDecorator(new NioStaticOverScrollDecorAdapter(view));
                break;

            case ORIENTATION_VERTICAL:
                decor = new NioVerticalOverScrollBounceEffectDecorator(new NioStaticOverScrollDecorAdapter(view));
                break;

            default:
                throw new IllegalArgumentException("orientation");
        }
        return decor;
    }

    /**
     * No orientation choice is offered here: this adapter checks only vertical scrolling, so it is
     * always paired with the vertical decorator.
     */
    public static INioOverScrollDecor setUpOverScroll(NioNestedScrollView view) {
        return new NioVerticalOverScrollBounceEffectDecorator(new NioNestedScrollViewOverScrollDecorAdapter(view));
    }

    /**
     * A view pager always gets the horizontal decorator.
     */
    public static INioOverScrollDecor setUpOverScroll(NioViewPager pager) {
        return new NioHorizontalOverScrollBounceEffectDecorator(new NioCustomViewPagerOverScrollDecorAdapter(pager));
    }
}
