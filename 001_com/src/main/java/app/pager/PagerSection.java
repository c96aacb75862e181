/*
 * Sets up a horizontal list recycler that snaps with PageSnapHelper, so the pager settles on whole
 * pages; the caller passes in the scroll switch, binder configuration and layout-info factory.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.facebook.litho.sections.widget.ListRecyclerConfiguration;
import com.facebook.litho.sections.widget.RecyclerBinderConfiguration;

import elrenor.PageSnapHelper;
import recycler.LayoutInfoFactory;

public class PagerSection extends ListRecyclerConfiguration {

    public PagerSection(
            final boolean enableScroll,
            final RecyclerBinderConfiguration config,
            final LayoutInfoFactory recyclerConfigFactory) {
        // Orientation is fixed to horizontal, so this class only ever builds horizontal pagers.
        super(RecyclerView.HORIZONTAL, enableScroll, Integer.MAX_VALUE, config, recyclerConfigFactory);
    }

    @Override
    public SnapHelper getSnapHelper() {
        return new PageSnapHelper();
    }

}
