/*
 * Defines image loading by URL with typed success and failure callbacks. The default bodies do
 * nothing, so a loader must override loadBitmap or loadDrawable before any callback fires.
 */
package com.tencent.map.extraordinarymap.config.inject

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * 图片加载器
 */
interface IImgLoader {

    /**
     * 加载结果回调
     */
    fun interface LoadListener<I, R> {
        /**
         * 加载成功
         */
        fun onLoadSuccess(source: I, result: R?)

        /**
         * 加载失败
         */
        fun onLoadFailed(source: I, errorDrawable: Drawable?) {}
    }

    interface NetResLoadListener<R> : LoadListener<String, R> {
        override fun onLoadFailed(source: String, errorDrawable: Drawable?) {
            super.onLoadFailed(source, errorDrawable)
        }
    }

    /**
     * If an implementation keeps this empty default, the callback is never invoked, neither
     * success nor failure.
     */
    fun loadBitmap(url: String, callback: NetResLoadListener<Bitmap>) {}

    fun loadDrawable(url: String, callback: NetResLoadListener<Drawable>) {}
}
