package hw;

/**
 * Creates loggers by name.
 */
public interface ILoggerFactory {

    /**
     * Whether repeated names return the same instance is left to implementations.
     */
    org.slf4j.Logger create(String name);
}
