/*
 * Wraps a NewFilter as one row of a filter option list, tagged with a row type.
 */
package search.filter;

import com.tencent.pangu.searchbiz.NewFilter;

public class FilterItem {
    public FilterItem(int type, NewFilter newFilter) {
        this.type = type;
        this.filter = newFilter;
    }

    public NewFilter filter;
    /**
     * SearchFilterPresenter uses 0 for a parent row in the 筛选 group and 1 for each option row.
     */
    public int type;

    public NewFilter getFilter() {
        return filter;
    }


    public int getType() {
        return type;
    }

    /**
     * Two items are equal when the other item's filterParam is non-null and equal to this one's.
     * Type is not compared, and an item whose filterParam is null equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        FilterItem item = (FilterItem) obj;
        if (item.filter != null && item.filter.filterParam != null
                && item.filter.filterParam.equals(this.filter.filterParam))
            return true;
        return false;
    }
}
