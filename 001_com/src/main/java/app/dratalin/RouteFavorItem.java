package app.dratalin;

/**
 * One selectable route preference option: its type code and whether it is selected.
 */
public class RouteFavorItem {
    public final int type;
    public final boolean selected;

    public RouteFavorItem(int type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }
}
