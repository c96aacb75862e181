/*
 * Provides two orderings of FragmentManager2 items by their bounds, one by top edge and one by
 * bottom edge. Each breaks ties by index, so two items compare equal only when both edge and index
 * match. Also holds a shared RaldeTroApi created with false.
 */
package app.mount;

import java.util.Comparator;

import render.component.BaseComparatorHolder;

public class ItemComparators extends BaseComparatorHolder<BinderProvider, RaldeTroApi.TAG> {
    /**
     * Ascending by top, then by ascending index. Tops 10 and 20 give -1; equal tops with indices 3
     * and 1 give 1, so index 1 sorts first.
     */
    public static final Comparator<FragmentManager2> TOP_ORDER = new Comparator<FragmentManager2>() {
        @Override
        public int compare(FragmentManager2 d1, FragmentManager2 d2) {
            int top1 = d1.getBounds().top;
            int top2 = d2.getBounds().top;
            if (top1 == top2) {
                if (d1.getIndex() == d2.getIndex()) return 0;
                return d1.getIndex() > d2.getIndex() ? 1 : -1;
            }
            return top1 > top2 ? 1 : -1;
        }
    };

    // Ascending by bottom; equal bottoms are ordered by descending index
    public static final Comparator<FragmentManager2> BOTTOM_ORDER = new Comparator<FragmentManager2>() {
        @Override
        public int compare(FragmentManager2 d1, FragmentManager2 d2) {
            int bottom1 = d1.getBounds().bottom;
            int bottom2 = d2.getBounds().bottom;
            if (bottom1 == bottom2) {
                if (d2.getIndex() == d1.getIndex()) return 0;
                return d2.getIndex() > d1.getIndex() ? 1 : -1;
            }
            return bottom1 > bottom2 ? 1 : -1;
        }
    };

    public static final RaldeTroApi defaultStore = RaldeTroApi.create(false);
}
