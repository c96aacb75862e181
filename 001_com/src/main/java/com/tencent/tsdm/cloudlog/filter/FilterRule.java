/*
 * Names the conditions under which a cloud log filter takes effect.
 */
package com.tencent.tsdm.cloudlog.filter;

public enum FilterRule {
    PAOP_CONFIG,                //配置生效
    BUSINESS_LOGIC,             //业务逻辑
    TIMER_INTERVAL,             //定时器间隔生效
    CHANGED                     //配置或到了时间变化后生效
}
