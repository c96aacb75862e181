package com.tencent.rdelivery.reshub.api;

/**
 * The kind of app a hub instance serves.
 */
public enum TargetType {
    AndroidApp
}
