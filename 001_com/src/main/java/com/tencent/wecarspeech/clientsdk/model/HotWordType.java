package com.tencent.wecarspeech.clientsdk.model;

/**
 * Kinds of hot words; the service gets the ordinal.
 */
public enum HotWordType {
    CONTACT,
    MUSIC,
    WECHAT
}
