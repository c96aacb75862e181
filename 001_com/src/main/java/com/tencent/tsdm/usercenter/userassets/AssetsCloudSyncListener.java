package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * 云同步对外输出监听对象
 */
public abstract class AssetsCloudSyncListener extends NativeClassBase {
    @Override
    public native void nativeNew();

    /**
     * The native peer is created only after the base constructor returns, so every subclass
     * instance gets one before any callback can reach it.
     */
    public AssetsCloudSyncListener() {
        super();
        nativeNew();
    }

    /**
     *
     * @param reqID 请求ID
     * @param result 上传同步结果
     */
    public abstract void onSyncResult(long reqID, SyncRsp result);
    /**
     *
     * @param reqID 请求ID
     * @param result 下拉同步结果
     */
    public abstract void onPullResult(long reqID, PullRsp result);
    /**
     *
     * @param reqID 请求ID
     * @param result 合并历史结果
     */
    public abstract void onMergeHistoryResult(long reqID, ReturnMessage result);
}
