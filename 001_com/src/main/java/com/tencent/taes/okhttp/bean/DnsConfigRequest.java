/*
 * Four public string fields: the package name and app version, each in a real and a virtual form.
 */
package com.tencent.taes.okhttp.bean;

/**
 * HttpDns配置请求
 */
public class DnsConfigRequest {

    public String pkgName;

    public String appVersion;

    public String virtualPkgName;

    public String virtualAppVersion;
}
