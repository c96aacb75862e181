/*
 * Describes which of the next two service areas the panel lists, with their names and distances.
 * showOneItem and showTwoItems derive the layout from the two show flags.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

/**
 * 导航 -- 服务区
 */
public class RGServiceAreaInfo extends RGBaseInfo {

    /**
     * 是否显示第一个itemview
     */
    public boolean showFirst ;

    /**
     * 是否显示第二个itemview
     */
    public boolean showSecond ;

    /**
     * 是否显示第一个item
     */
    public boolean isItemOneTotalShow = true;

    /**
     * 下一服务区路程
     */
    public int nextDist;

    /**
     * 下一服务区名字
     */
    public String nextName;

    /**
     * 下下服务区路程
     */
    public int nextNextDist;

    /**
     * 下下服务区名字
     */
    public String nextNextName;

    /**
     * 是否超速提示板块显示
     */
    public boolean isOverspeedBoardShow;

    /**
     * 显示一个服务区
     */
    public boolean showOneItem() {
        // showSecond without showFirst makes both methods return false.
        return showFirst && !showSecond;
    }

    /**
     * 显示两个服务区
     */
    public boolean showTwoItems() {

        return showFirst && showSecond;
    }
}
