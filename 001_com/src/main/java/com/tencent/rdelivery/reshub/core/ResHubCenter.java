package com.tencent.rdelivery.reshub.core;

public class ResHubCenter {
}
