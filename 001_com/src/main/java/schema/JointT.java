/*
 * Holds an unpacked joint as eight public Value fields, each null until set.
 */
package schema;

public class JointT {
  /**
   * A null field means the source Joint table lacked that field. The getters and setters neither
   * copy nor check values.
   */
  public Value position = null;
  public Value orientation = null;
  public Value scale = null;
  public Value pivot = null;
  public Value target = null;
  public Value normal = null;
  public Value tangent = null;
  public Value binormal = null;

  /**
   * The accessors are in a different order from the fields, but each getter and setter pair
   * touches only its own field.
   */
  public Value getOrientation() {return orientation;}
  public Value getScale() {return scale;}
  public Value getTangent() {return tangent;}
  public Value getPosition() {return position;}
  public Value getNormal() {return normal;}
  public Value getPivot() {return pivot;}
  public Value getTarget() {return target;}
  public Value getBinormal() {return binormal;}
  public void setOrientation(Value orientation) {this.orientation = orientation;}
  public void setScale(Value scale) {this.scale = scale;}
  public void setTangent(Value tangent) {this.tangent = tangent;}
  public void setPosition(Value position) {this.position = position;}
  public void setNormal(Value normal) {this.normal = normal;}
  public void setPivot(Value pivot) {this.pivot = pivot;}
  public void setTarget(Value target) {this.target = target;}
  public void setBinormal(Value binormal) {this.binormal = binormal;}
}
