/*
 * Flash overlay whose show replays a fade-in animation on its root layout and whose hide stops it.
 * initView must run first, because both methods use flashRoot and the loaded animation.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.taes.util.ResourceUtil;

public class FlashView extends BaseView {
    public ConstraintLayout flashRoot;
    public Animation fadeInAnimation;

    public FlashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        flashRoot = (ConstraintLayout) findViewById(R.id.cl_flash_root);
        fadeInAnimation = ResourceUtil.loadAnimation(getContext(), R.anim.anim_fade_in);
    }

    @Override
    public int getLayout() {
        return R.layout.view_flash;
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public void hide() {
        super.hide();
        // Clearing here cancels any fade-in still running, so the next show starts from the
        // beginning.
        flashRoot.clearAnimation();
    }

    @Override
    public void show() {
        super.show();
        // Starting the same Animation on every show replays the fade-in from its start.
        flashRoot.startAnimation(fadeInAnimation);
    }
}
