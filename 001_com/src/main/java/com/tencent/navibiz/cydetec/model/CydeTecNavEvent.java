/*
 * Carries one navigation request for the pass pages: a Type naming the page to open or return to,
 * plus a Bundle of arguments for it.
 */
package com.tencent.navibiz.cydetec.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通行证页面内部跳转事件数据封装
 */
public final class CydeTecNavEvent {

    /**
     * 跳转事件类型
     */
    public enum Type {
        /**
         * 打开「绑定通行证」页面
         */
        OPEN_BIND,

        /**
         * 打开「通行证类型」页面
         */
        OPEN_TYPE,

        /**
         * 打开绑定成功页面
         */
        OPEN_SUCCESS,

        /**
         * 返回线路列表页
         */
        BACK_TO_ROUTE_LIST
    }

    /**
     * 事件类型
     */
    @NonNull
    public final Type type;

    /**
     * 额外参数；总是非 null（未设置时是一个空 Bundle），目标 Fragment 可直接 {@code setArguments(event.bundle)}
     */
    @NonNull
    public final Bundle bundle;

    public CydeTecNavEvent(@NonNull Type type, @Nullable Bundle bundle) {
        this.type = type;
        // A null bundle becomes a fresh empty Bundle, which is what lets the field be @NonNull. A
        // bundle the caller passes in is stored as is, so later changes the caller makes to it
        // show through.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the type is printed; the bundle's contents never appear.
        return "CydeTecNavEvent{type=" + type + "}";
    }
}
