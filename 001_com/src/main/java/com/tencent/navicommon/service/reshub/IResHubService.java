package com.tencent.navicommon.service.reshub;

import com.tencent.navicommon.service.IProvider;

/**
 * 资源管理平台服务接口
 */
public interface IResHubService extends IProvider {

    /**
     * 获取资源管理平台的下载接口
     */
    IXResHub getIXResHub();

}
