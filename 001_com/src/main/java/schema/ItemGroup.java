package schema;

/**
 * Mutable holder pairing a single head ItemT with an array of ItemT, both null until set.
 */
public class ItemGroup {
public ItemT head = null;
public ItemT[] items = null;
public ItemT getHead() { return head; }
public ItemT[] getItems() { return items; }
public void setHead(ItemT x){head=x;}
public void setItems(ItemT[] x){items=x;}
}
