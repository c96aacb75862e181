package card;

/**
 * The binder provider a render config installs (binder.BinderRegistry.provider).
 */
public class BinderProvider {
}
