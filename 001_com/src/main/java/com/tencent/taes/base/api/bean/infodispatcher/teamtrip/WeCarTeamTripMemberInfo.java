/*
 * Class with no fields or methods, so its instances carry no data.
 */
package com.tencent.taes.base.api.bean.infodispatcher.teamtrip;

public class WeCarTeamTripMemberInfo {
}
