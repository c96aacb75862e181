package c.t.m.location;

/**
 * Describes one vendor client API: its name, the builder of its client and its listener key.
 */
public class Api<O> {
    public final String name;
    public final ClientBuilder<?, O> builder;
    public final ClientKey<?> key;

    public <C> Api(String name, ClientBuilder<C, O> builder, ClientKey<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /**
     * Identifies the client of an API.
     */
    public static class ClientKey<C> {
    }

    /**
     * Builds the client of an API.
     */
    public abstract static class ClientBuilder<C, O> {
    }
}
