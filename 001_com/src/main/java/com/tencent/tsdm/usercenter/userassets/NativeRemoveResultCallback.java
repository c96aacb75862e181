/*
 * Abstract callback for removal results. Construction calls super and then the native nativeNew,
 * so each subclass instance runs that hook once.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * 删除收藏内容/收藏路线响应回调抽象类
 */
public abstract class NativeRemoveResultCallback extends NativeClassBase {

    @Override
    public native void nativeNew();

    public NativeRemoveResultCallback(){
        super();
        nativeNew();
    }
    /**
     * 删除收藏内容/收藏路线响应回调抽象方法
     * @param retval 删除结果
     */
    public abstract void onResult(ReturnMessage retval);
}
