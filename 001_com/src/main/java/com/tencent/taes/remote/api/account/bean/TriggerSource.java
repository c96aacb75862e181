/*
 * Five trigger sources that a TxAccount can record through setTriggerSource.
 */
package com.tencent.taes.remote.api.account.bean;

public enum TriggerSource {
    navi, suixing, speech, iqt, mpp
}
