package com.tencent.navicommon.service.maphook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.navicommon.service.IProvider;
import com.tencent.navicommon.service.maphook.bean.MaphookConfigInfo;

/**
 * 流水织线实现类提供给外面调用
 */
public interface IMaphookService extends IProvider {

    /**
     * 流水织线初始化接口
     *
     * @param context context
     * @param maphookConfigInfo MaphookConfigInfo
     */
    void init(Context context, MaphookConfigInfo maphookConfigInfo);

    /**
     * 开始录制接口
     *
     * @param activity 录制Activity
     */
    void startRecord(Activity activity);

    /**
     * 外部传递录屏获取权限结果
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data intent
     */
    void startScreenRecordOnActivityResult(int requestCode, int resultCode, Intent data);

}
