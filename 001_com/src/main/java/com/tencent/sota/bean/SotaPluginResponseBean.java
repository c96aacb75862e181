package com.tencent.sota.bean;

import android.app.Application;

import java.util.List;

/**
 * Update check response; status 0 is success.
 */
public class SotaPluginResponseBean {
    public int status;
    public DataBean data;

    public static class DataBean {
        public SotaDisplayStyleBean displayStyle;
        public List<SotaUpdateItemBean> upgradeList;
    }

    /**
     * Checks for every item whether a patch against the installed apk can be used.
     */
    public void refreshUpdateListStatus(Application context) {
        for (SotaUpdateItemBean item : data.upgradeList) {
            if (item != null) {
                item.refreshPatchStatus(context);
            }
        }
    }
}
