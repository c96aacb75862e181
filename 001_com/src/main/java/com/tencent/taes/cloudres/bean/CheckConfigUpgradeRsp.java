/*
 * Result of a config check: configs to fetch, names of configs to delete, and one post-update
 * action.
 */
package com.tencent.taes.cloudres.bean;

import java.util.List;

/**
 * 配置更新检查结果
 */
public class CheckConfigUpgradeRsp {

    /**
     * Getters only, with no setters here, so these are filled without any code shown.
     */
    private List<ConfigListBean> configList;
    private List<String> deleteConfigList;
    private PostActionBean postAction;

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public List<String> getDeleteConfigList() {
        return deleteConfigList;
    }

    public PostActionBean getPostAction() {
        return postAction;
    }
}
