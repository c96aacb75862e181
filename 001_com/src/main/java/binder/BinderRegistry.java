package binder;

/**
 * Holds the card engine's binder provider; SelriTraConfig.setRenderConfig installs a new one.
 */
public final class BinderRegistry {
    public static card.BinderProvider provider;
}
