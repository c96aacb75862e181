/*
 * Formats integer values as strings and supplies a unit string per position, plus a count.
 */
package model.data;

public interface Formatter2 {

  int getCount();

  String format(int value);

  String getUnit(int position);

}
