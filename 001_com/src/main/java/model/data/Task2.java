/*
 * Pairs an Attributes2 returned by getInfo with an integer progress value.
 */
package model.data;

public interface Task2 {

  Attributes2 getInfo();

  int getProgress();
}
