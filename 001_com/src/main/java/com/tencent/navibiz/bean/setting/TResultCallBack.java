package com.tencent.navibiz.bean.setting;

/**
 * Single-method callback that hands back one result of type T.
 */
public interface TResultCallBack<T> {
    void onGetData(T t);
}
