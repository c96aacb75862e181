/*
 * Reports changes in which scene regions the map's render center falls into: grey-scale buildings,
 * an indoor building, or scenic areas. Each region kind has a small value holder carrying a type,
 * a GUID and a category code, set once in the constructor and read through getters.
 * IndoorBuildingInfo alone is mutable: the receiver can write a default floor back through
 * setDefaultFloor.
 */
package com.tencent.mapsdk2.api.listeners.status;

/**
 * 世界地标变化监听器
 * <p>
 * 地图当前屏幕中的场景变化时，会通过该接口通知出当前 渲染屏幕中心点命中场景区域的变化，有以下几种情况可触发此回调事件
 * <p>
 * 地图中心点命中了新的场景范围，如从标准图进入了室内图dm范围<br/>
 */
public interface IBuildingChangeListener {

    class BuildingInfo {

        private int mType;
        private String mGuid;
        private String mCategoryCode;

        /**
         * Arguments arrive as type, category code, then GUID; callers must keep this order, since
         * both strings share a type and a swap would compile silently.
         */
        public BuildingInfo(int type, String categoryCode, String guid) {
            this.mType = type;
            this.mGuid = guid;
            this.mCategoryCode = categoryCode;
        }

        public String getCategoryCode() {
            return mCategoryCode;
        }

        public String getGuid() {
            return mGuid;
        }

        public int getType() {
            return mType;
        }

    }

    /**
     * 地图中心点命中景点范围的情况下，指定了景点的权限和类型，会以该接口回调出当前命中的指定区域
     */
    class ScenicAreaInfo {

        private int mType;
        private String mGuid;
        private String mCategoryCode;

        /**
         * Same argument order as BuildingInfo: type, category code, GUID.
         */
        public ScenicAreaInfo(int type, String categoryCode, String guid) {
            this.mType = type;
            this.mGuid = guid;
            this.mCategoryCode = categoryCode;
        }

        public String getCategoryCode() {
            return mCategoryCode;
        }

        public String getGuid() {
            return mGuid;
        }

        public int getType() {
            return mType;
        }

    }

    /**
     * 地图中心点命中商场范围的情况下，会以该接口回调出当前命中的商场信息
     *
     */
    class IndoorBuildingInfo {

        private int mType;
        private String mGuid;
        /**
         * Not set by the constructor, so it reads 0 until setDefaultFloor is called.
         */
        private int mDefaultFloor;
        private String mCategoryCode;

        public IndoorBuildingInfo(int type, String categoryCode, String guid) {
            this.mType = type;
            this.mGuid = guid;
            this.mCategoryCode = categoryCode;
        }

        public String getCategoryCode() {
            return mCategoryCode;
        }

        public int getDefaultFloor() {
            return mDefaultFloor;
        }

        public String getGuid() {
            return mGuid;
        }

        public int getType() {
            return mType;
        }

        /**
         * 回调指定楼层的信息给 Native 层
         *
         * @param defaultFloor 当需要为该楼盘设置默认楼层时可用
         */
        public void setDefaultFloor(int defaultFloor) {
            // This is the only field written after construction; the other fields stay as the
            // constructor left them.
            this.mDefaultFloor = defaultFloor;
        }

    }

    /**
     * 地图渲染中心点命中地图建筑灰度范围的情况下，会以该接口回调出当前命中的灰度建筑信息
     *
     * @param buildingInfo 当前灰度部分状态的建筑信息
     */
    void onBuildingChange(BuildingInfo[] buildingInfo);

    /**
     * 地图渲染中心点命中地图室内建筑的情况下，会以该约定回调出当前命中的地图室内建筑信息
     *
     * @param buildingInfo 当前室内部分渲染状态的建筑信息
     */
    void onIndoorBuildingChange(IndoorBuildingInfo buildingInfo);

    /**
     * 地图渲染中心点命中地图景点建筑的情况下，会以该接口回调出当前命中的景点建筑信息
     *
     * @param scenicAreaInfo 当前景点部分渲染状态的建筑信息
     */
    void onScenicAreaChange(ScenicAreaInfo[] scenicAreaInfo);

}
