/*
 * Receives download and install events for one update item. Unlike the other failure callbacks,
 * onError carries no item.
 */
package sota.update;

import com.tencent.sota.bean.SotaUpdateItemBean;

/**
 * 下载升级回调
 */
public interface DownloadCallback2 {

    void onProgress(SotaUpdateItemBean itemBean, long progress);

    void onStart(SotaUpdateItemBean itemBean, long size);

    void onInstallFailed(SotaUpdateItemBean itemBean, int code, String msg);

    void onError(int code, String msg);

    void onFailed(SotaUpdateItemBean itemBean, int code, String msg);
}
