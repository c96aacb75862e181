/*
 * Pairs a fixed storage path with a mutable checked flag; only the path is final after
 * construction.
 */
package com.tencent.wecarnavi.naviui.fragment.navidata.datalocation;

/**
 * 一个可放离线数据的存储（挂载点），checked 表示当前数据目录在其上
 */
public final class StorageLocation {
    final String path;
    boolean checked;

    StorageLocation(String path, boolean checked) {
        this.path = path;
        this.checked = checked;
    }
}
