/*
 * A named group of Task2 items, read through getName and getItems.
 */
package model.data;

import java.util.List;

public interface Section {

  String getName();

  List<Task2> getItems();
}
