// Stand-in for the image-pipeline fork's fetch status (a modified Fresco build the tree holds nothing of).
package com.facebook.pipeline_context;

public enum NetworkPipelineStatus {
    IDLE,
    QUEUING,
    FETCHING,
    FETCHING_ANIMATED,
    HAS_FETCHED_FIRST_FRAME,
    FETCHED_FINISH_FROM_MEMORY,
    FETCHED_FINISH_FROM_DISK,
    FETCHED_FINISH_FROM_NET,
    CANCELED_WHEN_STREAMING,
    ERROR
}
