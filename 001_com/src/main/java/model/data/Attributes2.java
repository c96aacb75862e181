/*
 * Read-only view of an item's id and its string-to-string attribute map.
 */
package model.data;

import java.util.Map;

public interface Attributes2 {

  String getId();

  Map<String, String> getMap();
}
