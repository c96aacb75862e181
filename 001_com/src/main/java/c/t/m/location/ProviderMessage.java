package c.t.m.location;

/**
 * A message a provider hands to its {@link MessageCallback}.
 */
public class ProviderMessage {
}
