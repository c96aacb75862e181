/*
 * Stand-in for the maker's device-id SDK (Qimei): asynchronous id delivery.
 */
package com.tencent.qimei.sdk;

public interface IAsyncQimeiListener {

    void onQimeiDispatch(Qimei qimei);
}
