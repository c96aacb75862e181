package com.tencent.wecarbase.h5;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * H5 页面的 WebChromeClient
 */
public class CustomWebChromeClient extends WebChromeClient {
}
