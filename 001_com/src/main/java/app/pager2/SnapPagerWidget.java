/*
 * Passes the centering flag, the section tree and the layout info factory to its base class
 * alongside the fixed values 0 and Integer.MAX_VALUE, and returns a new PageSnapHelper from every
 * call to c.
 */
package app.pager2;

import androidx.recyclerview.widget.SnapHelper;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;

import elrenor.PageSnapHelper;

public class SnapPagerWidget extends com.facebook.litho.sections.widget.b {

    public SnapPagerWidget(boolean isCentered, com.facebook.litho.sections.widget.c_2 sectionTree, LinearLayoutInfoFactory
            httpxcontroller) {
        super(0, isCentered, Integer.MAX_VALUE, sectionTree, httpxcontroller);
    }

    @Override
    public SnapHelper c() {
        return new PageSnapHelper();
    }
}
