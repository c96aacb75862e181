/*
 * Section spec that turns a list of component builders into one SingleCellSection per non-null
 * entry. Builders of ListCellComponent are built here and keyed by their position and enabled
 * flag. When a PageChangeListener is given, they also get a state update for their index from
 * ElreNorComponent.createStateUpdate. Any other builder is passed through unbuilt, and
 * onChildBound forwards a page number to the listener.
 */
package elrenor;

import com.facebook.litho.annotations.Prop;
import cellsection.SingleCellSection;
import com.facebook.litho.Component;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;

import java.util.List;

@GroupSectionSpec
public class ListContentSpec {

    @OnCreateChildren
    public static Children createChildren(SectionContext sectionContext,
                                 @Prop List<Component.Builder<?>> children,
                                 @Prop PageChangeListener pageChangeListener) {
        Children.b builder = Children.create();
        if (children != null) {
            int size = children.size();
            // i counts every entry, nulls included, so for the list [a, null, b] the entry b gets
            // index 2.
            for (int i = 0; i < size; i++) {
                Component.Builder child = children.get(i);
                if (child == null) {
                    continue;
                }
                if (child instanceof ListCellComponent.Builder) {
                    ListCellComponent.Builder cellBuilder = (ListCellComponent.Builder) child;
                    if (pageChangeListener != null) {
                        cellBuilder.l(com.tencent.selritra.vlcomponent.list.ElreNorComponent.createStateUpdate(sectionContext, pageChangeListener, i));
                    }

                    // j() returns the builder's own component, so position and enabled are
                    // whatever the setters stored, with position 1 and enabled false by default.
                    ListCellComponent component = cellBuilder.j();
                    int position = component.position;
                    boolean enabled = component.enabled;

                    // Cells that share position and enabled get the same key, so two default cells
                    // both get "ElreNorContentSpec1&false".
                    builder.child(SingleCellSection.create(sectionContext)
                            .position(position)
                            .enabled(enabled)
                            .component(component)
                            .key(buildTag(position, enabled))
                    );
                } else {
                    // Other builders get no position, enabled flag or key.
                    builder.child(SingleCellSection.create(sectionContext)
                            .componentBuilder(child)
                    );
                }
            }
        }
        return builder.build();
    }

    public static String buildTag(int position, boolean enabled) {
        // Example: position 3 and enabled true give "ElreNorContentSpec3&true".
        return "ElreNorContentSpec" + position + "&" + enabled;
    }

    public static void onChildBound(
            SectionContext sectionContext,
            PageChangeListener pageChangeListener,
            int pageNo) {
        // A null listener drops the page number.
        if (pageChangeListener != null)
            pageChangeListener.onPageChanged(pageNo);
    }
}
