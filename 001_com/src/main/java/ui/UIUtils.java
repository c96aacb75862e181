package ui;

/**
 * UI helpers the host hands to the card engine through the injector.
 */
public interface UIUtils {
}
