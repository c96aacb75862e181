/*
 * Base for result callbacks passed to Pangu.queryMapPanguInfo; the constructor calls nativeNew
 * from NativeClassBase, and subclasses override the empty onQueryResult to parse the JSON result.
 */
package com.tencent.pangu;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class QueryMapInfoCallback extends NativeClassBase {

    public QueryMapInfoCallback() {
        super();

        nativeNew();
    }

    /**
     * 查询结果回调
     *
     * @param retMsg 返回码
     * @param result Json格式的消息内容
     */
    public void onQueryResult(ReturnMessage retMsg, String result) {
    }
}
