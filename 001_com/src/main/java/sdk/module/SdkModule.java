/*
 * Contract for SDK components initialised with an Android Context, plus a shared static map from
 * ModuleName to module.
 */
package sdk.module;

import android.content.Context;

import com.tencent.cloudlog.module.ModuleName;

import java.util.HashMap;
import java.util.Map;

/**
 *  Sdk 组件基类
 */
public interface SdkModule {

    /**
     * SDK初始化
     */
    void onSDKInit(Context context);

    Map<ModuleName, SdkModule> modules = new HashMap<>();


}
