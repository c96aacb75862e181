package nio.widget;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The car maker's nested scroll view: a ScrollView taking part in nested scrolling that can bounce
 * by itself (initOverScrollDistance lets a drag pull the content past its edges; ScrollView
 * springs it back on release).
 */
public class NioNestedScrollView extends ScrollView {

    private static final int OVER_SCROLL_DISTANCE_DP = 100;

    private int mOverScrollDistance;

    public NioNestedScrollView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public void initOverScrollDistance() {
        mOverScrollDistance = (int) (OVER_SCROLL_DISTANCE_DP * getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int maxY = isTouchEvent ? Math.max(mOverScrollDistance, maxOverScrollY) : maxOverScrollY;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxY, isTouchEvent);
    }
}
