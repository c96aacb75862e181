/*
 * Callback interface that reports the selected index and whether the selection succeeded.
 */
package callback3;

public interface SelectListener {
    void onSelected(int index, boolean isSuccess);
}
