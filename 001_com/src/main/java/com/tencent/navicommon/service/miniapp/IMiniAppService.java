package com.tencent.navicommon.service.miniapp;

import com.tencent.navicommon.service.IProvider;

/**
 * Provides the miniApp manager
 */
public interface IMiniAppService extends IProvider {

    /**
     * Get the public miniApp manager
     */
    IMiniAppManager getMiniAppManager();

}
