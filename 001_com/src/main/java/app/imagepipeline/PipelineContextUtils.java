/*
 * Static helpers that accept any object and act only when it is a PipelineContext. For any other
 * object, including null, the mark methods do nothing and the predicates return false. The mark
 * methods route every status change through setStatus, so terminal statuses are recorded as well.
 * The predicates read load type, current status or terminal status to choose between first-frame
 * and full-image handling.
 */
package app.imagepipeline;

import android.net.Uri;

import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineStatus;

/**
 * Utility class for pipeline context operations.
 */
public final class PipelineContextUtils {

    /**
     * Does nothing when ctx is not a PipelineContext, and also when it is null.
     */
    public static void dispatchMessage(Object ctx, String message) {
        // The message goes to notifyListener as the id, not to the message callback.
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).notifyListener(message);
        }
    }

    /**
     * When the first frame is ready, the suffix is appended to the whole URI string, so "a/b.png"
     * becomes "a/b.png_first_frame". Otherwise the URI is returned unchanged.
     */
    public static Uri resolveFirstFrameUri(Uri uri, Object ctx) {
        return isFirstFrameReady(ctx) ? Uri.parse(uri.toString() + "_first_frame") : uri;
    }

    public static boolean isFirstFrameReady(Object ctx) {
        // Reads terminalStatus, which resetStatus does not clear. This stays true until setStatus
        // records a different terminal status.
        return (ctx instanceof PipelineContext) && ((PipelineContext) ctx).getTerminalStatus() == NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME;
    }

    public static boolean needsFullImageAfterFirstFrame(Object ctx) {
        // True for the full-image-when-first-frame-ready load type until the current status is
        // exactly FETCHED_FINISH_FROM_NET.
        return (ctx instanceof PipelineContext) &&
                ((PipelineContext) ctx).getLoadType() == LoadType.LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY &&
                ((PipelineContext) ctx).getStatus() != NetworkPipelineStatus.FETCHED_FINISH_FROM_NET;
    }

    public static boolean isNotImageOrigin(Object ctx) {
        // True for every load type except LOAD_IMAGE_ORIGIN.
        return (ctx instanceof PipelineContext) && ((PipelineContext) ctx).getLoadType() != LoadType.LOAD_IMAGE_ORIGIN;
    }

    public static boolean isFirstFrameOnly(Object ctx) {
        return (ctx instanceof PipelineContext) && ((PipelineContext) ctx).getLoadType() == LoadType.LOAD_FIRST_FRAME_ONLY;
    }

    public static boolean isFirstFrameLoad(Object ctx) {
        // Covers both first-frame load types, unlike isFirstFrameOnly, which checks just one.
        return (ctx instanceof PipelineContext) && (
                ((PipelineContext) ctx).getLoadType() == LoadType.LOAD_FIRST_FRAME_ONLY ||
                        ((PipelineContext) ctx).getLoadType() == LoadType.LOAD_ANIMATED_IMAGE_WITH_FIRST_FRAME
        );
    }

    /**
     * Sets the same status as markCancelled.
     */
    public static void markCancelledWhenStreaming(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.CANCELED_WHEN_STREAMING);
        }
    }

    /**
     * Ends in ERROR whatever the current status is. ERROR is not a terminal status, so
     * terminalStatus is left as it was.
     */
    public static void markError(Object ctx, Throwable th) {
        if (ctx instanceof PipelineContext) {
            PipelineContext pipelineContext = (PipelineContext) ctx;
            if (pipelineContext.getStatus() == NetworkPipelineStatus.FETCHING ||
                    pipelineContext.getStatus() == NetworkPipelineStatus.FETCHING_ANIMATED) {
                pipelineContext.setStatus(NetworkPipelineStatus.ERROR);
            } else {
                pipelineContext.setStatus(NetworkPipelineStatus.ERROR);
            }
        }
    }

    /**
     * Also records FETCHED_FINISH_FROM_NET as the terminal status. After this,
     * needsFullImageAfterFirstFrame turns false.
     */
    public static void markFetchedFromNet(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.FETCHED_FINISH_FROM_NET);
        }
    }

    /**
     * Makes isFirstFrameReady true and changes what resolveFirstFrameUri returns.
     */
    public static void markFirstFrameFetched(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME);
        }
    }

    public static void markCancelled(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.CANCELED_WHEN_STREAMING);
        }
    }

    /**
     * A non-terminal status: only the current status changes.
     */
    public static void markFetching(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.FETCHING);
        }
    }

    public static void markQueuing(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.QUEUING);
        }
    }

    /**
     * Clears only the current status to IDLE; isFirstFrameReady is unaffected.
     */
    public static void resetStatus(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).resetStatus();
        }
    }

    /**
     * A non-terminal status, like FETCHING.
     */
    public static void markFetchingAnimated(Object ctx) {
        if (ctx instanceof PipelineContext) {
            ((PipelineContext) ctx).setStatus(NetworkPipelineStatus.FETCHING_ANIMATED);
        }
    }
}
