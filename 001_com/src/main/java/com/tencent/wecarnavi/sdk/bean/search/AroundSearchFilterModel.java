/*
 * Flattens a tree of NewFilter nodes into a map from each group name under the root to the option
 * parameters found beneath it. The constructor visits each child of the root and picks a builder
 * by its name. The "位置距离" group reads the children of its first child, the "筛选" group reads all
 * grandchildren, and any other group reads its direct children. Each builder puts one entry, and
 * the LinkedHashMap keeps the groups in the order they appear.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.searchbiz.NewFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AroundSearchFilterModel {

    /**
     * Keyed by group name; a repeated name replaces the earlier list but keeps its original
     * position in iteration order.
     */
    public LinkedHashMap<String, ArrayList<String>> filterOptionMap = new LinkedHashMap<>();

    public AroundSearchFilterModel(NewFilter filter) {
        for (int i = 0; i < filter.subFilterVec.size(); i++) {
            NewFilter sub = filter.subFilterVec.get(i);
            if (sub.filterName.equals("位置距离")) {
                buildPositionRange(sub);
            } else if (sub.filterName.equals("筛选")) {
                buildHotelFiltrate(sub);
            } else {
                buildDefault(sub);
            }
        }
    }

    private void buildDefault(NewFilter nf) {
        String name = nf.filterName;
        ArrayList<String> options = new ArrayList<>();
        for (int i = 0; i < nf.subFilterVec.size(); i++) {
            NewFilter filter = nf.subFilterVec.get(i);
            options.add(filter.filterParam);
        }
        filterOptionMap.put(name, options);
    }

    /**
     * Merges the grandchildren of every child into one list. For example, children A(a1, a2) and
     * B(b1) give [a1, a2, b1].
     */
    private void buildHotelFiltrate(NewFilter nf) {
        String name = nf.filterName;
        ArrayList<String> options = new ArrayList<>();
        for (int i = 0; i < nf.subFilterVec.size(); i++) {
            NewFilter subSub = nf.subFilterVec.get(i);
            for (int k = 0; k < subSub.subFilterVec.size(); k++) {
                NewFilter filter = subSub.subFilterVec.get(k);
                options.add(filter.filterParam);
            }

        }
        filterOptionMap.put(name, options);
    }


    /**
     * Reads only the first child's children; any later children of this group are not looked at.
     */
    private void buildPositionRange(NewFilter nf) {
        String name = nf.filterName;
        ArrayList<String> options = new ArrayList<>();
        NewFilter filter = nf.subFilterVec.get(0);
        for (int i = 0; i < filter.subFilterVec.size(); i++) {
            NewFilter filter1 = filter.subFilterVec.get(i);
            options.add(filter1.filterParam);
        }
        filterOptionMap.put(name, options);
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
