/*
 * Base for widget frames built from a Bundle of arguments, using the application context from
 * ContextHolder. init posts a task to the main thread that inflates getLayoutResID into this
 * frame, binds ButterKnife views and calls onViewCreated with the first child. Because inflation
 * is posted, the layout and bound views do not exist right after construction, and isViewCreated
 * turns true only once onViewCreated runs. Skin and day/night changes arrive through the observer
 * interfaces and go to initSkin and initDayNightSkin, empty hooks for subclasses.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.tencent.wecarnavi.agent.ui.skin.DayNightSkinObserver;
import com.tencent.wecarnavi.agent.ui.skin.Skin;
import com.tencent.wecarnavi.agent.ui.skin.SkinObserver;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;

@Keep
public abstract class WidgetView extends FrameLayout implements DayNightSkinObserver, SkinObserver {
    private String TAG = this.getClass().getSimpleName();
    private boolean mViewCreated = false;
    private Bundle mArgs;


    public WidgetView(Bundle args) {
        super(ContextHolder.getContext());
        mArgs = args;
        init(ContextHolder.getContext());
    }

    protected void init(Context context) {
        // When constructed on the main thread, the posted task runs after all constructors return,
        // so subclass fields are set before getLayoutResID and onViewCreated are called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View rootView = LayoutInflater.from(getContext()).inflate(getLayoutResID(), WidgetView.this, true);
                ButterKnife.bind(WidgetView.this, rootView);
                // Subclasses that override onViewCreated must call super, or isViewCreated stays
                // false.
                onViewCreated(getChildAt(0), null);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public abstract int getLayoutResID();


    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mViewCreated = true;
    }

    public boolean isViewCreated() {
        return mViewCreated;
    }

    public Bundle getArguments() {
        return mArgs;
    }

    public void initSkin(boolean refresh) {

    }

    public void initDayNightSkin(boolean refresh) {

    }

    @Override
    public void onSkinChanged(Skin oldSkin, Skin newSkin) {
        initSkin(true);
    }

    @Override
    public void onDayNightSkinChanged(Skin oldSkin, Skin newSkin) {
        // A null skin only skips the log; the refresh still runs.
        if (oldSkin != null && null != newSkin) {
            LogUtils2.d("Agent", "onDayNightSkinChanged fromSkin = " + oldSkin.getSuffix() + " toSkin = " + newSkin.getSuffix());
        }
        initDayNightSkin(true);
    }

}
