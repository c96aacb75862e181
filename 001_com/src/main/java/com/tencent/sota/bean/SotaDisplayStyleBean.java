package com.tencent.sota.bean;

public class SotaDisplayStyleBean {
    public static SotaDisplayStyleBean createEmptyBean() {
        return null;
    }
}
