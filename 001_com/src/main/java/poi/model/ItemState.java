/*
 * Describes a named result item with a checked flag that can change and a locked flag fixed at
 * construction.
 */
package poi.model;

import androidx.annotation.NonNull;

public class ItemState implements ResultItem {

    @NonNull
    public final String name;
    public boolean checked;
    public final boolean locked;

    public ItemState(@NonNull String name, boolean checked, boolean locked) {
        this.name = name;
        this.checked = checked;
        this.locked = locked;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Returns a new instance with the same name and locked flag and leaves this one unchanged; for
     * example, withChecked(true) on an unchecked item yields a checked copy.
     */
    public ItemState withChecked(boolean setChecked) {
        return new ItemState(name, setChecked, locked);
    }
}
