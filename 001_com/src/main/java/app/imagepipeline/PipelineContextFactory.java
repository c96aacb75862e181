package app.imagepipeline;

/**
 * Factory for creating PipelineContext instances.
 */
public final class PipelineContextFactory {

    /**
     * Wraps originalContext as the holder's value; nothing else is set, so the defaults are
     * LOAD_FIRST_FRAME_ONLY and IDLE.
     */
    public static PipelineContext create(Object originalContext) {
        return new PipelineContext(originalContext);
    }
}
