/*
 * Size of the view that bounds the overview route rectangle.
 */
package app.overview;

public interface ViewSizeProvider {
    int getViewWidth();

    int getViewHeight();
}
