package reporter;

/**
 * The host's reporter for card events, handed over by the injector.
 */
public interface VLReporter {
}
