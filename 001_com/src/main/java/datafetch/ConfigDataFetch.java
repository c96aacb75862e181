package datafetch;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

/**
 * Reads a named config as its info class and keeps the values set on this device ("rear door").
 */
public interface ConfigDataFetch {
    void saveConfigInfo(String fileName, BaseConfigInfo configInfo);

    BaseConfigInfo getConfigInfo(String fileName, Class<? extends BaseConfigInfo> cls);

    void delete(String fileName);

    void clearRearDoorInfo();
}
