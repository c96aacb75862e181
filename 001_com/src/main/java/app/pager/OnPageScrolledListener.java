/*
 * Callback for scroll progress: page index, fraction into the page, and pixels.
 */
package app.pager;

public interface OnPageScrolledListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

}
