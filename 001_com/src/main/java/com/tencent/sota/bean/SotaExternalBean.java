package com.tencent.sota.bean;

import java.util.List;

public class SotaExternalBean {
    public static SotaExternalBean createBean(SotaDisplayStyleBean displayStyle, List<SotaUpdateItemBean> updateItems) {
        return null;
    }

    public int extraPkgName;

    public int extraVersion;
}
