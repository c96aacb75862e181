/*
 * Carries an online flag and two arrays of long link values, passed to the base model under a
 * fixed tag and printable through toString.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.Arrays;

public class RouteLinkInfoModel extends ProtocolBaseModel {
    private boolean isOnline = false;
    private long[] linkList;
    private long[] hashLinkList;

    public RouteLinkInfoModel() {
        super("RouteLinkInfoModel");
    }

    public long[] getHashLinkList() {
        return hashLinkList;
    }

    public long[] getLinkList() {
        return linkList;
    }

    public void setLinkList(long[] linkList) {
        this.linkList = linkList;
    }

    /**
     * Sets hashLinkList, not linkList; the array is kept by reference, not copied.
     */
    public void setHashLinkList(long[] linkList) {
        this.hashLinkList = linkList;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each value, or null for a missing array.
        return "RouteLinkInfoPoi{" +
                "isOnline=" + isOnline +
                ", linkList=" + Arrays.toString(linkList) +
                ", hashLinkList=" + Arrays.toString(hashLinkList) +
                '}';
    }
}
