/*
 * Builds the two-level filter tree handed to the filter UI, reads back its default-checked
 * options, and parses the selected parameter strings. buildFilter always puts the distance group
 * at index 0 and, only when categories are given, the category group at index 1. Each group holds
 * one panel whose leaves carry "d:<meters>" or "c:<id>" params. extractDefaultFilters keys its
 * result by that group index, and parseFilterParams reads the same prefixes back, so the builders
 * and the parser must use matching prefixes.
 */
package com.tencent.navibiz.search.cityactivity;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.pangu.searchbiz.CategoryInfo;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市活动筛选工具：构建 tNewFilter 筛选树（距离组 + 可选分类组），
 * 提取各组中的默认勾选项，并解析 "d:" / "c:" 形式的筛选参数。
 */
public final class CityFilterBuilder {

    /**
     * 解析结果：距离（d:meters）与分类 ID 列表（c:id）。
     */
    public static class FilterParams {
        /**
         * Meters from the last "d:" entry; stays 0 when none is given or its number fails to
         * parse.
         */
        public int distance;
        /**
         * Positive ids in input order; duplicates are kept.
         */
        public final List<Integer> categoryIds = new ArrayList<>();
    }

    /**
     * 从 filter_params 列表中解析出距离与分类 ID 列表。
     */
    public static FilterParams parseFilterParams(List<String> filterParams) {
        // Example: ["d:1000", "c:7", "c:abc", "c:0", "x:5"] yields distance 1000 and categoryIds
        // [7]; the unparsable, zero and unknown-prefix entries are dropped.
        FilterParams params = new FilterParams();
        if (filterParams == null) {
            return params;
        }
        for (String filterParam : filterParams) {
            if (TextUtils.isEmpty(filterParam)) {
                continue;
            }
            // A later "d:" entry overwrites an earlier one, and "d:abc" resets distance to 0.
            if (filterParam.startsWith("d:")) {
                params.distance = parseIntOrDefault(filterParam.substring("d:".length()), 0);
            } else if (filterParam.startsWith("c:")) {
                // The -1 fallback together with the id > 0 test rejects unparsable, zero and
                // negative ids alike.
                int id = parseIntOrDefault(filterParam.substring("c:".length()), -1);
                if (id > 0) {
                    params.categoryIds.add(id);
                }
            }
        }
        return params;
    }

    /** 距离筛选项取值（米） */
    public static final int[] DISTANCE_OPTIONS = {0, 500, 1000, 3000, 5000};

    /** 距离筛选项展示文案 */
    public static final String[] DISTANCE_LABELS = {"默认", "500米", "1公里", "3公里", "5公里"};

    /**
     * 构建筛选器：距离 + 可选的动态分类筛选。
     */
    public static PoiFilter buildFilter(List<CategoryInfo> categories, int urlMainId) {
        PoiFilter filter = new PoiFilter();
        NewFilter root = new NewFilter();
        root.subFilterVec = new ArrayList<>();
        // 距离筛选
        root.subFilterVec.add(buildDistanceFilter());
        // 分类筛选：仅在有动态分类时挂载
        if (categories != null && !categories.isEmpty()) {
            // Without categories the tree has only the distance group, so extractDefaultFilters
            // returns a single key 0.
            root.subFilterVec.add(buildCategoryFilter(categories, urlMainId));
        }
        filter.tNewFilter = root;
        return filter;
    }

    /**
     * 将动态分类转为筛选项，参数为 "c:" + CategoryInfo.id；跳过空项和无名称项。
     */
    public static NewFilter buildCategoryFilter(List<CategoryInfo> categories, int urlMainId) {
        NewFilter root = new NewFilter();
        root.filterName = "筛选";
        root.subFilterVec = new ArrayList<>();

        NewFilter panel = new NewFilter();
        panel.filterName = "活动类型";
        panel.subFilterVec = new ArrayList<>();
        for (CategoryInfo category : categories) {
            if (category == null || TextUtils.isEmpty(category.name)) {
                continue;
            }
            // Every category whose id equals urlMainId is marked default; if none matches, this
            // panel has no default and its entry from extractDefaultFilters is an empty list.
            NewFilter option = new NewFilter();
            // 与 urlMainId 相同的分类默认选中
            option.isDefault = category.id == urlMainId;
            option.filterName = category.name;
            option.filterParam = "c:" + category.id;
            panel.subFilterVec.add(option);
        }
        root.subFilterVec.add(panel);
        return root;
    }

    /**
     * 构造距离筛选项，默认选中第一项（0，不做距离约束）。
     */
    public static NewFilter buildDistanceFilter() {
        NewFilter root = new NewFilter();
        root.filterName = "位置距离";
        root.subFilterVec = new ArrayList<>();

        NewFilter panel = new NewFilter();
        panel.filterName = "附近";
        panel.subFilterVec = new ArrayList<>();

        // Option i pairs DISTANCE_OPTIONS[i] with DISTANCE_LABELS[i], so the two arrays must keep
        // equal length; index 0 ("d:0") is the only default.
        for (int i = 0; i < DISTANCE_OPTIONS.length; i++) {
            NewFilter option = new NewFilter();
            option.isDefault = (i == 0);
            option.filterName = DISTANCE_LABELS[i];
            option.filterParam = "d:" + DISTANCE_OPTIONS[i];
            panel.subFilterVec.add(option);
        }
        root.subFilterVec.add(panel);
        return root;
    }

    /**
     * 提取 tNewFilter 各一级筛选组中的默认勾选项。
     * 返回 SparseArray，Key = 一级筛选组在 subFilterVec 中的下标，Value = 该组的默认勾选项列表。
     */
    public static SparseArray<ArrayList<NewFilter>> extractDefaultFilters(PoiFilter filter) {
        SparseArray<ArrayList<NewFilter>> results = new SparseArray<>();
        if (filter == null) {
            return results;
        }
        NewFilter root = filter.tNewFilter;
        if (root == null || root.subFilterVec == null) {
            return results;
        }
        // Example: for a tree from buildFilter with categories, key 0 holds the "d:0" option and
        // key 1 holds the option matching urlMainId, or an empty list.
        for (int i = 0; i < root.subFilterVec.size(); i++) {
            NewFilter panel = root.subFilterVec.get(i);
            results.append(i, collectDefaultFilters(panel));
        }
        return results;
    }

    /**
     * 遍历 panel 的两层 subFilterVec，收集 isDefault=true 的子项
     */
    public static ArrayList<NewFilter> collectDefaultFilters(NewFilter panel) {
        ArrayList<NewFilter> defaults = new ArrayList<>();
        if (panel == null || panel.subFilterVec == null) {
            return defaults;
        }
        // Only leaves two levels below the group are read (group, then panel, then option); a
        // default flag set directly on the group or panel is not collected.
        for (NewFilter nested : panel.subFilterVec) {
            if (nested == null || nested.subFilterVec == null) {
                continue;
            }
            for (NewFilter leaf : nested.subFilterVec) {
                if (leaf != null && leaf.isDefault) {
                    defaults.add(leaf);
                }
            }
        }
        return defaults;
    }

    /**
     * Returns defaultValue for null, empty or non-numeric text and for values outside int range,
     * all of which make Integer.parseInt throw NumberFormatException.
     */
    public static int parseIntOrDefault(String raw, int defaultValue) {
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
