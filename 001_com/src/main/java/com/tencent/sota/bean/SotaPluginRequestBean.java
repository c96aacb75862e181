package com.tencent.sota.bean;

public class SotaPluginRequestBean {
}
