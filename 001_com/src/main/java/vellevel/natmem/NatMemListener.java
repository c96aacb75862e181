/*
 * Callbacks for allocations by tag and byte count, and for success or failure.
 */
package vellevel.natmem;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

/**
 * 数据监听接口
 */
public interface NatMemListener extends IBaseListener {
    void onAllocate(String tag, int bytes);

    void onSuccess();

    void onFail(int fileBitMap);
}
