/*
 * Immutable pairing of a parsed payload with an int that tells its kind.
 */
package com.tencent.tsdm.ai.bean.response;

/**
 * 解析后的资源数据；type 标明数据种类：1 Poi，2 PoiList，3 路线列表，4 MiniAppList
 */
public class Data<T> {
    /**
     * Both fields are final and set only by the constructor.
     */
    private final T data;
    private final int type;

    public Data(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
