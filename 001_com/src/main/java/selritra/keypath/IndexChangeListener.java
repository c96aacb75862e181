/*
 * Called by ForContextInfo.setIndex with the old and new index whenever the index actually
 * changes.
 */
package selritra.keypath;

public interface IndexChangeListener {

    void onIndexChanged(ForContextInfo forInfo, int oldIndex, int newIndex);
}
