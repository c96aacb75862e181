package handler;

/**
 * A handler that a plugin adds to the registry.
 */
public class Handler {
}
