/*
 * Pairs the union type byte of an unpacked value with the object it was unpacked into. The as*
 * accessors only cast value to one target class each, and the caller picks the accessor from
 * getType().
 */
package schema;

/**
 * The typed part of a Value: type tells which unpacked object value holds (0 = none).
 */
public class ValueUnion {
  public byte type = 0;
  public Object value = null;

  /**
   * The type and the value are stored as given, with no check that they belong together.
   */
  public ValueUnion(byte type, Object value) {
    this.type = type;
    this.value = value;
  }

  public byte getType() { return type; }
  public Object getValue() { return value; }

  /**
   * Each as* method is a bare cast. A null value returns null, and a value of another class throws
   * ClassCastException, so callers must first check getType().
   */
  public StringHolder asStringHolder() { return (StringHolder) value; }
  public LabelData asPath() { return (LabelData) value; }
  public SizeT asImage() { return (SizeT) value; }
  public IntPair2 asIntPair() { return (IntPair2) value; }
  public Metrics asAttribute() { return (Metrics) value; }
  public Record asRecord() { return (Record) value; }
  public Tag asHeader() { return (Tag) value; }
  public RangeBean asWidget() { return (RangeBean) value; }
  public MetricBean asNode() { return (MetricBean) value; }
  public TextHolder asZone() { return (TextHolder) value; }
  public ProfileData asOffset() { return (ProfileData) value; }
  public SegmentT asKey() { return (SegmentT) value; }
  public Quad asLength() { return (Quad) value; }
  public MetricData asSprite() { return (MetricData) value; }
  public ChainBean asWindow() { return (ChainBean) value; }
  public SlotGroup asTile() { return (SlotGroup) value; }
  public TriadBean asUnit() { return (TriadBean) value; }
}
