package schema;

/**
 * Mutable holder for a label, four Value references and a RecordData, all null until set.
 */
public class Layout3 {
public String label = null;
public Value source = null;
public Value target = null;
public Value parent = null;
public Value child = null;
public RecordData extra = null;

public String getLabel() { return label; }
public RecordData getExtra() { return extra; }
public Value getTarget() { return target; }
public Value getParent() { return parent; }
public Value getChild() { return child; }
public void setLabel(String x){label=x;}
public void setExtra(RecordData x){extra=x;}
/**
 * source has a setter but no getter, so it is read through the public field.
 */
public void setSource(Value x){source=x;}
public void setTarget(Value x){target=x;}
public void setParent(Value x){parent=x;}
public void setChild(Value x){child=x;}
}
