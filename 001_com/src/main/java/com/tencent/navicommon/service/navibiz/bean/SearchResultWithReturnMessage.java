/*
 * Pairs a generic search result with the ReturnMessage that describes it, so one value carries
 * both the data and its status; both fields are mutable and neither is checked for null.
 */
package com.tencent.navicommon.service.navibiz.bean;

import com.tencent.pangu.mapbase.common.ReturnMessage;

public class SearchResultWithReturnMessage<T> {
    T resultData;
    ReturnMessage returnMessage;

    public SearchResultWithReturnMessage(T t, ReturnMessage returnMessage) {
        resultData = t;
        this.returnMessage = returnMessage;
    }

    public T getResultData() {
        return resultData;
    }

    public ReturnMessage getReturnMessage() {
        return returnMessage;
    }

    public void setResultData(T t) {
        resultData = t;
    }

    public void setReturnMessage(ReturnMessage returnMessage) {
        this.returnMessage = returnMessage;
    }
}
