package component;

/**
 * A component that frees its resources when its owner is destroyed; one that holds nothing keeps
 * the empty default.
 */
public interface DestroyableComponent {
    default void onDestroy() {
    }
}
