package com.tencent.tai.pal.power;

/**
 * 平台适配层上报的电量与续航信息
 */
public class PowerInfo extends com.tencent.tai.pal.api.power.PowerInfo {
}
