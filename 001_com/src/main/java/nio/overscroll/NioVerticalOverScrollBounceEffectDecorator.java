/*
 * Supplies the vertical axis to the shared bounce logic of the base class. Touch position comes
 * from the event's Y, the offset is read and written through translationY, and the axis size is
 * the view's height.
 */
package nio.overscroll;

import android.view.MotionEvent;
import android.view.View;

import nio.overscroll.adapters.INioOverScrollDecoratorAdapter;

/** Bounce effect along the vertical axis (translationY). */
public class NioVerticalOverScrollBounceEffectDecorator extends NioOverScrollBounceEffectDecoratorBase {

    public NioVerticalOverScrollBounceEffectDecorator(INioOverScrollDecoratorAdapter viewAdapter) {
        super(viewAdapter);
    }

    @Override
    protected float getTouchPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected float getTranslation(View view) {
        return view.getTranslationY();
    }

    @Override
    protected void setTranslation(View view, float offset) {
        view.setTranslationY(offset);
    }

    @Override
    protected int getAxisSize(View view) {
        // Height in pixels after layout, so it reads 0 before the view has been measured.
        return view.getHeight();
    }
}
