package c.t.m.location;

/**
 * Thrown when an iterative algorithm does not converge.
 */
public class ConvergenceException extends BaseTag {
    public ConvergenceException(ErrorCode pattern, Object... args) {
        super(pattern, args);
    }
}
