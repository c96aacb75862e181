package locator.debug;

/**
 * The locator size debug screen, as its presenter keeps it.
 */
public interface LocatorSizeConfig {
}
