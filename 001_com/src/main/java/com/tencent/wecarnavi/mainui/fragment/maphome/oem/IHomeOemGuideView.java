/*
 * Contract for the home-page OEM guide overlay. As a DisplayStateListener, an implementation can
 * also be hidden through display-state callbacks.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.oem;

import com.tencent.wecarnavi.mainui.task.home.HomeTask;
import com.tencent.wecarnavi.navisdk.fastui.common.display.DisplayStateListener;

import java.util.List;

/**
 * 驾驶首页OEM引导View
 *
 */
public interface IHomeOemGuideView extends DisplayStateListener {

    /**
     * In HomeOemGuideContentView the order of a list of these sets the item order, and CONTENT
     * adds no item.
     */
    public static enum FunctionType {
        CONTENT,    // 可扩展内容区域
        PUSH_POI,   // 一句话推送地点
        TEAM_TRIP,  // 组队找人
        TEAM_SHARE, // 实时位置共享
        PAY_PARK;   // 微信停车缴费
    }

    /**
     * Declared so callers holding only the interface can show or hide the guide; a View
     * implementation gets these from its inherited View methods.
     */
    public abstract void setVisibility(int visibility);

    public abstract int getVisibility();

    /**
     * 设置OEM能力列表
     */
    public abstract void setOemFunctions(List<FunctionType> functions);

    /**
     * 设置任务
     */
    public abstract void setTask(HomeTask task);

    public abstract void refreshAccount();

    /**
     * 设置OEM LOGO资源id
     */
    public abstract void setLogoImageRes(int logoRes);

    /**
     * 设置OEM引导点击事件监听器
     */
    public abstract void setOnHomeOemGuideClickListener(OnHomeOemGuideClickListener listener);
}
