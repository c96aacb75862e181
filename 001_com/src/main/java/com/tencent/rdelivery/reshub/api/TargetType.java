package com.tencent.rdelivery.reshub.api;

public class TargetType {
}
