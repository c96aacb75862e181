package registry;

import java.util.ArrayList;
import java.util.List;

import handler.Handler;

/**
 * Where plugins register their handlers.
 */
public class Registry {

    /** Adds its handlers to the builder. */
    public interface Registrar {
        void register(Builder registry);
    }

    /** Collects the handlers in the order they are added. */
    public static class Builder {
        public final List<Handler> handlers = new ArrayList<>();

        public Builder add(Handler handler) {
            handlers.add(handler);
            return this;
        }
    }
}
