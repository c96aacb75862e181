/*
 * Callbacks the search filter presenter drives to show header tabs and each tab's options.
 */
package search.filter;

import java.util.ArrayList;
import java.util.List;

public interface FilterView {

    /**
     * isFilterTab is true for the 筛选 tab, and isSelect is that header's selected flag.
     */
    void showFilterItems(int position, boolean isFilterTab, boolean isSelect, ArrayList<FilterItem> list);

    void selectTitle(int position);

    void showHeaders(List<FilterHeaderItem> headerItems);

    void setBottomContainerVisible(int visible);
}
