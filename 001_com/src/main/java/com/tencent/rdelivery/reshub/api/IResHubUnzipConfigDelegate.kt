/*
 * Lets an app decide, per resource config, whether to unzip; default is true.
 */
package com.tencent.rdelivery.reshub.api

import com.tencent.rdelivery.reshub.ResConfig

interface IResHubUnzipConfigDelegate {

    /**
    获取是否需要解压，默认需要
     */
    fun needUnzip(appInfo: IAppInfo, config: ResConfig): Boolean = true
}
