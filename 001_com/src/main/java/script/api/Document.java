package script.api;

/**
 * The card's element tree as scripts see it.
 */
public interface Document {
    Object getElementById(String id);
}
