package com.tencent.taes.remote.impl.bizeventreport;

public class BizLogLevel {
    public Object value() {
        return null;
    }
}
