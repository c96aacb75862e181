package recycler;

import android.content.Context;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;

import com.facebook.litho.widget.LinearLayoutInfo;

/**
 * Makes the layout info (and so the layout manager) of a Litho linear list.
 */
public interface LayoutInfoFactory extends LinearLayoutInfoFactory {

    LinearLayoutInfo createLayoutInfo(Context context, int orientation, boolean reverseLayout);

    @Override
    default LinearLayoutInfo a(Context context, int orientation, boolean reverseLayout) {
        return createLayoutInfo(context, orientation, reverseLayout);
    }
}
