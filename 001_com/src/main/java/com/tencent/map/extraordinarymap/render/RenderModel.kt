/*
 * Wraps a native 3D model whose handle is allocated at construction. initModel loads it from a
 * path with a baseScale that defaults to 1.0, and adjust changes it in place natively. save2obj
 * and save2dat write it out under a path and name. SceneNode uses its handle to build or update
 * nodes, and destroy frees it.
 */
package com.tencent.map.extraordinarymap.render

class RenderModel {
    private var handler: Long

    init {
        handler = createModel()
    }

    val nativeHandler: Long
        get() {
            return handler
        }


    fun save2obj(path: String, name: String): Boolean {
        return save2obj(handler, path, name)
    }

    fun save2dat(path: String, name: String): Boolean {
        return save2dat(handler, path, name)
    }

    fun adjust() {
        adjust(handler)
    }

    fun initModel(path: String, baseScale: Float = 1.0f): Boolean {
        return initModel(handler, path, baseScale)
    }

    fun destroy() {
        destroy(handler)
    }


    private external fun createModel(): Long

    private external fun save2obj(handler: Long, path: String, name: String): Boolean

    private external fun save2dat(handler: Long, path: String, name: String): Boolean

    private external fun adjust(handler: Long)

    private external fun initModel(handler: Long, path: String, baseScale: Float): Boolean

    private external fun destroy(handler: Long)
}
