package com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean;

import com.tencent.tsdapm.apmcore.reporter.bean.TmpSecretInfo;

public class BaseObveVioRsp<T> {
    public boolean getCode() {
        return false;
    }

    public String getMessage() {
        return null;
    }

    public TmpSecretInfo getData() {
        return null;
    }
}
