package com.tencent.taes.framework.local.lifecycle.api;

public class TAESClientCompLifeCycleApi {
}
