/*
 * Plain holder for two float fee values, feeNow and feeTotal.
 */
package com.tencent.pangu.scene.data;

public class TollFeeInfo {

    public float feeNow;

    public float feeTotal;

}
