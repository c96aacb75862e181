package patchapply;

/**
 * Handler registered for the ArchiveDiff algorithm; the patching itself is done by FileByFileApplier.
 */
public class ArchiveDiffHandler {
}
