/*
 * Builds the search result filter bar from a PoiFilter and keeps two parallel lists:
 * filterItemGroups holds one option list per tab, and headerItems holds the tab at the same index.
 * handlePoiFilter walks the root's children, and buildFilterItem picks a handler by each child's
 * name. Each handler works out the tab's selection state and adds its option list.
 * handleTitleClick later reads header i and group i together, so the two lists must stay in step.
 * titleMap supplies shorter labels, which buildFilterItems writes back into the NewFilter objects
 * themselves.
 */
package search.filter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a PoiFilter tree into header tabs plus one option group per tab. A tab whose handler bails
 * out early adds no group, and its header is then left out as well.
 */
public class SearchFilterPresenter {
    public FilterView view;
    /**
     * Entry i is the option list for header i. The list is emptied in place at the start of each
     * handlePoiFilter.
     */
    public List<ArrayList<FilterItem>> filterItemGroups = new ArrayList<>();
    /**
     * Replaced by a new list on each non-null handlePoiFilter, so a list already handed to
     * showHeaders is not changed by the next build; getHeaderItems, by contrast, clears it in
     * place.
     */
    public ArrayList<FilterHeaderItem> headerItems = new ArrayList<>();
    /**
     * Maps server filter names to shorter labels. A name missing from the map keeps its text, and
     * 优惠加油 maps to itself.
     */
    public final Map<String, String> titleMap = new LinkedHashMap<>();

    public SearchFilterPresenter(FilterView view) {
        this.view = view;
        titleMap.put("价格高到低", "价格降序");
        titleMap.put("价格低到高", "价格升序");
        titleMap.put("4A级景区", "4A级");
        titleMap.put("5A级景区", "5A级");
        titleMap.put("二星/经济", "二星经济");
        titleMap.put("三星/舒适", "三星舒适");
        titleMap.put("四星/高档", "四星高档");
        titleMap.put("五星/豪华", "五星豪华");
        titleMap.put("优惠加油","优惠加油");
        titleMap.put("中石油加油站", "中石油");
        titleMap.put("中石化加油站","中石化");
        titleMap.put("壳牌加油站","壳牌");
        titleMap.put("道达尔加油站","道达尔");
    }

    public void onSubFilterResult(int selectNewFilterPosition, ArrayList<NewFilter> subFilterVec) {

    }

    /**
     * Rebuilds the groups and headers from filter.tNewFilter, then passes the new header list to
     * the view. A null filter returns right after the groups are emptied, before showHeaders is
     * called.
     */
    public void handlePoiFilter(PoiFilter filter, String hintWord) {
        filterItemGroups.clear();
        if (filter == null) {
            TLog.w("SearchFilterPresenter", "handlePoiFilter error:poiFilter==null");
            return;
        }
        TLog.w("SearchFilterPresenter", "handlePoiFilter start :" + filter);
        headerItems = new ArrayList<>();
        NewFilter rootFilter = filter.tNewFilter;

        if (rootFilter.subFilterVec != null && rootFilter.subFilterVec.size() > 0) {
            for (NewFilter item : rootFilter.subFilterVec) {
                TLog.d("SearchFilterPresenter", "rootFilter:" + item.toString());
                // When the hint contains 药店, the 分类 tab is dropped before any handler runs or any
                // header is built.
                if (hintWord.contains("药店") && item.filterName.equals("分类")) {
                    continue;
                }
                // A header is created for every child, but buildFilterItem keeps it only if a
                // handler adds a group.
                FilterHeaderItem headerItem = new FilterHeaderItem(item.filterName);
                buildFilterItem(item, headerItem, hintWord);
            }
        }
        view.showHeaders(headerItems);
    }

    /**
     * 点击标题项事件
     */
    public void handleTitleClick(int index) {
        // The index must be below the number of groups. Headers are added only together with
        // groups, so the same index is also valid in headerItems.
        if (filterItemGroups != null&&filterItemGroups.size() > index) {
            TLog.e("SearchFilterPresenter", "handleTitleClick position：" + index + " dataSize: "+filterItemGroups.size());
            boolean isSelect = headerItems.get(index).selected;
            boolean isFilterTab = "筛选".equals(headerItems.get(index).title);
            view.selectTitle(index);
            view.showFilterItems(index, isFilterTab, isSelect, filterItemGroups.get(index));
            // The bottom container is shown only for the 筛选 tab and hidden for every other tab.
            view.setBottomContainerVisible(isFilterTab ? View.VISIBLE : View.GONE);
        }else {
            TLog.e("SearchFilterPresenter", " mSearchFilterDataList is null");
        }
    }

    //根据筛选项名称构建对应的filterGroup
    private void buildFilterItem(NewFilter rootFilter, FilterHeaderItem isFilter, String hintWord) {
        // Each handler appends at most one group. The header is appended after the switch only
        // when a group was added.
        int groupCount = filterItemGroups.size();
        // Example: children 筛选, 范围 and 价格 go to the select, range and default handlers in that
        // order. If each has children, this gives groups 0, 1 and 2 with headers at the same
        // indices.
        switch (rootFilter.filterName) {
            case "筛选":
                handleSelectFilter(rootFilter, isFilter);
                break;
            case "范围":
            case "位置距离":
                handleRangeFilter(rootFilter, isFilter);
                break;
            // An empty hint, or one without 医院, sends 分类 to the default handler.
            case "分类":
                //仅搜索医院展示分类
                if (!TextUtils.isEmpty(hintWord) && hintWord.contains("医院"))
                    handleCategoryFilter(rootFilter, isFilter);
                else handleDefaultFilter(rootFilter, isFilter);
                break;
            default:
                handleDefaultFilter(rootFilter, isFilter);
        }
        if (filterItemGroups.size() > groupCount)
            headerItems.add(isFilter);

    }

    /************************************************************
     * 标题显示处理
     **********************************************************/


    /**
     * 默认样式：直接展示下属子筛选项
     *
     * @param rootFilter
     * @param headerItems
     */
    private void handleDefaultFilter(NewFilter rootFilter, FilterHeaderItem headerItems) {
        // No children means no group is added, so this tab gets no header.
        if (rootFilter == null || rootFilter.subFilterVec == null || rootFilter.subFilterVec.size() == 0) {
            return;
        }
        // Selection is read before buildFilterItems renames the children. On a first pass,
        // selectedName therefore keeps the server name, e.g. 价格高到低 rather than 价格降序.
        setSelectedFromSubFilters(rootFilter,headerItems);
        filterItemGroups.add(buildFilterItems(rootFilter.subFilterVec));
    }

    /**
     * 范围|位置距离：首个子项不是“默认”时展示其下属子筛选项，否则展示本级子筛选项
     *
     * @param rootFilter
     * @param filterItem
     */
    private void handleRangeFilter(NewFilter rootFilter, FilterHeaderItem filterItem) {
        if (rootFilter == null || rootFilter.subFilterVec == null || rootFilter.subFilterVec.size() == 0) {
            return;
        }
        NewFilter firstFilter = rootFilter.subFilterVec.get(0);
        // A first child that is not 默认 and has no child list leaves the tab out. A first child
        // with an empty, non-null list still adds an empty group, so the header is kept with no
        // options.
        if (firstFilter == null || (firstFilter.subFilterVec == null && !"默认".equals(firstFilter.filterName))) {
            return;
        }
        // Children [默认, A, B] list 默认, A and B. A first child X holding [C, D] lists only C and D,
        // and any siblings of X are ignored.
        NewFilter childFilter = firstFilter.filterName.equals("默认") ? rootFilter : firstFilter;
        setSelectedFromSubFilters(childFilter,filterItem);
        filterItemGroups.add(buildFilterItems(childFilter.subFilterVec));
    }

    /**
     * 筛选样式：两级嵌套，每个父项后跟其下属子项
     *
     * @param rootFilter
     * @param filterItem
     */
    private void handleSelectFilter(NewFilter rootFilter, FilterHeaderItem filterItem) {
        if (rootFilter == null || rootFilter.subFilterVec == null || rootFilter.subFilterVec.size() == 0) {
            return;
        }
        ArrayList<FilterItem> groupFilterList = new ArrayList<>();
        StringBuilder buffer = new StringBuilder();
        // Every parent is listed, even one with no children, so this group is never empty and the
        // header is always kept.
        for (NewFilter providerFilter : rootFilter.subFilterVec) {
            if (providerFilter.subFilterVec != null && providerFilter.subFilterVec.size() > 0) {
                //遍历找出所有默认选择（包括默认选择的“全部”）
                for (NewFilter fillter : providerFilter.subFilterVec) {
                    // Any default child marks the tab selected, 全部 included, unlike
                    // setSelectedFromSubFilters, which clears the flag for 全部.
                    if (fillter.isDefault) {
                        filterItem.selected = true;
                        // The short label is looked up here because buildFilterItems renames these
                        // same children only later in this loop pass.
                        if (titleMap.get(fillter.filterName) == null)
                            buffer.append(fillter.filterName).append(",");
                        else
                            buffer.append(titleMap.get(fillter.filterName)).append(",");
                    }
                }
            }
            //对应左侧列表栏
            groupFilterList.add(new FilterItem(0, providerFilter));
            // Parent rows carry type 0 and option rows type 1, all in one flat list.
            groupFilterList.addAll(buildFilterItems(providerFilter.subFilterVec));
        }
        if (buffer.length() > 0) {
            // Drops the trailing comma, so defaults 价格高到低 and 全部 give 价格降序,全部.
            filterItem.selectedName = buffer.substring(0, buffer.length()- 1);
        }
        filterItemGroups.add(groupFilterList);
    }

    /**
     * 标题分类：合并所有二级子项并去重后展示
     *
     * @param rootFilter
     * @param filterItem
     */
    private void handleCategoryFilter(NewFilter rootFilter, FilterHeaderItem filterItem) {
        if (rootFilter == null || rootFilter.subFilterVec == null || rootFilter.subFilterVec.size() == 0) {
            return;
        }
        TLog.d("SearchFilterPresenter", "rootFilter=" + rootFilter.filterName);
        // A synthetic parent gathers every grandchild, so the shared selection logic can run over
        // the merged list.
        NewFilter childFilter = new NewFilter();
        childFilter.subFilterVec = new ArrayList<>();
        childFilter.filterName = "分类";
        for (int i = 0; i < rootFilter.subFilterVec.size(); i++) {
            NewFilter providerFilter = rootFilter.subFilterVec.get(i);
            if (providerFilter.subFilterVec != null && providerFilter.subFilterVec.size() > 0) {
                childFilter.subFilterVec.addAll(providerFilter.subFilterVec);
            }
        }
        // Items are built, and so renamed, before the selection is read, so here selectedName gets
        // the short label.
        ArrayList<FilterItem> list=new ArrayList<>(buildFilterItems(childFilter.subFilterVec));
        ArrayList<FilterItem> removelist=new ArrayList<>();
        // Keeps the first item for each filterParam. contains relies on FilterItem.equals, so
        // items with a null filterParam are all kept, and n items take up to n squared
        // comparisons.
        for (FilterItem filterItem1:list){
        if (!removelist.contains(filterItem1)) {
            removelist.add(filterItem1);
        }
        }
        setSelectedFromSubFilters(childFilter,filterItem);
        // The group is added even when no parent had children, which leaves the header with an
        // empty list.
        filterItemGroups.add(removelist);
    }

    /**
     * Later children override earlier ones. [全部 default, A default] ends selected with name A,
     * while [A default, 全部 default] ends unselected but still holds selectedName A. Children that
     * are not default change nothing.
     */
    private void setSelectedFromSubFilters(NewFilter rootFilter, FilterHeaderItem headerItem) {
        if(rootFilter==null||rootFilter.subFilterVec==null||rootFilter.subFilterVec.size()==0) return;
        for(NewFilter  filter: rootFilter.subFilterVec){
            if(filter.isDefault&&!filter.filterName.equals("全部") && !filter.filterName.equals("综合排序") && !filter.filterName.equals("默认")){
                headerItem.selected = true;
                headerItem.selectedName = filter.filterName;
            }
            else if((filter.filterName.equals("全部")||filter.filterName.equals("综合排序")||filter.filterName.equals("默认"))&&filter.isDefault){
                headerItem.selected = false;
            }

        }
    }

    private ArrayList<FilterItem> buildFilterItems(ArrayList<NewFilter> list) {
        ArrayList<FilterItem> itemList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (NewFilter item : list) {
                // Renames the list's own NewFilter, so the short label stays in the PoiFilter
                // data. A null entry is not renamed but is still wrapped as a row with a null
                // filter.
                if (item != null && !TextUtils.isEmpty(titleMap.get(item.filterName)))
                    item.filterName = titleMap.get(item.filterName);
                itemList.add(new FilterItem(1, item));
            }
        }
        return itemList;
    }

    /**
     * @param responseResultType
     * @return 1对应加油站样式，0对应正常样式
     */
    public int getGasStationType(String responseResultType) {
        // null and any other type give 0.
        if ("加油站".equals(responseResultType) || "加油".equals(responseResultType)) {
            return 1;
        }
        return 0;
    }

    /**
     * For gas stations, the headers are rebuilt from the entries of group 0, skipping 全部 and
     * copying each filterParam. The list is cleared in place, and the groups must not be empty or
     * get(0) throws. Any other type returns the current headers untouched.
     */
    public ArrayList<FilterHeaderItem> getHeaderItems(int gasStationType) {
        if (gasStationType == 1) {
            headerItems.clear();
            for (FilterItem filterItem : filterItemGroups.get(0)) {
                if ("全部".equals(filterItem.getFilter().filterName)) {
                    continue;
                }
                FilterHeaderItem headerItem = new FilterHeaderItem(filterItem.getFilter().filterName);
                headerItem.filterParam = filterItem.getFilter().filterParam;
                headerItems.add(headerItem);
            }
        }
        return headerItems;
    }
}
