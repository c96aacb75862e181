/*
 * Singleton IHwFpsController that passes each scene call to an assignable adapter and ignores the
 * call while adapter is null.
 */
package com.tencent.map.extraordinarymap.utils

import com.tencent.map.extraordinarymap.config.inject.IHwFpsController

object HwFpsController : IHwFpsController {

    var adapter: IHwFpsController? = null

    override fun resetFpsScene(id: String) {
        adapter?.resetFpsScene(id)
    }

    override fun setHighFpsScene(id: String) {
        adapter?.setHighFpsScene(id)
    }

}
