// Stand-in for the image-pipeline fork's load type (a modified Fresco build the tree holds nothing of).
package com.facebook.pipeline_context;

public enum LoadType {
    LOAD_IMAGE_ORIGIN,
    LOAD_FIRST_FRAME_ONLY,
    LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY,
    LOAD_ANIMATED_IMAGE_WITH_FIRST_FRAME
}
