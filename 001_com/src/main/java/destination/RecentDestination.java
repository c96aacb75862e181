package destination;

import java.util.ArrayList;

/**
 * A charging station brand the user can prefer: its id, name, the ids of associated brands, and
 * whether it is selected.
 */
public class RecentDestination {
    public int id;
    public String name;
    public ArrayList<Integer> subIds;
    public boolean selected;

    public RecentDestination(int id, String name, ArrayList<Integer> subIds, boolean selected) {
        this.id = id;
        this.name = name;
        this.subIds = subIds;
        this.selected = selected;
    }

    public RecentDestination(RecentDestination other) {
        this(other.id, other.name, other.subIds == null ? null : new ArrayList<>(other.subIds), other.selected);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Integer> getSubIds() {
        return subIds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
