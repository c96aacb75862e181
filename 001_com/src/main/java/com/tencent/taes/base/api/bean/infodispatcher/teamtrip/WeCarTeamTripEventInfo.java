/*
 * Plain holder for a team-trip event. It keeps a type code from the nested Type constants (exit or
 * member update) and a member info that callers set after construction.
 */
package com.tencent.taes.base.api.bean.infodispatcher.teamtrip;

import com.tencent.taes.base.api.bean.infodispatcher.base.WeCarBaseBean;

/**
 * 组队行程 -退出组队、组队成员信息更新 信息
 *
 */
public class WeCarTeamTripEventInfo extends WeCarBaseBean{

    //组队事件类型：组队退出、成员信息更新
    public interface Type {
        static final int TYPE_EXIT_TEAMPTRIP = 0;
        static final int TYPE_MEMBERINFO_UPDATE_TEAMPTRIP = 1;
    }
    public WeCarTeamTripMemberInfo mWeCarTeamTripMemberInfo;

    public int mType;
    
    public WeCarTeamTripEventInfo(int type){
    	this.mType = type;
    }
}
