package app.mount;

/**
 * Input of the incremental mount (the items of a laid-out tree).
 */
public interface BinderProvider {
}
