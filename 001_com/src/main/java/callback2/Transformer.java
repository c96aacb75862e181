package callback2;

/**
 * An object that transforms values from a request type to a result type.
 *
 * @param <R> The request type.
 * @param <T> The result type.
 */
public interface Transformer<R, T> {
    /**
     * Transforms the value from the request type.
     *
     * @param request The request to apply the transformation to.
     * @return The result of applying the transformation.
     */
    T apply(R request);

    /**
     * Base class.
     *
     * @param <R> The request type.
     * @param <T> The result type.
     */
    abstract class Base<R, T> {
    }
}
