package com.tencent.taes.cloudres.download;

public class DownloadInterceptor {
}
