/*
 * Touch listener that switches a view's background between two drawables while a finger is down or
 * moving, selected by a type code given at construction.
 */
package com.tencent.bugly.beta.global;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.bugly.proguard.an;

public class c_2 implements android.view.View.OnTouchListener {

    final int a;
    /**
     * For type 1 this must hold at least two Drawables; a missing or wrong entry throws inside
     * onTouch and is caught there.
     */
    final Object[] b;


    public c_2(int type, Object... args) {
        this.a = type;
        this.b = args;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // Only type 1 reacts. Down and move show b[0]; any other action shows b[1].
            switch (this.a) {
                case 1:
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            view.setBackgroundDrawable((Drawable) this.b[0]);
                            break;
                        default:
                            view.setBackgroundDrawable((Drawable) this.b[1]);
                    }
            }
        } catch (Exception e) {
            // an.b decides whether the stack trace is printed.
            if (!an.b(e)) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
