package patchapply;

/**
 * Handler registered for the BSDiff algorithm; the patching itself is done by BsDiffApplier.
 */
public class BsDiffHandler {
}
