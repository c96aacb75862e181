/*
 * Write-only request body holding the domain names to resolve plus int ttl and query values, each
 * set through its own setter.
 */
package com.tencent.taes.okhttp.bean;

import java.util.List;

/**
 * 域名ip查询请求
 */
public class DnsIp2Request {

    private List<String> dnList;
    private int ttl;
    private int query;

    public void setDnList(List<String> dnList) {
        this.dnList = dnList;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setQuery(int query) {
        this.query = query;
    }
}
