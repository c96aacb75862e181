package com.tencent.wecarspeech.clientsdk.enums;

/**
 * System semantic domains; the name is sent as the domain type.
 */
public enum DomainType {
    navigation
}
