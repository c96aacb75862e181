/*
 * Wraps a native scene whose handle stays 0 until init creates it for the given viewport
 * rectangle, so init must run before any other call. Nodes are added and removed by their native
 * handles, and RenderEngine.setScene takes this scene's handle.
 */
package com.tencent.map.extraordinarymap.render

class Scene {
    /**
     * 0 means that no native scene has been created yet.
     */
    private var handler: Long = 0

    fun init(x: Int, y: Int, width: Int, height: Int) {
        handler = createScene(x, y, width, height)
    }

    val nativeHandler: Long
        get() {
            return handler
        }


    fun setBackGroundColor(r: Float, g: Float, b: Float, a: Float) {
        setBackGroundColor(handler, r, g, b, a)
    }

    fun addSceneNode(node: SceneNode) {
        addSceneNode(handler, node.nativeHandler)
    }

    fun removeSceneNode(node: SceneNode) {
        removeSceneNode(handler, node.nativeHandler)
    }

    fun destroy() {
        destroy(handler)
    }


    private external fun createScene(x: Int, y: Int, width: Int, height: Int): Long

    private external fun setBackGroundColor(handler: Long, r: Float, g: Float, b: Float, a: Float)

    private external fun addSceneNode(handler: Long, nodeHandler: Long)

    private external fun removeSceneNode(handler: Long, nodeHandler: Long)

    private external fun destroy(handler: Long)
}
