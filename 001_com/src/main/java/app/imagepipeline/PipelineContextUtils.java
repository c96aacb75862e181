package app.imagepipeline;

import android.net.Uri;

import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineStatus;

/**
 * Utility class for pipeline context operations.
 */
public final class PipelineContextUtils {

    /**
     * Does nothing when obj is not a PipelineContext, and also when it is null.
     */
    public static void dispatchMessage(Object obj, String str) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).notifyListener(str);
        }
    }

    public static Uri resolveFirstFrameUri(Uri uri, Object obj) {
        // Gives a first-frame load its own URI by appending "_first_frame", so it does not share
        // an entry with the full image. For example, "a/b.gif" becomes "a/b.gif_first_frame".
        return isFirstFrameReady(obj) ? Uri.parse(uri.toString() + "_first_frame") : uri;
    }

    public static boolean isFirstFrameReady(Object obj) {
        // Checks the terminal status, so the result stays true after a later ERROR or cancel.
        return (obj instanceof PipelineContext) && ((PipelineContext) obj).getTerminalStatus() == NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME;
    }

    public static boolean needsFullImageAfterFirstFrame(Object obj) {
        // Checks the current status, unlike isFirstFrameReady. Once FETCHED_FINISH_FROM_NET is
        // set, no further full load is asked for, while a finish from disk or memory still returns
        // true.
        return (obj instanceof PipelineContext) &&
                ((PipelineContext) obj).getLoadType() == LoadType.LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY &&
                ((PipelineContext) obj).getStatus() != NetworkPipelineStatus.FETCHED_FINISH_FROM_NET;
    }

    public static boolean isNotImageOrigin(Object obj) {
        // Returns false both for LOAD_IMAGE_ORIGIN and for objects that are not a PipelineContext.
        return (obj instanceof PipelineContext) && ((PipelineContext) obj).getLoadType() != LoadType.LOAD_IMAGE_ORIGIN;
    }

    public static boolean isFirstFrameOnly(Object obj) {
        return (obj instanceof PipelineContext) && ((PipelineContext) obj).getLoadType() == LoadType.LOAD_FIRST_FRAME_ONLY;
    }

    public static boolean isFirstFrameLoad(Object obj) {
        return (obj instanceof PipelineContext) && (
                ((PipelineContext) obj).getLoadType() == LoadType.LOAD_FIRST_FRAME_ONLY ||
                        ((PipelineContext) obj).getLoadType() == LoadType.LOAD_ANIMATED_IMAGE_WITH_FIRST_FRAME
        );
    }

    public static void markCancelledWhenStreaming(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.CANCELED_WHEN_STREAMING);
        }
    }

    public static void markError(Object obj, Throwable th) {
        if (obj instanceof PipelineContext) {
            PipelineContext pipelineContext = (PipelineContext) obj;
            // Both branches set ERROR, so the status checked here has no effect on the result; th
            // is not used.
            if (pipelineContext.getStatus() == NetworkPipelineStatus.FETCHING ||
                    pipelineContext.getStatus() == NetworkPipelineStatus.FETCHING_ANIMATED) {
                pipelineContext.setStatus(NetworkPipelineStatus.ERROR);
            } else {
                pipelineContext.setStatus(NetworkPipelineStatus.ERROR);
            }
        }
    }

    public static void markFetchedFromNet(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.FETCHED_FINISH_FROM_NET);
        }
    }

    public static void markFirstFrameFetched(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.HAS_FETCHED_FIRST_FRAME);
        }
    }

    /**
     * Writes the same status as markCancelledWhenStreaming.
     */
    public static void markCancelled(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.CANCELED_WHEN_STREAMING);
        }
    }

    public static void markFetching(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.FETCHING);
        }
    }

    public static void markQueuing(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.QUEUING);
        }
    }

    /**
     * Clears only the current status; the terminal status survives.
     */
    public static void resetStatus(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).resetStatus();
        }
    }

    public static void markFetchingAnimated(Object obj) {
        if (obj instanceof PipelineContext) {
            ((PipelineContext) obj).setStatus(NetworkPipelineStatus.FETCHING_ANIMATED);
        }
    }
}
