package feature;

/**
 * An optional part of the app that is created and added on its own.
 */
public interface Feature {
}
