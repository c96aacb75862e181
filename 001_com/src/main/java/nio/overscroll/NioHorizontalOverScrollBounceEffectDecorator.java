/*
 * Binds the shared bounce-effect touch logic to the x axis: finger position comes from the event's
 * x, the view's offset is its translationX, and the bounce duration scales with the view's width.
 * The start side is entered by a rightward drag while the adapter reports the start edge.
 */
package nio.overscroll;

import android.view.MotionEvent;
import android.view.View;

import nio.overscroll.adapters.INioOverScrollDecoratorAdapter;

/** Bounce effect along the horizontal axis (translationX). */
public class NioHorizontalOverScrollBounceEffectDecorator extends NioOverScrollBounceEffectDecoratorBase {

    public NioHorizontalOverScrollBounceEffectDecorator(INioOverScrollDecoratorAdapter viewAdapter) {
        super(viewAdapter);
    }

    @Override
    protected float getTouchPosition(MotionEvent event) {
        return event.getX();
    }

    @Override
    protected float getTranslation(View view) {
        return view.getTranslationX();
    }

    @Override
    protected void setTranslation(View view, float offset) {
        view.setTranslationX(offset);
    }

    @Override
    protected int getAxisSize(View view) {
        return view.getWidth();
    }
}
