/*
 * Lookup reply: a public list of results, each pairing a host name with its list of IP strings
 * that can be read through getters only.
 */
package com.tencent.taes.okhttp.bean;

import java.util.List;

/**
 * 域名ip查询结果
 */
public class DnsIp2Response {

    public List<DnsResultBean> data;

    public static class DnsResultBean {

        private String hostName;
        private List<String> ipList;

        public String getHostName() {
            return hostName;
        }

        public List<String> getIpList() {
            return ipList;
        }
    }
}
