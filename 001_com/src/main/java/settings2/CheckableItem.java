/*
 * An item that reports whether it is checked and can refresh itself.
 */
package settings2;

public interface CheckableItem {
    boolean isChecked();

    void refresh();
}
