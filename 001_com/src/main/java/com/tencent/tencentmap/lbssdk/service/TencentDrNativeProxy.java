package com.tencent.tencentmap.lbssdk.service;

public class TencentDrNativeProxy {
}
