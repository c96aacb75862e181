package com.tencent.navicommon.service.navibiz;

import com.tencent.navicommon.service.IProvider;

/**
 * 导航核心业务
 */
public interface INaviBizService extends IProvider {

    /**
     * 获取导航状态管理模块对外接口
     */
    INaviApiManager getNaviApiManager();

    /**
     * 获取地图模块对外接口
     */
    IMapApiManager getMapApiManager();

    /**
     * 获取检索模块对外接口
     */
    ISearchApiManager getSearchApiManager();

    /**
     * 获取主页模块对外接口
     */
    IMainApiManager getMainApiManager();
}
