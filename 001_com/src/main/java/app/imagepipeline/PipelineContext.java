/*
 * Holds per-request image-load state: load type, current status, last terminal status, uri, tag, a
 * status listener and a message callback. setStatus always updates the current status, and it also
 * records the value as terminal when it is one of four finish or first-frame statuses.
 * notifyListener reports the terminal status, not the current one. The two status fields are
 * volatile so that writes are seen by other threads.
 */
package app.imagepipeline;

import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineStatus;

public class PipelineContext extends ValueHolder {
    public LoadType loadType = LoadType.LOAD_FIRST_FRAME_ONLY;
    public PipelineListener listener;
    public volatile NetworkPipelineStatus status = NetworkPipelineStatus.IDLE;
    public String tag = "";
    /**
     * Field initializers run in order, so this copies IDLE from status.
     */
    public volatile NetworkPipelineStatus terminalStatus = status;
    public String uri;
    public MessageCallback callback;

    public PipelineContext(Object value) {
        super(value);
    }

    public void notifyListener(String id) {
        // Reading the field once into a local means the null check and the call use the same
        // listener, even if setListener runs in between.
        PipelineListener l = listener;
        if (l != null) {
            // The id goes into the listener's tag parameter. The status passed is terminalStatus,
            // so a later non-terminal status such as ERROR is not reported here.
            l.onStatusChanged(id, getUri(), getTerminalStatus(), getLoadType());
        }
    }

    public void notifyCallback(String message) {
        MessageCallback cb = callback;
        if (cb != null) {
            cb.onMessage(message);
        }
    }

    public NetworkPipelineStatus getTerminalStatus() {
        return terminalStatus;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public NetworkPipelineStatus getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Only the current status is cleared; terminalStatus keeps its last terminal value.
     */
    public void resetStatus() {
        status = NetworkPipelineStatus.IDLE;
    }

    public void setLoadType(LoadType loadType) {
        this.loadType = loadType;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    public void setListener(PipelineListener listener) {
        this.listener = listener;
    }

    /**
     * For example, setStatus(HAS_FETCHED_FIRST_FRAME) then setStatus(FETCHING) leaves status
     * FETCHING and terminalStatus HAS_FETCHED_FIRST_FRAME.
     */
    public void setStatus(NetworkPipelineStatus networkPipelineStatus) {
        if (networkPipelineStatus == NetworkPipelineStatus.FETCHED_FINISH_FROM_DISK ||
                networkPipelineStatus == NetworkPipelineStatus.FETCHED_FINISH_FROM_MEMORY ||
                networkPipelineStatus == NetworkPipelineStatus.FETCHED_FINISH_FROM_NET ||
                networkPipelineStatus == NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME) {
            terminalStatus = networkPipelineStatus;
        }
        status = networkPipelineStatus;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Callback that receives a message string.
     */
    public interface MessageCallback {
        void onMessage(String message);
    }
}
