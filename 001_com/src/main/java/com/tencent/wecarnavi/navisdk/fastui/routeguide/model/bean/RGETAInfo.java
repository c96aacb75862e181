/*
 * Remaining time and distance of the route, held as plain ints.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

public class RGETAInfo extends RGBaseInfo {
    /**
     * 剩余时间
     */
    public int reaminTime;

    /**
     * 剩余距离
     */
    public int reaminDis;
}
