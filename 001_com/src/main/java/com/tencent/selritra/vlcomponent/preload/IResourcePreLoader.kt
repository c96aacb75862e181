/*
 * Contract for an object that fetches an image ahead of use from a URL and an optional config.
 */
package com.tencent.selritra.vlcomponent.preload

import image.ImageConfig

interface IResourcePreLoader {
    fun preLoadImage(url: String?, imageConfig: ImageConfig?)
}
