// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.rendercore;

/** A unit of mounted content; its type tells how the content is mounted. */
public abstract class RenderUnit<MOUNT_CONTENT> {
    public enum RenderType { DRAWABLE, VIEW }

    private final RenderType renderType;

    protected RenderUnit(RenderType renderType) {
        this.renderType = renderType;
    }

    public RenderType getRenderType() {
        return renderType;
    }
}
