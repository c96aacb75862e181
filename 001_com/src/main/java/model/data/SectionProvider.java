/*
 * Supplies a list of Page objects through its single getSections method.
 */
package model.data;

import java.util.List;

public interface SectionProvider {

  List<Page> getSections();
}
