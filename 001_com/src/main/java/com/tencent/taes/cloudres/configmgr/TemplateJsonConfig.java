/*
 * Concrete JsonConfig whose file name is fixed at construction, so both managers can create one
 * config per discovered file name without a subclass per file.
 */
package com.tencent.taes.cloudres.configmgr;

import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.log.LogUtils;

public class TemplateJsonConfig extends JsonConfig {
    private static final String TAG = "TemplateJsonConfig";
    private String mConfigFileName;

    public TemplateJsonConfig(String configFileName){
        mConfigFileName = configFileName;
    }

    @Override
    public String getFileName() {
        LogUtils.d(TAG, "getFileName = " + mConfigFileName);
        return mConfigFileName;
    }
}
