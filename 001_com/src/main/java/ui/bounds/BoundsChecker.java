/*
 * Contract for testing whether a point falls outside an area of a given size.
 */
package ui.bounds;

public interface BoundsChecker {

    Boolean isOutOfBounds(int x, int y, int width, int height);
}
