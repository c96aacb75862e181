package com.tencent.rdelivery.reshub.core;

/**
 * Priority of a resource load request.
 */
public enum ResLoadRequestPriority {
    Normal
}
