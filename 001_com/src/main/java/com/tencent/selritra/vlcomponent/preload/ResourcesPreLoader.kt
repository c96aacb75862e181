/*
 * Holds one replaceable preloader and forwards image preload calls to it; until setPreLoader
 * supplies a non-null loader, preLoadImage does nothing.
 */
package com.tencent.selritra.vlcomponent.preload

import image.ImageConfig

object ResourcesPreLoader {
    private var preLoaderImpl: IResourcePreLoader? = null

    fun preLoadImage(url: String?, imageConfig: ImageConfig?) {
        preLoaderImpl?.preLoadImage(url, imageConfig)
    }

    fun setPreLoader(loader: IResourcePreLoader?) {
        preLoaderImpl = loader
    }
}
