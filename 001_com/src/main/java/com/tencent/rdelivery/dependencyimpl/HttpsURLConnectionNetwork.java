package com.tencent.rdelivery.dependencyimpl;

public class HttpsURLConnectionNetwork {
}
