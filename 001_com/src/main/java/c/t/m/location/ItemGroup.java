/*
 * Holds a name, a count and a list of path nodes; count is stored as given, not taken from the
 * list size.
 */
package c.t.m.location;

import java.util.List;

public class ItemGroup {
    public String name;
    public int count;
    public List<PathNode> items;
    public ItemGroup(String type, int count, List<PathNode> items) {
        this.name = type;
        this.count = count;
        this.items = items;
    }
}
