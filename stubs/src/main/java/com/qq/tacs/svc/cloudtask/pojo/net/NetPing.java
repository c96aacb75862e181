/**
 * Stand-in for the maker's cloud task service SDK: NetPing, a cloud task asking for a reachability test of some URLs.
 */
package com.qq.tacs.svc.cloudtask.pojo.net;

import java.util.List;

public class NetPing {
    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
