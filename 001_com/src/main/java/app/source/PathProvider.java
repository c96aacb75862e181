/*
 * Supplies a display label and a path string.
 */
package app.source;

public interface PathProvider {

    String getLabel();

    String getPath();

}
