package com.tencent.sota.bean;

public class SotaPluginResponseBean {
}
