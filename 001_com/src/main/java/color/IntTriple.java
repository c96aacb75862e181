/*
 * Mutable holder of three public int values, all set together by the constructor.
 */
package color;

public class IntTriple {
  public int first;
  public int second;
  public int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
