package nio.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The car maker's pager; here the plain ViewPager it is built on.
 */
public class NioViewPager extends ViewPager {

    public NioViewPager(Context context) {
        super(context);
    }
}
