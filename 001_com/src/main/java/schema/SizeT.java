/*
 * Holds an unpacked size. height is an int so that 16-bit unsigned values fit.
 */
package schema;

public class SizeT {
  public float width = 0.0f;
  public int height = 0;

  public float getWidth() {return width;}
  public int getHeight() {return height;}
  public void setWidth(float width) {this.width = width;}
  public void setHeight(int height) {this.height = height;}
}
