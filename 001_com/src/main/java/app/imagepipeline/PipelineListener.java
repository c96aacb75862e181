package app.imagepipeline;

import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineStatus;

/**
 * Interface for pipeline status change listeners.
 */
public interface PipelineListener {
    /**
     * tag receives the id passed to notifyListener, and status is the terminal status, not the
     * current one.
     */
    void onStatusChanged(String tag, String uri, NetworkPipelineStatus status, LoadType loadType);
}
