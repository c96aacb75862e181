package schema;

/**
 * Mutable holder for an unpacked field: its name and an optional Value, both null until set.
 */
public class FieldData {
public String name = null;
public Value ref = null;

public String getName() { return name; }
public Value getRef() { return ref; }
public void setName(String x){name=x;}
public void setRef(Value x){ref=x;}
}
