/*
 * Models an indoor building made through the static create method, which wraps each floor name in
 * an IndoorLevel in the same order. The active level index is stored as given and not compared
 * with the level count, while the default index is always 0. A null name array leaves the level
 * list null, so getLevels then returns null.
 */
package com.tencent.mapsdk2.api.models.layers;

import java.util.ArrayList;
import java.util.List;

public class IndoorBuilding {

    private static final int DEFAULT_LEVEL_INDEX = 0;

    private ArrayList<IndoorLevel> mLevels;
    private int mActiveLevelIndex;

    private IndoorBuilding(int activeLevelIndex, String[] levels) {
        mActiveLevelIndex = activeLevelIndex;
        if (levels != null) {
            mLevels = new ArrayList<>(levels.length);
            for (int i = 0; i < levels.length; i++) {
                mLevels.add(IndoorLevel.create(levels[i]));
            }
        }
    }

    /**
     * 生成室内建筑覆盖物
     *
     * @param activeLevelIndex 建筑默认显示楼层索引
     * @param levels           建筑所有楼层名称
     * @return 室内建筑覆盖物
     */
    public static IndoorBuilding create(int activeLevelIndex, String[] levels) {
        return new IndoorBuilding(activeLevelIndex, levels);
    }

    /**
     * 返回室内建筑当前显示的楼层索引
     *
     * @return 楼层索引
     */
    public int getActiveLevelIndex() {
        return mActiveLevelIndex;
    }

    /**
     * 返回室内建筑默认显示楼层索引
     *
     * @return 楼层索引
     */
    public int getDefaultLevelIndex() {
        return DEFAULT_LEVEL_INDEX;
    }

    /**
     * 返回室内建筑所有楼层
     *
     * @return 楼层列表
     */
    public List<IndoorLevel> getLevels() {
        return mLevels;
    }

}
