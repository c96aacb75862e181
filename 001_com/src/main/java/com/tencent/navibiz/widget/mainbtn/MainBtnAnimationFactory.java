package com.tencent.navibiz.widget.mainbtn;

import android.view.View;

/**
 * Answers whether a main button is to be shown, from the visibility the button holds.
 */
public class MainBtnAnimationFactory {

    public static final MainBtnAnimationFactory INSTANCE = new MainBtnAnimationFactory();

    public static MainBtnAnimationFactory getInstance() {
        return INSTANCE;
    }

    public boolean shouldShow(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
