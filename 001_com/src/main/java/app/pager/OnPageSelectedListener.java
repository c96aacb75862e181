/*
 * Callback that receives the index of a newly selected page.
 */
package app.pager;

public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
