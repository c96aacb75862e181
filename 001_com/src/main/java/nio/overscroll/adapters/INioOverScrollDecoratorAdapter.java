package nio.overscroll.adapters;

import android.view.View;

/** Tells a bounce decorator whether its view's content stands at an edge. */
public interface INioOverScrollDecoratorAdapter {

    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
