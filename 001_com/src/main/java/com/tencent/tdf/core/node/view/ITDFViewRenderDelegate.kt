/*
 * Adds to the render delegate a lookup from a URL to a resolved image, which may be null.
 */
package com.tencent.tdf.core.node.view

import app.url.ImageUrl
import com.tencent.tdf.core.node.render.ITDFRenderDelegate

interface ITDFViewRenderDelegate : ITDFRenderDelegate {

    fun getMatchImageInfo(url: String): ImageUrl.ResolvedImage?

}
