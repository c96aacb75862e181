/*
 * Holds the whole request body that SotaEventUploadImpl serializes to JSON. It carries the
 * protocol version, the pending event list and client identity fields that init fills in.
 */
package com.tencent.sota.eventupload;

import androidx.annotation.Keep;

import com.tencent.sota.utils.LinkedQueue;

import java.util.List;

@Keep
class SotaEventRequestBean {
    public final String apiVer = "v2";
    public final List<SotaEventBean> eventList;
    public final ClientInfoBean clientInfo;

    public SotaEventRequestBean() {
        // 最多保存100条
        eventList = new LinkedQueue<>(100);
        // Fields stay null or 0 until SotaEventUploadImpl.init sets them.
        clientInfo = new ClientInfoBean();
    }

    @Keep
    public static class ClientInfoBean {

        public String wecarId;
        public String deviceId;
        public String userId;

        public String channel;
        public String pkgName;

        public String pkgVer;

        public int pkgVerCode;

    }
}
