/*
 * Grid recycler configuration that forwards its arguments to GridRecyclerConfiguration, with false
 * and Integer.MIN_VALUE fixed in two slots, and adds a final flag that decides whether
 * PageSnapHelper is offered.
 */
package elrenor;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SnapHelper;
import com.facebook.litho.sections.widget.GridLayoutInfoFactory;
import com.facebook.litho.sections.widget.GridRecyclerConfiguration;

public class SnapSection extends GridRecyclerConfiguration {
    public final boolean snapEnabled;

    public SnapSection(int startIndex, int endIndex, boolean loadMore, com.facebook.litho.sections.widget.c_2 onCheckIsSameContentCallback, @Nullable GridLayoutInfoFactory onFillListCallback, boolean snapEnabled) {
        super(startIndex, endIndex, loadMore, onCheckIsSameContentCallback, false, onFillListCallback, Integer.MIN_VALUE);
        this.snapEnabled = snapEnabled;
    }

    /**
     * Returns a new PageSnapHelper on every call when snapEnabled is set, otherwise null; the flag
     * is final, so the answer never changes for an instance.
     */
    @Nullable
    @Override
    public SnapHelper c() {
        if (snapEnabled) {
            return new PageSnapHelper();
        }
        return null;
    }
}
