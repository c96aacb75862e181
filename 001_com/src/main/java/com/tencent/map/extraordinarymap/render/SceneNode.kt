/*
 * Wraps a native scene node built by one of three init methods: from a RenderModel, as a cube of a
 * given size, or as a ground line. The handle is 0 until one of them runs. After that, the node's
 * scale, rotation, translation and camera are set natively, and Scene.addSceneNode inserts the
 * node by handle. applyChange and normalized pass a model's handle together with the node's.
 */
package com.tencent.map.extraordinarymap.render

class SceneNode {

    /**
     * Each init method overwrites this with the handle that its native call returns.
     */
    private var handler: Long = 0

    fun initWithModel(model: RenderModel) {
        handler = nativeInitWithModel(model.nativeHandler)
    }

    fun initWithCube(size: Float) {
        handler = nativeInitWithCube(size)
    }

    fun initWithGroundLine(len: Int, lineWidth: Float) {
        handler = nativeInitWithGroundLine(len, lineWidth)
    }

    val nativeHandler: Long
        get() {
            return handler
        }

    fun applyChange(model: RenderModel): Boolean {
        return applyChange(handler, model.nativeHandler);
    }

    fun normalized(model: RenderModel): Boolean {
        return normalized(handler, model.nativeHandler)
    }

    fun setScale(v: Float) {
        return setScale(handler, v)
    }

    fun setRotation(x: Float, y: Float, z: Float) {
        setRotation(handler, x, y, z)
    }

    /**
     * Takes an x and y offset and a single angle about z, while setRotation takes three separate
     * values.
     */
    fun setRotationWithOffset(offsetX: Float, offsetY: Float, angleZ: Float) {
        setRotationWithOffset(handler, offsetX, offsetY, angleZ)
    }

    fun setTransform(x: Float, y: Float, z: Float) {
        setTransform(handler, x, y, z)
    }

    fun setCamera(camera: TpCamera) {
        setCamera(handler, camera.nativeHandler)
    }

    fun destroy() {
        destroy(handler)
    }

    private external fun applyChange(handler: Long, model_handler: Long): Boolean

    private external fun normalized(handler: Long, model_handler: Long): Boolean

    private external fun setScale(handler: Long, v: Float)

    private external fun setRotation(handler: Long, x: Float, y: Float, z: Float)

    private external fun setRotationWithOffset(handler: Long, offsetX: Float, offsetY: Float, angleZ: Float)

    private external fun setTransform(handler: Long, x: Float, y: Float, z: Float)

    private external fun nativeInitWithCube(size: Float): Long

    private external fun nativeInitWithGroundLine(len: Int, lineWidth: Float): Long

    private external fun nativeInitWithModel(modelHandler: Long): Long

    private external fun setCamera(handler: Long, cameraHandler: Long)

    private external fun destroy(handler: Long)

}
