/*
 * A page exposes its list of sections, a list of Attributes2 and one Formatter2.
 */
package model.data;

import java.util.List;

public interface Page {

  List<Section> getSections();

  List<Attributes2> getAttributes();

  Formatter2 getFormatter();
}
