/*
 * Type passed to registerCallback; it declares no methods.
 */
package nio.nm;

public interface INasManagerCallback {
}
