/*
 * Page-index callback stored and forwarded by ElreNorComponent's pageChangeListener prop.
 */
package elrenor;

public interface PageChangeListener {
    void onPageChanged(int pageIdx);
}
