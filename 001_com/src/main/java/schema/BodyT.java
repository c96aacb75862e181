package schema;

/**
 * Holds an unpacked body as plain Java objects: six Value fields and one PairingData shape, all
 * starting null.
 */
public class BodyT {
  /**
   * The fields are public and the setters add no checks. A null field means the source table
   * lacked it.
   */
  public Value center = null;
  public Value min = null;
  public Value max = null;
  public Value velocity = null;
  public Value acceleration = null;
  /**
   * shape is the only field not of type Value. Body2.unpackTo fills it from Pairing.unpack.
   */
  public PairingData shape = null;
  public Value rotation = null;

  public Value getRotation() {return rotation;}
  public Value getMin() {return min;}
  public Value getAcceleration() {return acceleration;}
  public Value getVelocity() {return velocity;}
  public Value getCenter() {return center;}
  public Value getMax() {return max;}
  public PairingData getShape() {return shape;}
  public void setRotation(Value rotation) {this.rotation = rotation;}
  public void setMin(Value min) {this.min = min;}
  public void setAcceleration(Value acceleration) {this.acceleration = acceleration;}
  public void setVelocity(Value velocity) {this.velocity = velocity;}
  public void setCenter(Value center) {this.center = center;}
  public void setMax(Value max) {this.max = max;}
  public void setShape(PairingData shape) {this.shape = shape;}
}
