package schema;

/**
 * Mutable holder for an unpacked range: optional min and max Value, both null until set.
 */
public class RangeData {
public Value min = null;
public Value max = null;

public Value getMin() { return min; }
public Value getMax() { return max; }
public void setMin(Value x){min=x;}
public void setMax(Value x){max=x;}
}
