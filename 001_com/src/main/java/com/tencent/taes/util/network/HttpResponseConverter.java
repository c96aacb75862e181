package com.tencent.taes.util.network;

public class HttpResponseConverter<T> {
    public static int STRING;

    public static int BYTES;
}
