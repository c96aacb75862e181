package com.tencent.mapsdk2.api.models.overlays;

/**
 * marker避让的细化规则
 */
public class MarkerAvoidDetailedRule {
    /**
     * common source data,not camera
     */
    public final static int Overlay_DataSource_Common = 0;
    /**
     * camera source data,big icon
     */
    public final static int Overlay_DataSource_CameraBig = 1;
    /**
     * camera source data,small icon
     */
    public final static int Overlay_DataSource_CameraSmall = 2;
    /**
     * trafficLight source data
     */
    public final static int Overlay_DataSource_TrafficLight = 3;

    /**
     * the data source type that marker control,see as Overlay_DataSource_xxxx constants define
     */
    private int mDataSourceType;
    /**
     * 与同类数据源覆盖物之间的最小间距
     */
    private int mMinMarginWithSameSourceType;

    /**
     * The minimum margin defaults to 0.
     */
    public MarkerAvoidDetailedRule(int dataSourceType) {
        mDataSourceType = dataSourceType;
        mMinMarginWithSameSourceType = 0;
    }

    public int getDataSourceType() {
        return mDataSourceType;
    }

    /**
     * followPathIds和agilePriority不被使用
     */
    public MarkerAvoidDetailedRule(int dataSourceType, int[] followPathIds, int followPathDis,
            int agilePriority) {
        mDataSourceType = dataSourceType;
        mMinMarginWithSameSourceType = followPathDis;
    }

    public MarkerAvoidDetailedRule(int dataSourceType, int minMarginWithSameSourceType) {
        mDataSourceType = dataSourceType;
        mMinMarginWithSameSourceType = minMarginWithSameSourceType;
    }
}
