package com.tencent.naviadapter.bean;

import lifecycle.SkinPkgInfo;

public class SkinPkgChildInfo extends SkinPkgInfo {
    /**
     * Passes type, id and path straight to SkinPkgInfo and adds nothing of its own.
     */
    public SkinPkgChildInfo(int type, String id, String path) {
        super(type, id, path);
    }
}
