/*
 * Wraps a native camera whose handle is created at construction. perspective sets the projection
 * from the scene size, fovX and the near and far values. lookAt, setPosition, setCenter, roll and
 * move change where the camera sits and points, and each returns the native call's Boolean result.
 * SceneNode.setCamera attaches the camera to a node by handle, and destroy frees it.
 */
package com.tencent.map.extraordinarymap.render

class TpCamera {

    private var handler: Long

    init {
        this.handler = createTpCamera()
    }


    /**
     * Takes an eye point, a center point and an up vector, three values each, and passes all nine
     * floats to the native call unchanged.
     */
    fun lookAt(eyeX: Float,
               eyeY: Float,
               eyeZ: Float,
               centerX: Float,
               centerY: Float,
               centerZ: Float,
               upX: Float,
               upY: Float,
               upZ: Float): Boolean {
        return lookAt(handler, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ)
    }

    fun roll(angle: Float): Boolean {
        return roll(handler, angle)
    }

    fun setPosition(x: Float, y: Float, z: Float): Boolean {
        return setPosition(handler, x, y, z)
    }

    fun setCenter(x: Float, y: Float, z: Float): Boolean {
        return setCenter(handler, x, y, z);
    }

    fun perspective(sceneWidth: Int, sceneHeight: Int, fovX: Float, near: Float, far: Float): Boolean {
        return perspective(handler, sceneWidth, sceneHeight, fovX, near, far)
    }

    /**
     * Takes only x and y, two components rather than three like setPosition and setCenter.
     */
    fun move(x: Float, y: Float): Boolean {
        return move(handler, x, y)
    }

    fun destroy() {
        destroy(handler)
    }

    val nativeHandler: Long
        get() {
            return handler
        }


    private external fun createTpCamera(): Long

    private external fun perspective(handler: Long, sceneWidth: Int, sceneHeight: Int, fovX: Float, near: Float, far: Float): Boolean

    private external fun lookAt(handler: Long,
                               eyeX: Float,
                               eyeY: Float,
                               eyeZ: Float,
                               centerX: Float,
                               centerY: Float,
                               centerZ: Float,
                               upX: Float,
                               upY: Float,
                               upZ: Float): Boolean

    private external fun roll(handler: Long, angle: Float): Boolean

    private external fun setCenter(handler: Long, x: Float, y: Float, z: Float): Boolean

    private external fun setPosition(handler: Long, x: Float, y: Float, z: Float): Boolean

    private external fun move(handler: Long, x: Float, y: Float): Boolean

    private external fun destroy(handler: Long)
}
