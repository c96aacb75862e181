/*
 * Supplies the Litho context and the root layout that NodeRoot builds its tree from.
 */
package surface;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

public interface TreeSource {

    ComponentContext getComponent();

    Component getLayout(boolean commuteFlag);

}
