/*
 * Mutable holder for a single field-of-view value with a setter.
 */
package app.camera.api;

public class FovHolder {
    public float fov;


    public void setFov(float fov) {
        this.fov = fov;
    }
}
