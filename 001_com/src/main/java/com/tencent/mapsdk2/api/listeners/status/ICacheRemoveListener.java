/*
 * Signalled after a cache removal has finished, with no result data.
 */
package com.tencent.mapsdk2.api.listeners.status;

public interface ICacheRemoveListener {

    /**
     * 删除完成回调
     */
    void onRemoveCacheFinish();

}
