/*
 * Holds the outcome of a patch config fetch: a result code and the PatchConfig.
 */
package navi.patch;

import com.tencent.rfix.lib.config.PatchConfig;

import patchconfig.ConfigResultCode;

/**
 * 配置事件
 */
public class ConfigEvent {

    /**
     * 结果码
     */
    public int resultCode;
    /**
     * 补丁配置
     */
    public PatchConfig config;


    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Success means a code exactly equal to ConfigResultCode.SUCCESS.
        return resultCode == ConfigResultCode.SUCCESS;
    }

    @Override
    public String toString() {
        // Reads config.configId, so config must be set before this is printed.
        return "ConfigEvent{" +
                "resultCode=" + resultCode +
                "configId=" + config.configId +
                '}';
    }
}
