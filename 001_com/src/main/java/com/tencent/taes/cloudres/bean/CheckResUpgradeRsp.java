/*
 * Result of a resource check: resources to fetch, names of resources to delete, and one
 * post-update action.
 */
package com.tencent.taes.cloudres.bean;

import java.util.List;

/**
 * 资源更新检查结果
 */
public class CheckResUpgradeRsp {

    /**
     * Getters only, with no setters in this class.
     */
    private List<ResListBean> resList;
    private List<String> deleteResList;
    private PostActionBean postAction;

    public List<ResListBean> getResList() {
        return resList;
    }

    public List<String> getDeleteResList() {
        return deleteResList;
    }

    public PostActionBean getPostAction() {
        return postAction;
    }
}
