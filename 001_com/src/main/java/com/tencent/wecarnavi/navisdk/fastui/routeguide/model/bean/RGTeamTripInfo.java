/*
 * Carries one BaseMessages event on top of the base visibility state.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;

public class RGTeamTripInfo extends RGBaseInfo {
    public BaseMessages event;
}
