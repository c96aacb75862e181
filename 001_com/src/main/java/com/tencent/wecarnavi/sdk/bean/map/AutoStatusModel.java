/*
 * Protocol model named AutoStatusModel that carries a status code and, optionally, a payload
 * object.
 */
package com.tencent.wecarnavi.sdk.bean.map;

import com.tencent.wecarnavi.sdk.bean.AutoJsonBaseModel;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * 导航自车状态变化，部分状态附带搜索结果或路线列表的状态数据.
 */
public class AutoStatusModel extends ProtocolBaseModel {
    private int autoStatus;
    private AutoJsonBaseModel data;

    /**
     * Leaves data null, so getData returns null for statuses created without a payload.
     */
    public AutoStatusModel(int autoStatus) {
        super("AutoStatusModel");
        this.autoStatus = autoStatus;
    }

    public AutoStatusModel(int autoStatus, AutoJsonBaseModel data) {
        // Chains to the single-argument constructor so the model name is set the same way before
        // data is stored.
        this(autoStatus);
        this.data = data;
    }

    public int getAutoStatus() {
        return autoStatus;
    }

    public AutoJsonBaseModel getData() {
        return data;
    }
}
