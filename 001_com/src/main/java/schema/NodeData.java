package schema;

/**
 * Mutable holder for an unpacked node: flags, label, depth, an optional parent NodeData and an
 * array of NamePair children. Parent links form a chain of separate copies, one per ancestor.
 */
public class NodeData {
public int flags = 0;
public String label = null;
public int depth = 0;
public NodeData parent = null;
public NamePair[] children =null;

public String getLabel() { return label; }
public NodeData getParent() { return parent; }
public NamePair[] getChildren() { return children; }
public int getDepth() { return depth; }
public int getFlags() { return flags; }
public void setLabel(String x){label=x;}
public void setParent(NodeData x){parent=x;}
public void setChildren(NamePair[] x){children=x;}
public void setDepth(int x){depth=x;}
public void setFlags(int x){flags=x;}
}
