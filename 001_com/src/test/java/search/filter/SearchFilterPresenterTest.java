/*
 * Feeds a hand-built PoiFilter tree into the presenter and captures what it pushes to a stub
 * FilterView. showHeaders gives the tab list, showFilterItems gives the options of a tapped tab,
 * and setBottomContainerVisible controls the bottom bar. f builds one NewFilter node, with
 * children only when some are given, and tree hangs the tabs under a root node. The tests check
 * which tabs become headers, how a default marks and names a header, and how a tap lists a tab's
 * options.
 */
package search.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search result list's filter bar: the engine's PoiFilter tree becomes tabs, a tap opens a tab's options. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterPresenterTest {
    private List<FilterHeaderItem> headers;
    /**
     * -1 until the view is first called, so an unset value is distinguishable.
     */
    private int shownPos = -1, bottom = -1;
    private boolean shownFilterTab, shownSelected;
    private ArrayList<FilterItem> shown;

    private final SearchFilterPresenter presenter = new SearchFilterPresenter(new FilterView() {
        public void showFilterItems(int p, boolean isFilterTab, boolean isSelect, ArrayList<FilterItem> list) {
            shownPos = p; shownFilterTab = isFilterTab; shownSelected = isSelect; shown = list;
        }
        public void selectTitle(int p) { }
        public void showHeaders(List<FilterHeaderItem> h) { headers = h; }
        public void setBottomContainerVisible(int v) { bottom = v; }
    });

    private static NewFilter f(String name, String param, boolean def, NewFilter... subs) {
        NewFilter n = new NewFilter();
        n.filterName = name; n.filterParam = param; n.isDefault = def;
        // With no children, subFilterVec keeps its default, which is how leaf options and empty
        // tabs are built.
        if (subs.length > 0) n.subFilterVec = new ArrayList<>(Arrays.asList(subs));
        return n;
    }

    private static PoiFilter tree(NewFilter... tabs) {
        PoiFilter p = new PoiFilter();
        p.tNewFilter = f("root", null, false, tabs);
        return p;
    }

    @Test
    public void filterTreeBecomesTabsAndTapOpensOptions() {
        presenter.handlePoiFilter(tree(
                f("排序", "s", false, f("综合排序", "s0", true), f("距离优先", "s1", false)),
                f("筛选", "x", false, f("星级", "x0", false,
                        f("五星/豪华", "x1", true), f("四星/高档", "x2", false)))), "酒店");

        // Each of the two tabs with children became a header.
        assertEquals(2, headers.size());
        assertEquals("排序", headers.get(0).title);
        // The sort tab's default is its first option and its header is not marked selected. The
        // filter tab has a default one level deeper, so it is marked selected with that name,
        // which is expected without the slash the source name has.
        assertTrue(!headers.get(0).selected);
        assertEquals("筛选", headers.get(1).title);
        assertTrue(headers.get(1).selected);
        assertEquals("五星豪华", headers.get(1).selectedName);

        // Tapping header 1 shows it as a filter tab with a selection and makes the bottom
        // container visible.
        presenter.handleTitleClick(1);
        assertEquals(1, shownPos);
        assertTrue(shownFilterTab && shownSelected);
        assertEquals(View.VISIBLE, bottom);
        // The group node comes first with type 0, followed by its two children, which puts the
        // second child at index 2.
        assertEquals(3, shown.size());
        assertEquals("星级", shown.get(0).getFilter().filterName);
        assertEquals(0, shown.get(0).getType());
        assertEquals("四星高档", shown.get(2).getFilter().filterName);

        // The sort tab hides the bottom container and lists its children directly.
        presenter.handleTitleClick(0);
        assertEquals(0, shownPos);
        assertEquals(View.GONE, bottom);
        assertEquals("距离优先", shown.get(1).getFilter().filterName);
    }

    @Test
    public void hospitalCategoriesAreMergedWithoutDuplicates() {
        // Both categories carry an option with the same name and param, and the merged list of
        // three keeps only one copy. The second category's default names the header.
        presenter.handlePoiFilter(tree(f("分类", "c", false,
                f("综合医院", "p1", false, f("三甲", "a", false), f("急诊", "b", false)),
                f("专科医院", "p2", false, f("急诊", "b", false), f("儿科", "d", true)))), "附近医院");

        assertEquals("儿科", headers.get(0).selectedName);
        presenter.handleTitleClick(0);
        assertEquals(3, shown.size());
        assertEquals("儿科", shown.get(2).getFilter().filterName);
    }

    @Test
    public void rangeTabWithLeafDefaultAndEmptyTabKeepTabsOnTheirOptions() {
        // The first tab has no options and gets no header, so the range tab is header 0 and sort
        // is header 1. A leaf default does not displace either tab's option list.
        presenter.handlePoiFilter(tree(
                f("品牌", "b", false),
                f("范围", "r", false, f("默认", "r0", true), f("1公里", "r1", false)),
                f("排序", "s", false, f("综合排序", "s0", true), f("距离优先", "s1", false))), "加油站");

        assertEquals(2, headers.size());
        assertEquals("范围", headers.get(0).title);
        presenter.handleTitleClick(0);
        assertEquals("1公里", shown.get(1).getFilter().filterName);
        presenter.handleTitleClick(1);
        assertEquals("距离优先", shown.get(1).getFilter().filterName);
    }
}
