/*
 * The companion implements IImgLoader itself and forwards loadBitmap and loadDrawable to the
 * adapter set through setAdapter; with no adapter, both return without calling the listener.
 */
package com.tencent.map.extraordinarymap.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.tencent.map.extraordinarymap.config.inject.IImgLoader

class ImgLoader {

    /**
     * Because the companion is the IImgLoader, ImgLoader can be passed where that interface is
     * expected.
     */
    companion object : IImgLoader {
        private var adapter: IImgLoader? = null
        fun setAdapter(loader: IImgLoader?) {
            this.adapter = loader
        }

        fun getAdapter(): IImgLoader? {
            return adapter
        }

        override fun loadBitmap(
            url: String,
            callback: IImgLoader.NetResLoadListener<Bitmap>
        ) {
            getAdapter()?.loadBitmap(url, callback)
        }

        override fun loadDrawable(
            url: String,
            listener: IImgLoader.NetResLoadListener<Drawable>
        ) {
            getAdapter()?.loadDrawable(url, listener)
        }

    }


}
