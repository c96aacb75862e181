package com.tencent.naviadapter.bean;

import app.skin3.SkinPackageInfo;

public class SkinPkgChildInfo extends SkinPackageInfo {
    /**
     * Passes type, id and path straight to SkinPackageInfo and adds nothing of its own.
     */
    public SkinPkgChildInfo(int type, String id, String path) {
        super(type, id, path);
    }
}
