/*
 * Holds an unpacked segment's start and end Value, both null until set.
 */
package schema;

public class SegmentT {
  public Value start = null;
  public Value end = null;

  public Value getStart() {return start;}
  public Value getEnd() {return end;}
  public void setStart(Value start) {this.start = start;}
  public void setEnd(Value end) {this.end = end;}
}
