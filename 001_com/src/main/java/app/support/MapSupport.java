package app.support;

/**
 * What the current map engine supports.
 */
public class MapSupport {
}
